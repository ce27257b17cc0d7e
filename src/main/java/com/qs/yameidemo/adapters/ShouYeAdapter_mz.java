/*
 * Shows group goods as rows of name, shop price and image, each with an add-to-cart icon. A tap
 * checks the rootcode read through ReadIfon. Only "700" leads to the POST that adds one unit; any
 * other value shows a login prompt. The server's reply either confirms with a toast or shows a
 * toast and calls clearData on ReadIfon, so a rejected add ends the stored login state.
 */
package com.qs.yameidemo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.R;
import com.qs.yameidemo.ReadIfon;
import com.qs.yameidemo.javabean.Group_goods;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouYeAdapter_mz extends BaseAdapter {

	private Context context;
	private List<Group_goods> list;

	public ShouYeAdapter_mz(Context context, List<Group_goods> list) {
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
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_mz, null);
			hodler.textView_item_mztitle = (TextView) convertView
					.findViewById(R.id.textView_item_mztitle);
			hodler.textView_item_mzprice = (TextView) convertView
					.findViewById(R.id.textView_item_mzprice);
			hodler.imageView_item_src = (ImageView) convertView
					.findViewById(R.id.imageView_item_src);
			hodler.imageView_tjgwc = (ImageView) convertView
					.findViewById(R.id.imageView_tjgwc);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// The goods id is captured as a final per binding, and the listener is replaced on every
		// getView, so a recycled row adds the product it currently shows.
		final String id = list.get(position).getGoods_id();
		hodler.imageView_tjgwc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login check runs at tap time, not bind time, so logging in or out takes
				// effect without rebinding the list.
				String rootcode = new ReadIfon(context).getRootcode();
				if ("700".equals(rootcode)) {
					btn_postTest(id);
				} else {
					Toast.makeText(context, "请先登录！！！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		hodler.textView_item_mztitle.setText(list.get(position).getGoods_name());
		hodler.textView_item_mzprice.setText(list.get(position)
				.getShop_price());
		Picasso.with(context).load(list.get(position).getGoods_img())
				.into(hodler.imageView_item_src);
		return convertView;
	}

	/**
	 * Posts goods_id, session_token, uid and number "1"; success and failure are reported only by
	 * toasts, and no row in the list changes.
	 */
	public void btn_postTest(String id) {
		HttpUtils http = new HttpUtils();
		String url = "https://www.shop.example/root/buy.php?act=add_to_cart_app";
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(context);
		String session_token = r.getSession_token();
		String uid = r.getUid();
		params.addBodyParameter("goods_id", id);
		params.addBodyParameter("session_token", session_token);
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("number", "1");
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
					JSONObject jsonObj = new JSONObject(json);
					String rootcode = jsonObj.getString("rootcode");

					if ("700".equals(rootcode)) {
						Toast.makeText(context, "添加成功！", Toast.LENGTH_SHORT).show();

					} else {
						// Any non-"700" rootcode is treated as an expired login: the user sees
						// "please log in again" and clearData runs on a fresh ReadIfon.
						Toast.makeText(context, "添加失败,请重新登录！", Toast.LENGTH_SHORT).show();
						ReadIfon r = new ReadIfon(context);
						r.clearData();
					}
				} catch (JSONException e) {
					// A missing rootcode or malformed reply only prints a stack trace, so neither
					// a toast nor clearData happens.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(context, "访问失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Holder for one item_mz row; imageView_tjgwc is the add-to-cart icon.
	 */
	static class ViewHodler {
		TextView textView_item_mztitle, textView_item_mzprice;
		ImageView imageView_item_src, imageView_tjgwc;
	}

}
