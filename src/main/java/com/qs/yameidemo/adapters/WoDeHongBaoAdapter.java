/*
 * Binds a list of WoDeHongBao records to list rows, one row per record, each showing six text
 * values from its record. getView inflates a row only when the list view offers none to reuse, and
 * stores a ViewHodler as the row's tag so that a reused row skips findViewById. The adapter keeps
 * the caller's list reference, so later changes to that list show after notifyDataSetChanged.
 */
package com.qs.yameidemo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qs.yameidemo.R;
import com.qs.yameidemo.javabean.WoDeHongBao;

import java.util.List;

public class WoDeHongBaoAdapter extends BaseAdapter{
	/**
	 * Backs getCount, getItem and getView, so its size and order are the row count and order.
	 */
	private List<WoDeHongBao> list;
	private Context context;

	public WoDeHongBaoAdapter(Context context,List<WoDeHongBao> list) {
		this.context=context;
		this.list=list;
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
		// The id is just the position, so ids shift when records before it are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			// Inflated without a parent, so the row is not attached here; the list view adds the
			// returned row itself.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_wodehongbao, null);
			hodler.hongbao_No = (TextView) convertView.findViewById(R.id.hongbao_No);//红包号码
			hodler.hongbao_Name=(TextView) convertView.findViewById(R.id.hongbao_Name);//红包名
			hodler.hongbao_money = (TextView) convertView.findViewById(R.id.hongbao_money);//红包金额
			hodler.hongbao_mimmoney = (TextView) convertView.findViewById(R.id.hongbao_mimmoney);//红包最小金额
			hodler.hongbao_enddate = (TextView) convertView.findViewById(R.id.hongbao_enddate);//红包有效时间
			hodler.hongbao_state = (TextView) convertView.findViewById(R.id.hongbao_state);//红包状态

			// The tag carries the holder to the else branch when this row comes back as
			// convertView.
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// Every row is refilled from its record on each call, because a reused row still shows the
		// texts of the record it last displayed.
		hodler.hongbao_No.setText(list.get(position).getBonus_sn());
		hodler.hongbao_Name.setText(list.get(position).getType_name());
		hodler.hongbao_money.setText(list.get(position).getType_money());
		hodler.hongbao_mimmoney.setText(list.get(position).getMin_goods_amount());
		hodler.hongbao_enddate.setText(list.get(position).getUse_enddate());
		hodler.hongbao_state.setText(list.get(position).getStatus());

		return convertView;
	}

	/**
	 * Static, so a holder keeps no link to the adapter; it only caches the six TextViews of one
	 * row.
	 */
	static class ViewHodler {
		TextView hongbao_No;
		TextView hongbao_Name;
		TextView hongbao_money;
		TextView hongbao_mimmoney;
		TextView hongbao_enddate;
		TextView hongbao_state;
	}
}
