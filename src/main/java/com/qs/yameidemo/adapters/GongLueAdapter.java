/*
 * Adapts a list of Dede entries to rows with a title and a Picasso-loaded picture from
 * getLitpic(). Each row's views are cached in a holder kept in the view's tag.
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
import com.qs.yameidemo.javabean.Dede;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
*@Bundle:专题攻略的ListView适配器
*/
public class GongLueAdapter extends BaseAdapter{
	private Context context;
	private List<Dede> list;

	public GongLueAdapter(Context context, List<Dede> list) {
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
		// Row ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		// Inflation and lookups happen only for a fresh row; a recycled convertView already
		// carries its holder.
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gongluezong, null);
			hodler.imageView_gouluezongtu = (ImageView) convertView.findViewById(R.id.imageView_gouluezongtu);
			hodler.textView_zhuantimiaoshu = (TextView) convertView.findViewById(R.id.textView_zhuantimiaoshu);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		hodler.textView_zhuantimiaoshu.setText(list.get(position).getTitle());
		//加载图片
		Picasso.with(context).load(list.get(position).getLitpic()).into(hodler.imageView_gouluezongtu);
		return convertView;
	}
	static class ViewHodler {
		TextView textView_zhuantimiaoshu;
		ImageView imageView_gouluezongtu;
	}
}
