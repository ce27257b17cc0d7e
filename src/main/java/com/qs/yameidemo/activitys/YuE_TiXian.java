/*
 * Submits a balance withdrawal. The available balance passed as the "yueNo" extra becomes the
 * amount field's hint. The submit button checks amount, phone and Alipay account in that order
 * before posting them with the session token, uid and an optional note. The reply's message is
 * always shown, and the screen closes only when its rootcode is "700".
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.R;
import com.qs.yameidemo.ReadIfon;
import com.qs.yameidemo.javabean.AllJson;
import com.qs.yameidemo.urls.YaMeiURL;

/**
 * 余额提现
 */
public class YuE_TiXian extends Activity implements OnClickListener {

	private EditText edt_txNo, edt_txtel, edt_zhifubaoNo, edt_txBeizhu;// 金额，电话，支付宝账号，备注
	private Button button_shenqingtijiao;// 提交申请
	private ImageButton imageButton_back_tixian;// 返回按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yuetixian);

		edt_txNo = (EditText) findViewById(R.id.edt_txNo);
		edt_txtel = (EditText) findViewById(R.id.edt_txtel);
		edt_zhifubaoNo = (EditText) findViewById(R.id.edt_zhifubaoNo);
		edt_txBeizhu = (EditText) findViewById(R.id.edt_txBeizhu);
		button_shenqingtijiao = (Button) findViewById(R.id.button_shenqingtijiao);
		imageButton_back_tixian = (ImageButton) findViewById(R.id.imageButton_back_tixian);

		// getExtras() must carry "yueNo"; for example, "120" gives the hint 可提现余额120.
		edt_txNo.setHint("可提现余额" + getIntent().getExtras().getString("yueNo"));
		button_shenqingtijiao.setOnClickListener(this);
		imageButton_back_tixian.setOnClickListener(this);
	}

	/**
	 * 申请提现
	 */
	public void btn_tixian() {
		String amount = edt_txNo.getText().toString().trim();
		String mobile = edt_txtel.getText().toString().trim();
		String alipay = edt_zhifubaoNo.getText().toString().trim();
		// Only the first empty field is reported and focused; for example, with amount and phone
		// both blank, the phone field is not mentioned until the amount is filled.
		if (TextUtils.isEmpty(amount)) {
			Toast.makeText(this, "提现金额不能为空!", Toast.LENGTH_LONG).show();
			edt_txNo.requestFocus();
		} else if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "手机号不能为空!", Toast.LENGTH_LONG).show();
			edt_txtel.requestFocus();
		} else if (TextUtils.isEmpty(alipay)) {
			Toast.makeText(this, "支付宝账号不能为空!", Toast.LENGTH_LONG).show();
			edt_zhifubaoNo.requestFocus();
		} else {
			RequestParams params = new RequestParams();
			ReadIfon r = new ReadIfon(this);
			params.addBodyParameter("session_token", r.getSession_token());
			params.addBodyParameter("uid", r.getUid());
			params.addBodyParameter("amount", amount);
			params.addBodyParameter("mobile", mobile);
			params.addBodyParameter("alipay", alipay);
			// The note is not checked, so an empty string is posted when it is left blank.
			params.addBodyParameter("note", edt_txBeizhu.getText().toString().trim());

			new HttpUtils().send(HttpRequest.HttpMethod.POST, YaMeiURL.MYZHANGHU_MYYUE_TIXIAN, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							AllJson allJson = JSON.parseObject(responseInfo.result, AllJson.class);
							Toast.makeText(YuE_TiXian.this, allJson.getMessage(), Toast.LENGTH_SHORT).show();
							// With any other code the form stays open, showing the server's
							// message, so the user can correct it.
							if ("700".equals(allJson.getRootcode())) {
								finish();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Toast.makeText(YuE_TiXian.this, "访问失败", Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_back_tixian:
			finish();
			break;
		case R.id.button_shenqingtijiao:
			btn_tixian();
			break;
		}
	}
}
