/*
 * Feeds a list of Orders to a ListView, one row per order showing its order_sn and pay_status. A
 * row layout is inflated only when the list has no row to recycle, and the looked-up TextViews
 * travel with the row in a ViewHodler tag.
 */
package com.qs.yameidemo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qs.yameidemo.R;
import com.qs.yameidemo.javabean.Orders;

import java.util.List;

/**
*@Bundle:我的订单的ListView适配器
*/
public class OrdersAdapter extends BaseAdapter{
	/**
	 * Used only to get a LayoutInflater when a new row must be built.
	 */
	private Context context;
	/**
	 * Kept by reference, so getCount and getView always read the list's current contents.
	 */
	private List<Orders> list;

	public OrdersAdapter(Context context, List<Orders> list) {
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
		// The position doubles as the id, so an id names a slot, not a particular order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		// A null convertView means no recycled row is available, so one is built here.
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.wodedingdan_item, null);
			hodler.textView_orderNo = (TextView) convertView.findViewById(R.id.textView_orderNo);
			hodler.textView_payzhuangtai = (TextView) convertView.findViewById(R.id.textView_payzhuangtai);
			// Storing the holder lets recycled rows skip findViewById.
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// Text is set on every call, for new and recycled rows alike, so a reused row never keeps
		// the previous order's values.
		hodler.textView_orderNo.setText(list.get(position).getOrder_sn());
		hodler.textView_payzhuangtai.setText(list.get(position).getPay_status());
		return convertView;
	}
	static class ViewHodler {
		TextView textView_orderNo, textView_payzhuangtai;
	}
}
