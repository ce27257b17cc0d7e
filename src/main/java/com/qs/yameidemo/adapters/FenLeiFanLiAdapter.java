/*
 * Adapts a list of Goods to rows showing name, price and a Picasso-loaded image. Recycled rows are
 * reused through a holder stored in the view's tag.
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
*@Bundle:分类 超级返利和9块9的ListView适配器
*/
public class FenLeiFanLiAdapter extends BaseAdapter{
	private Context context;
	private List<Goods> list;

	public FenLeiFanLiAdapter(Context context, List<Goods> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids only reflect order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		// A new row is inflated and its views looked up once; recycled rows get the same holder
		// from their tag, which avoids findViewById on every scroll.
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.fenlei_fanli_item, null);
			hodler.iv_fenlei_fanli = (ImageView) convertView.findViewById(R.id.iv_fenlei_fanli);
			hodler.textView_title_fanli = (TextView) convertView.findViewById(R.id.textView_title_fanli);
			hodler.textView_price_fanli = (TextView) convertView.findViewById(R.id.textView_price_fanli);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		hodler.textView_title_fanli.setText(list.get(position).getName());
		hodler.textView_price_fanli.setText(list.get(position).getPrice());
		//加载图片
		Picasso.with(context).load(list.get(position).getGoods_img()).into(hodler.iv_fenlei_fanli);
		return convertView;
	}
	static class ViewHodler {
		TextView textView_title_fanli, textView_price_fanli;
		ImageView iv_fenlei_fanli;
	}
}
