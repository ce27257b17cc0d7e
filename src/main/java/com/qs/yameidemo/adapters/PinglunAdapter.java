/*
 * Feeds a list of Comment_data to a ListView, one row per comment showing user_name and content.
 * Rows are inflated only when none can be recycled, and the ViewHodler tag caches the two
 * TextViews so reused rows skip the lookup.
 */
package com.qs.yameidemo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qs.yameidemo.R;
import com.qs.yameidemo.javabean.Comment_data;

import java.util.List;

/**
*@Bundle:商品评价的ListView适配器
*/
public class PinglunAdapter extends BaseAdapter{
	/**
	 * Only used to obtain a LayoutInflater for new rows.
	 */
	private Context context;
	/**
	 * Held by reference; getCount and getView read whatever it holds at call time.
	 */
	private List<Comment_data> list;

	public PinglunAdapter(Context context, List<Comment_data> list) {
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
		// The id is just the position, so it follows the slot rather than the comment.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		// With no recycled row, the item layout is inflated and its TextViews are cached.
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pinglun, null);
			hodler.textView_user = (TextView) convertView.findViewById(R.id.textView_user);
			hodler.textView_pl = (TextView) convertView.findViewById(R.id.textView_pl);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// Both fields are rewritten on every call so recycled rows show the current comment.
		hodler.textView_user.setText(list.get(position).getUser_name());
		hodler.textView_pl.setText(list.get(position).getContent());
		return convertView;
	}
	static class ViewHodler {
		TextView textView_user, textView_pl;
	}
}
