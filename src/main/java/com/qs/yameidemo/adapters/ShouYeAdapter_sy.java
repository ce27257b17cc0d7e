/*
 * Shows promoted group goods on the home list as rows of title, promote price, and market price
 * struck through, with an add-to-cart icon on each row. The icon first checks the rootcode read
 * through ReadIfon. Only "700" sends the add-to-cart POST for one unit; otherwise a login prompt
 * appears. A success reply shows a toast. Any other rootcode shows a toast and calls clearData on
 * ReadIfon.
 */
package com.qs.yameidemo.adapters;

import android.content.Context;
import android.graphics.Paint;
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

public class ShouYeAdapter_sy extends BaseAdapter {

	private Context context;
	private List<Group_goods> list;

	public ShouYeAdapter_sy(Context context, List<Group_goods> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Group_goods at this position; an index outside the list throws, as List.get
		// does.
		return list.get(position);// 返回指定位置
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
					R.layout.item_shouye, null);
			hodler.textView_title = (TextView) convertView
					.findViewById(R.id.textView_title);
			hodler.textView_zhehou = (TextView) convertView
					.findViewById(R.id.textView_zhehou);
			hodler.textView_zheqian = (TextView) convertView
					.findViewById(R.id.textView_zheqian);
			hodler.textView_zheqianfuhao = (TextView) convertView
					.findViewById(R.id.textView_zheqianfuhao);
			hodler.imageView_item_shouye = (ImageView) convertView
					.findViewById(R.id.imageView_item_shouye);
			hodler.imageView_jiarugouwuche = (ImageView) convertView
					.findViewById(R.id.imageView_jiarugouwuche);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// The goods id is captured per binding, and the listener is set again on every call, so a
		// reused row never adds the product of its earlier position.
		final String id = list.get(position).getGoods_id();
		hodler.imageView_jiarugouwuche.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login check reads the rootcode at tap time, so a login made after the list
				// was drawn is honoured.
				String rootcode = new ReadIfon(context).getRootcode();
				if ("700".equals(rootcode)) {
					btn_postTest(id);
				} else {
					Toast.makeText(context, "请先登录！！！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		hodler.textView_title.setText(list.get(position).getGoods_name());
		// The promote price goes in textView_zhehou and the market price in textView_zheqian.
		hodler.textView_zhehou.setText(list.get(position).getPromote_price());
		hodler.textView_zheqian.setText(list.get(position).getMarket_price());
		// setFlags replaces the paint's whole flag set with just strike-through, for both the old
		// price and its currency symbol; this runs on every bind, so recycled rows keep the line.
		hodler.textView_zheqian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		hodler.textView_zheqianfuhao.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		Picasso.with(context).load(list.get(position).getGoods_img())
				.into(hodler.imageView_item_shouye);
		return convertView;
	}

	/**
	 * textView_goumailiang and textView_dazheshu are never looked up or set by getView, so they
	 * stay null in every holder.
	 */
	static class ViewHodler {
		TextView textView_title, textView_zheqian, textView_zhehou,
				textView_goumailiang, textView_dazheshu, textView_zheqianfuhao;
		ImageView imageView_item_shouye, imageView_jiarugouwuche;
	}

	/**
	 * Posts goods_id, session_token, uid and number "1" as one asynchronous request per tap;
	 * repeated taps send separate requests, each adding one more unit.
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
						// Any reply code other than "700" is handled as a lost login: a toast asks
						// the user to log in again and clearData runs on a new ReadIfon instance.
						Toast.makeText(context, "添加失败,请重新登录！", Toast.LENGTH_SHORT).show();
						ReadIfon r = new ReadIfon(context);
						r.clearData();
					}
				} catch (JSONException e) {
					// A reply without rootcode only prints a stack trace, so the stored login is
					// kept and no toast appears.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(context, "访问失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
