/*
 * Feeds a list of Goods to a ListView, one fl_item row per entry. getView inflates a row only when
 * no recycled view is offered and caches the row's children in a ViewHodler kept as the view's
 * tag. On every call it rebinds all five texts and the picture from the Goods at that position.
 * The adapter keeps the caller's list reference, so the row count follows that list.
 */
package com.qs.yameidemo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qs.yameidemo.R;
import com.qs.yameidemo.javabean.Goods;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
*@Bundle:商品返利页面的ListView适配器
*/
public class FanLiAdapter extends BaseAdapter{
	private Context context;
	private List<Goods> list;
	
	public FanLiAdapter(Context context,List<Goods> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor must be non-null, since every count and bind reads it
		// directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an item when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if(convertView==null){
			hodler=new ViewHodler();
			// With a null parent, the root layout parameters of fl_item are not applied.
			convertView=LayoutInflater.from(context).inflate(R.layout.fl_item, null);
			hodler.textView_cptitles=(TextView) convertView.findViewById(R.id.textView_cptitles);
			hodler.textView_jiaqian=(TextView) convertView.findViewById(R.id.textView_jiaqian);
			hodler.textView_jiandejia=(TextView) convertView.findViewById(R.id.textView_jiandejia);
			hodler.textView_goumailiang=(TextView) convertView.findViewById(R.id.textView_goumailiang);
			hodler.textView_fanjia=(TextView) convertView.findViewById(R.id.textView_fanjia);
			hodler.imageView_pic=(ImageView) convertView.findViewById(R.id.imageView_pic);
			convertView.setTag(hodler);
		}else{
			// Only this method sets tags on rows, so a recycled view's tag is always a ViewHodler.
			hodler=(ViewHodler) convertView.getTag();
		}
		hodler.textView_cptitles.setText(list.get(position).getName());
		hodler.textView_jiaqian.setText(list.get(position).getPrice());
		hodler.textView_jiandejia.setText(list.get(position).getTaobao_money());
		hodler.textView_fanjia.setText(list.get(position).getTaobao_fanli());
		hodler.textView_goumailiang.setText(list.get(position).getP_num());
		//加载图片
	Picasso.with(context).load(list.get(position).getGoods_img()).into(hodler.imageView_pic);
		return convertView;
	}
	/**
	 * Being static, the holder keeps no reference to the adapter.
	 */
	static class ViewHodler{
		TextView textView_cptitles,textView_jiaqian,
		 textView_jiandejia,textView_goumailiang,textView_fanjia;
		ImageView imageView_pic;
	}
}
