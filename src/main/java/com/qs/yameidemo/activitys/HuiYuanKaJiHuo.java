/*
 * Activates a membership card. The typed card number is trimmed and refused if empty; otherwise it
 * is posted together with the session token and uid read through ReadIfon. Whatever the reply's
 * rootcode, its message is shown in a toast and the screen stays open.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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
 * 会员卡激活
 */
public class HuiYuanKaJiHuo extends Activity implements OnClickListener {

	private ImageButton imageButton_back_huiyuankajihuo, imageButton_jihuohuiyuan;// 返回，激活
	private EditText editText_CardNo;// 会员卡号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.huiyuankajihuo);

		imageButton_back_huiyuankajihuo = (ImageButton) findViewById(R.id.imageButton_back_huiyuankajihuo);
		imageButton_jihuohuiyuan = (ImageButton) findViewById(R.id.imageButton_jihuohuiyuan);
		editText_CardNo = (EditText) findViewById(R.id.editText_CardNo);

		imageButton_back_huiyuankajihuo.setOnClickListener(this);
		imageButton_jihuohuiyuan.setOnClickListener(this);
	}

	/**
	 * 提交会员卡号
	 */
	public void btn_jihuo() {
		String card_no = editText_CardNo.getText().toString().trim();
		// Input that is only whitespace trims to empty and gets the same prompt; focus moves to
		// the field so the user can type straight away.
		if (TextUtils.isEmpty(card_no)) {
			Toast.makeText(this, "请输入会员卡号", Toast.LENGTH_LONG).show();
			editText_CardNo.requestFocus();
			return;
		}
		// A fresh params object and ReadIfon are created per tap, so each request carries the
		// credentials as stored at that moment.
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(this);
		params.addBodyParameter("session_token", r.getSession_token());
		params.addBodyParameter("uid", r.getUid());
		params.addBodyParameter("card_no", card_no);

		new HttpUtils().send(HttpRequest.HttpMethod.POST, YaMeiURL.HUIYAUNKAJIHUO_TIJIAO, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The rootcode is not inspected here; the server's message alone tells the
						// user whether activation worked.
						AllJson allJson = JSON.parseObject(responseInfo.result, AllJson.class);
						Toast.makeText(HuiYuanKaJiHuo.this, allJson.getMessage(), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(HuiYuanKaJiHuo.this, "访问失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_back_huiyuankajihuo:
			finish();
			break;
		case R.id.imageButton_jihuohuiyuan:
			btn_jihuo();
			break;
		}
	}
}
