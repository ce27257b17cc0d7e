/*
 * Lists the shopping-cart goods and lets each row lower its quantity, raise it by one, or delete
 * it after a confirm dialog. getView binds a Gouwuche_Goods into a recycled row and attaches
 * listeners that capture that row's record id and goods id. Each listener starts one asynchronous
 * xUtils POST carrying session_token and uid from ReadIfon. Every request treats only a rootcode
 * of "700" as success and then calls the static Fragment_gouwuche.btn_postTest(). Any other code
 * shows a failure toast, and a network failure shows "访问失败".
 */
package com.qs.yameidemo.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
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
import com.qs.yameidemo.fragments.Fragment_gouwuche;
import com.qs.yameidemo.javabean.Gouwuche_Goods;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GouwucheAdapter extends BaseAdapter {
	private Context context;
	private List<Gouwuche_Goods> list;
	/**
	 * g and hodler are fields, not locals, so each getView call overwrites them and they only ever
	 * hold the most recently bound row; the click listeners never read them and capture id and
	 * g_id instead.
	 */
	private Gouwuche_Goods g;
	private ViewHodler hodler;

	public GouwucheAdapter(Context context, List<Gouwuche_Goods> list) {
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
		// A null convertView means the ListView has no row to recycle, so one is inflated and its
		// child views are looked up once; later reuses take the stored holder from the tag instead
		// of calling findViewById again.
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_gouwuche, null);
			hodler.textView_shangpinming = (TextView) convertView
					.findViewById(R.id.textView_shangpinming);
			hodler.textView_shangpinjia = (TextView) convertView
					.findViewById(R.id.textView_shangpinjia);
			hodler.textView_shangpinliang = (TextView) convertView
					.findViewById(R.id.textView_shangpinliang);
			hodler.textView_xiaojiqian = (TextView) convertView
					.findViewById(R.id.textView_xiaojiqian);
			hodler.textView_delete2 = (TextView) convertView
					.findViewById(R.id.textView_delete2);
			hodler.imageView_shangpintu = (ImageView) convertView
					.findViewById(R.id.imageView_shangpintu);
			hodler.imageButton_jian = (ImageButton) convertView
					.findViewById(R.id.imageButton_jian);
			hodler.imageButton_jia = (ImageButton) convertView
					.findViewById(R.id.imageButton_jia);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		g = list.get(position);
		// Minus and delete identify the cart record by rec_id, while plus identifies the product
		// by goods_id. Both are captured as finals at bind time, and the listeners are replaced on
		// every call, so a recycled row always sends the ids of the position it now shows.
		final String id = g.getRec_id();
		final String g_id = list.get(position).getGoods_id();
		hodler.imageButton_jian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_postTest_jian(id);
			}
		});
		hodler.imageButton_jia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_postTest_jia(g_id);
			}
		});
		hodler.textView_delete2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 先确认，确定后才删除
				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);
				builder.setTitle("删除操作");
				builder.setMessage("您确定要删除吗？");
				// The button labelled "确定" (confirm) is the only path to the delete request;
				// dismissing the dialog any other way sends nothing.
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								btn_postTest_delete(id);
							}
						});
				// The "取消" (cancel) button has an empty handler, so pressing it only closes the
				// dialog.
				builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		});
		hodler.textView_shangpinming.setText(g.getGoods_name());
		hodler.textView_shangpinjia.setText(g.getGoods_price());
		hodler.textView_xiaojiqian.setText(g.getSubtotal());
		hodler.textView_shangpinliang.setText(g.getGoods_number());
		// Picasso loads the thumbnail asynchronously into the reused ImageView, so a fast scroll
		// can briefly show the previous row's picture until the new image arrives.
		Picasso.with(context).load(list.get(position).getGoods_thumb())
				.into(hodler.imageView_shangpintu);
		return convertView;
	}

	/**
	 * Asks the server to drop one cart record, identified by rec_id, together with the stored
	 * session_token and uid. The adapter's own list is never changed here, so the row stays on
	 * screen until Fragment_gouwuche.btn_postTest() runs after a "700" reply.
	 */
	public void btn_postTest_delete(String id) {
		HttpUtils http = new HttpUtils();
		String url = "https://www.shop.example/root/cart.php?act=drop_goods";
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(context);
		String session_token = r.getSession_token();
		String uid = r.getUid();
		params.addBodyParameter("rec_id", id);
		params.addBodyParameter("session_token", session_token);
		params.addBodyParameter("uid", uid);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
					JSONObject jsonObj = new JSONObject(json);
					// getString throws JSONException when the reply has no rootcode. Malformed
					// JSON also lands in the catch below, which only prints a stack trace, so the
					// user sees no toast in that case.
					String rootcode = jsonObj.getString("rootcode");
					if ("700".equals(rootcode)) {
						Fragment_gouwuche
								.btn_postTest();

					} else {
						Toast.makeText(context, "删除失败！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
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
	 * Same request shape as the delete call, but sent with the reduce action and rec_id; a
	 * non-"700" reply shows "去除失败".
	 */
	public void btn_postTest_jian(String id) {
		HttpUtils http = new HttpUtils();
		String url = "https://www.shop.example/root/cart.php?act=jianqu_goods";
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(context);
		String session_token = r.getSession_token();
		String uid = r.getUid();
		params.addBodyParameter("rec_id", id);
		params.addBodyParameter("session_token", session_token);
		params.addBodyParameter("uid", uid);

		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
					JSONObject jsonObj = new JSONObject(json);
					String rootcode = jsonObj.getString("rootcode");
					if ("700".equals(rootcode)) {
						
						Fragment_gouwuche.btn_postTest();
					} else {
						Toast.makeText(context, "去除失败！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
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
	 * Raises the quantity by sending the product's goods_id with number fixed at "1" to the same
	 * add-to-cart request the home-page adapters use, so each tap adds exactly one unit.
	 */
	public void btn_postTest_jia(String g_id) {
		HttpUtils http = new HttpUtils();
		String url = "https://www.shop.example/root/buy.php?act=add_to_cart_app";
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(context);
		String session_token = r.getSession_token();
		String uid = r.getUid();
		params.addBodyParameter("goods_id", g_id);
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

					// On success nothing is updated locally; the displayed count and subtotal
					// change only through Fragment_gouwuche.btn_postTest().
					if ("700".equals(rootcode)) {
						Fragment_gouwuche.btn_postTest();

					} else {
						Toast.makeText(context, "添加失败！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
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
	 * Static holder with no reference to the adapter; it caches the eight child views of one
	 * item_gouwuche row.
	 */
	static class ViewHodler {

		TextView textView_shangpinming, textView_shangpinjia,
				textView_shangpinliang, textView_xiaojiqian, textView_delete2;
		ImageView imageView_shangpintu;
		ImageButton imageButton_jian, imageButton_jia;
	}

}
