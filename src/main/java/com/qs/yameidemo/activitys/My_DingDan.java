/*
 * Loads the signed-in user's orders once, when the screen is created, by posting the session token
 * and uid that ReadIfon returns. On a "700" rootcode the orders array is appended to the list
 * behind OrdersAdapter, and a non-empty result swaps the hint text for the list. Any other
 * rootcode, a malformed body or an empty array leaves the hint in place.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.R;
import com.qs.yameidemo.ReadIfon;
import com.qs.yameidemo.adapters.OrdersAdapter;
import com.qs.yameidemo.javabean.Orders;

import java.util.ArrayList;
import java.util.List;

public class My_DingDan extends Activity implements View.OnClickListener {
	private TextView textView_yingcangyi; // 隐藏信息
	private ImageButton imageButton_back_wodedingdan; // 返回箭头
	private ListView listView; // 显示订单信息
	private List<Orders> list = new ArrayList<Orders>(); // 存放订单信息
	private OrdersAdapter adapter; // 显示订单信息适配器
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wodedingdan);

		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		textView_yingcangyi = (TextView) findViewById(R.id.textView_yingcangyi);
		imageButton_back_wodedingdan = (ImageButton) findViewById(R.id.imageButton_back_wodedingdan);

		textView_yingcangyi.setOnClickListener(this);
		imageButton_back_wodedingdan.setOnClickListener(this);

		// The adapter is attached before the request is sent, so the callback only needs
		// notifyDataSetChanged.
		listView = (ListView) findViewById(R.id.listView_orders);
		listView.setVerticalScrollBarEnabled(false);
		adapter = new OrdersAdapter(this, list);
		listView.setAdapter(adapter);
		// Called last so both views exist when the callback touches them.
		btn_postTest();
	}

	/**
	 * 隐藏提示信息，显示订单信息
	 */
	public void getVisible() {
		// INVISIBLE rather than GONE keeps the hint's space in the layout.
		textView_yingcangyi.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * 访问网络信息
	 */
	public void btn_postTest() {
		HttpUtils http = new HttpUtils();
		String url = "https://www.backend.example/root/login.php?act=order_list";
		RequestParams params = new RequestParams();
		// Reads the session token and uid that Login saves after a successful login.
		ReadIfon r = new ReadIfon(My_DingDan.this); // 读取session，uid
		String session_token = r.getSession_token();
		String uid = r.getUid();

		params.addBodyParameter("session_token", session_token);
		params.addBodyParameter("uid", uid);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
					JSONObject jsonObject = JSON.parseObject(json);
					String rootcode = jsonObject.getString("rootcode");
					if ("700".equals(rootcode)) { // 返回成功
						// A missing orders key gives null here, so the following toJSONString
						// throws, and the catch only logs it.
						JSONArray jsonArray = jsonObject.getJSONArray("orders");
						List<Orders> listData = JSON.parseArray(jsonArray.toJSONString(),
								Orders.class);
						// Checked before addAll so an empty reply never reveals the empty list.
						if (listData.size() != 0) {
							getVisible();
						}
						list.addAll(listData);
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(My_DingDan.this, "访问失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageButton_back_wodedingdan: // 返回箭头
				finish();
				break;

			case R.id.textView_yingcangyi: // 隐藏信息
				// Only hides the hint; the list is shown only by getVisible after a non-empty
				// reply.
				textView_yingcangyi.setVisibility(View.INVISIBLE);
				break;
		}
	}
}
