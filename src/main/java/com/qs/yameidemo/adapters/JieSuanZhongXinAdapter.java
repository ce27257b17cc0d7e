/*
 * Shows the goods of a settlement list as read-only rows of name, price, count and thumbnail,
 * taken from a Cart_goods list that is held by reference. Rows have no listeners and no network
 * calls.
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
import com.qs.yameidemo.javabean.Cart_goods;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JieSuanZhongXinAdapter extends BaseAdapter {

	private Context context;
	private List<Cart_goods> list;

	public JieSuanZhongXinAdapter(Context context, List<Cart_goods> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is a local here, looked up from the row's tag when Android recycles a view,
		// so only a newly inflated row pays for findViewById.
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_jiesuanzhongxin, null);
			hodler.textView_shangpinming_jszx = (TextView) convertView
					.findViewById(R.id.textView_shangpinming_jszx);
			hodler.textView_jiage_jszx = (TextView) convertView
					.findViewById(R.id.textView_jiage_jszx);
			hodler.textView_jianshu_jszx = (TextView) convertView
					.findViewById(R.id.textView_jianshu_jszx);
			hodler.imageView_shangpintu_jszx = (ImageView) convertView
					.findViewById(R.id.imageView_shangpintu_jszx);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// Every field is set on each call, so a recycled row never keeps text from its previous
		// position; the thumbnail is loaded asynchronously by Picasso.
		hodler.textView_shangpinming_jszx.setText(list.get(position).getGoods_name());
		hodler.textView_jiage_jszx.setText(list.get(position).getGoods_price());
		hodler.textView_jianshu_jszx.setText(list.get(position).getGoods_number());
		Picasso.with(context).load(list.get(position).getGoods_thumb())
				.into(hodler.imageView_shangpintu_jszx);
		return convertView;
	}

	static class ViewHodler {
		TextView textView_shangpinming_jszx,textView_jiage_jszx,textView_jianshu_jszx;
		ImageView imageView_shangpintu_jszx;
	}

}
