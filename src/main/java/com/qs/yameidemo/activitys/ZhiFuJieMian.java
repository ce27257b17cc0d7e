/*
 * Shows the order number and amount handed over by the checkout screen and keeps the order id. The
 * pay button appends that id to the WeChat pay URL and opens ZhiMingWebView with a title and that
 * URL.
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
import android.widget.TextView;

import com.qs.yameidemo.R;
import com.qs.yameidemo.urls.YaMeiURL;

/**
 * 支付界面：订单号，金额，立即支付（微信支付页）
 */
public class ZhiFuJieMian extends Activity implements OnClickListener {

	private ImageButton imageButton_zhifuBack;// 返回
	private TextView textView_dingdanhaoma, textView_zongjine;// 订单号，总金额
	private Button button_lijizhifu;// 立即支付
	private String order_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhifujiemian);

		imageButton_zhifuBack = (ImageButton) findViewById(R.id.imageButton_zhifuBack);
		textView_dingdanhaoma = (TextView) findViewById(R.id.textView_dingdanhaoma);
		textView_zongjine = (TextView) findViewById(R.id.textView_zongjine);
		button_lijizhifu = (Button) findViewById(R.id.button_lijizhifu);
		imageButton_zhifuBack.setOnClickListener(this);
		button_lijizhifu.setOnClickListener(this);

		Bundle bundle = getIntent().getExtras();
		// order_id is kept in a field only for the pay link; order_sn and order_amount are only
		// displayed.
		order_id = bundle.getString("order_id");
		textView_dingdanhaoma.setText(bundle.getString("order_sn"));
		textView_zongjine.setText(bundle.getString("order_amount"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_zhifuBack:
			finish();
			break;
		case R.id.button_lijizhifu:
			Intent intent = new Intent(this, ZhiMingWebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("sc_name", "微信支付");
			// The extras keys "sc_name" and "url" are what the web view screen is given to read.
			bundle.putString("url", YaMeiURL.PAY_WEIXIN + order_id);
			intent.putExtras(bundle);
			startActivity(intent);
			// This screen is not finished, so Back from the web page returns here.
			break;
		}
	}
}
