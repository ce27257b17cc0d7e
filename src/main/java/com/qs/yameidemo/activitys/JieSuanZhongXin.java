/*
 * Runs checkout: onCreate binds the views, hands the goods list to the adapter and immediately
 * posts for checkout data, which fills the goods list, consignee fields and totals. Submitting
 * posts the same credentials plus a pay_id taken from the radio group. A successful reply passes
 * the new order's id, number and amount to ZhiFuJieMian and closes this screen. getUserParams
 * builds the credentials for both requests.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.R;
import com.qs.yameidemo.ReadIfon;
import com.qs.yameidemo.adapters.JieSuanZhongXinAdapter;
import com.qs.yameidemo.javabean.Cart_goods;
import com.qs.yameidemo.javabean.Flow_consignee;
import com.qs.yameidemo.javabean.JSZX_Root;
import com.qs.yameidemo.urls.YaMeiURL;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算中心：商品，收货人，总价，支付方式，提交订单
 */
public class JieSuanZhongXin extends Activity implements OnClickListener {

	private ImageButton jiesuanzhongxin_back;// 返回
	private TextView textView_shouhuorenName, textView_tel, textView_address;// 收货人，电话，地址
	private TextView textView_zjjiage, textView_totlePrice_jiesuan;// 总价
	private ListView listView_jiesuan;// 商品列表
	private RadioGroup radioGroup;// 支付方式
	private Button button_tijiaodingdan;// 提交订单
	/**
	 * Filled in place by the checkout reply; it is passed to the adapter, which is told to refresh
	 * after the list changes.
	 */
	private List<Cart_goods> list = new ArrayList<Cart_goods>();
	private JieSuanZhongXinAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jiesuanzhongxin);

		jiesuanzhongxin_back = (ImageButton) findViewById(R.id.jiesuanzhongxin_back);
		textView_shouhuorenName = (TextView) findViewById(R.id.textView_shouhuorenName);
		textView_tel = (TextView) findViewById(R.id.textView_tel);
		textView_address = (TextView) findViewById(R.id.textView_address);
		textView_zjjiage = (TextView) findViewById(R.id.textView_zjjiage);
		textView_totlePrice_jiesuan = (TextView) findViewById(R.id.textView_totlePrice_jiesuan);
		listView_jiesuan = (ListView) findViewById(R.id.listView_jiesuan);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		button_tijiaodingdan = (Button) findViewById(R.id.button_tijiaodingdan);

		jiesuanzhongxin_back.setOnClickListener(this);
		button_tijiaodingdan.setOnClickListener(this);
		adapter = new JieSuanZhongXinAdapter(this, list);
		listView_jiesuan.setAdapter(adapter);

		btn_jiesuan();
	}

	/**
	 * A new object per call lets btn_tijiao add pay_id without touching the params used by
	 * btn_jiesuan.
	 */
	private RequestParams getUserParams() {
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(this);
		params.addBodyParameter("session_token", r.getSession_token());
		params.addBodyParameter("uid", r.getUid());
		return params;
	}

	/**
	 * 获取结算信息
	 */
	public void btn_jiesuan() {
		new HttpUtils().send(HttpRequest.HttpMethod.POST, YaMeiURL.JIESUAN_CENTER, getUserParams(),
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSZX_Root root = JSON.parseObject(responseInfo.result, JSZX_Root.class);
						// Only a "700" reply updates the screen; other codes leave the fields
						// empty and show no message.
						if ("700".equals(root.getRootcode())) {
							// Rows are appended, so a second call of btn_jiesuan would list the
							// goods twice; onCreate calls it once.
							list.addAll(root.getCart_goods());
							adapter.notifyDataSetChanged();
							Flow_consignee consignee = root.getSession().getFlow_consignee();
							textView_shouhuorenName.setText(consignee.getConsignee());
							textView_tel.setText(consignee.getMobile());
							textView_address.setText(consignee.getAddress());
							// The goods price fills both total fields, so they show the same
							// value.
							textView_zjjiage.setText(root.getTotal().getGoods_price());
							textView_totlePrice_jiesuan.setText(root.getTotal().getGoods_price());
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(JieSuanZhongXin.this, "访问失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 提交订单，进入支付界面
	 */
	public void btn_tijiao() {
		RequestParams params = getUserParams();
		// Any checked button other than radioButton2, or none at all (id -1), sends "1".
		params.addBodyParameter("pay_id",
				radioGroup.getCheckedRadioButtonId() == R.id.radioButton2 ? "2" : "1");// 1支付宝，2微信
		new HttpUtils().send(HttpRequest.HttpMethod.POST, YaMeiURL.PAY_CENTER, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject jsonObject = JSON.parseObject(responseInfo.result);
						if ("700".equals(jsonObject.getString("rootcode"))) {
							Intent intent = new Intent(JieSuanZhongXin.this, ZhiFuJieMian.class);
							Bundle bundle = new Bundle();
							bundle.putString("order_id", jsonObject.getString("order_id"));
							bundle.putString("order_sn", jsonObject.getString("order_sn"));
							bundle.putString("order_amount", jsonObject.getString("order_amount"));
							intent.putExtras(bundle);
							startActivity(intent);
							// Finishing here means Back from the payment screen skips the checkout
							// page.
							finish();
						} else {
							Toast.makeText(JieSuanZhongXin.this, "提交订单失败！", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(JieSuanZhongXin.this, "访问失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jiesuanzhongxin_back:
			finish();
			break;
		case R.id.button_tijiaodingdan:
			btn_tijiao();
			break;
		}
	}
}
