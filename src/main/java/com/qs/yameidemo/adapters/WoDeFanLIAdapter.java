/*
 * Lists rebate records as read-only rows showing the order number, apply time and settle time,
 * plus a yes/no "settled" flag. The flag is derived from the record's is_paid string.
 */
package com.qs.yameidemo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qs.yameidemo.R;
import com.qs.yameidemo.javabean.WoDeFanLi;

import java.util.List;

public class WoDeFanLIAdapter extends BaseAdapter {

	private Context context;
	private List<WoDeFanLi> list;

	public WoDeFanLIAdapter(Context context, List<WoDeFanLi> list) {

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
		// The holder is stored in the row's tag, so recycled rows skip inflation and view lookup.
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wodefanli_item, null);
			hodler.textView_fanLiOrderNo = (TextView) convertView
					.findViewById(R.id.textView_fanLiOrderNo);
			hodler.textView_shenqingshijian = (TextView) convertView
					.findViewById(R.id.textView_shenqingshijian);
			hodler.textView_jiesuanshijian = (TextView) convertView
					.findViewById(R.id.textView_jiesuanshijian);
			hodler.textView_shifoujiesuan = (TextView) convertView
					.findViewById(R.id.textView_shifoujiesuan);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// The getters' values are shown as they are; no date or number formatting happens here.
		hodler.textView_fanLiOrderNo.setText(list.get(position).getTaobao_no());
		hodler.textView_shenqingshijian.setText(list.get(position).getAdd_time());
		hodler.textView_jiesuanshijian.setText(list.get(position).getPaid_time());
		// is_paid "0" shows "否" (no) and "1" shows "是" (yes); any other value, including null,
		// leaves the view's text untouched.
		String strIs_paid = list.get(position).getIs_paid();
		if("0".equals(strIs_paid)){
			hodler.textView_shifoujiesuan.setText("否");
		}else if("1".equals(strIs_paid)){
			hodler.textView_shifoujiesuan.setText("是");
		}
		return convertView;
	}

	static class ViewHodler {
		TextView textView_fanLiOrderNo,textView_shenqingshijian,textView_jiesuanshijian,textView_shifoujiesuan;
	}

}
