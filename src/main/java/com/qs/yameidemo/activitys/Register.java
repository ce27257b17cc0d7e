/*
 * Registration screen. The register button calls btn_postTest, which trims the three inputs, stops
 * with a toast and focus on the first empty one, then posts them and reads the reply as a User. On
 * success it sets result code 0 and closes; the back button sets code 1 and closes, so the
 * launching activity can tell a finished registration from a cancel by that code. Transport
 * failures and rejected replies only show a toast and leave the form open for another attempt.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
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
import com.qs.yameidemo.javabean.User;

/**
 * 用戶注冊頁
 * 
 */
public class Register extends Activity implements OnClickListener {

	private EditText edt_userName;// 用戶名輸入框
	private EditText edt_pwd;// 密碼輸入框
	private EditText edt_email;// 郵箱輸入框
	private Button button_register;// 注冊按鈕
	private ImageButton imageButton_registerBack;// 退出按鈕

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);

		edt_userName = (EditText) findViewById(R.id.edt_userName);
		edt_pwd = (EditText) findViewById(R.id.edt_pwd);
		edt_email = (EditText) findViewById(R.id.edt_email);
		button_register = (Button) findViewById(R.id.button_register);
		imageButton_registerBack = (ImageButton) findViewById(R.id.imageButton_registerBack);

		imageButton_registerBack.setOnClickListener(this);
		button_register.setOnClickListener(this);

	}

	/**
	 * 访问服务器，注册用户
	 */
	public void btn_postTest() {

		// 创建HttpUtils对象
		HttpUtils http = new HttpUtils();
		final String url = "https://www.shop.example/root/login.php?act=act_register";
		RequestParams params = new RequestParams();

		// Trimming means a field holding only spaces counts as empty in the checks below.
		final String username = edt_userName.getText().toString().trim();
		final String password = edt_pwd.getText().toString().trim();
		final String email = edt_email.getText().toString().trim();

		// 先检查输入，有空项时不访问服务器
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(getApplicationContext(),
					"用户名不能为空!", Toast.LENGTH_LONG).show();
			edt_userName.requestFocus();
			return;
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(getApplicationContext(), "密码不能为空!",
					Toast.LENGTH_LONG).show();
			edt_pwd.requestFocus();
			return;
		} else if (TextUtils.isEmpty(email)) {
			Toast.makeText(getApplicationContext(), "邮箱不能为空!",
					Toast.LENGTH_LONG).show();
			edt_email.requestFocus();
			return;
		}

		// The trimmed values are what the server receives, not the raw text of the fields.
		params.addBodyParameter("username", username);
		params.addBodyParameter("password", password);
		params.addBodyParameter("email", email);

		// 根据访问的url加载网络数据,并访问返回的数据
		// HttpMethod.POST 访问网络方式为post
		// RequestCallBack<T> 回调 接口的实现类 为String字符串
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					// 当成功的接收到返回值时，会调用的方法
					// ResponseInfo<String> arg0 封装了返回的结果的 对象
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						User userInfo;
						try {
							// Any parse exception is mapped to null, so a body that is not JSON
							// and a rejected registration both reach the same failure toast.
							userInfo = JSON.parseObject(arg0.result,
									User.class);
						} catch (Exception e) {
							userInfo = null;// 返回的不是JSON：注册失败
						}

						// The null test comes first so getRootcode is never called on a failed
						// parse; success needs both a parsed User and rootcode "700".
						if (userInfo != null && "700".equals(userInfo.getRootcode())) {
							
							Toast.makeText(getApplicationContext(), "注册成功！",
									Toast.LENGTH_SHORT).show();
							// Result code 0 marks success for the caller; the empty intent carries
							// no data.
							Intent intent = new Intent();
							// 该方法用于设置回传的Activity结果
							setResult(0, intent);
							finish();
						} else {
							Toast.makeText(getApplicationContext(),
									"注册失败，请重新注册！！！", Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(getApplicationContext(), "访问失败",
								Toast.LENGTH_SHORT).show();

					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_registerBack:
			Intent intent_quxiaodenglu = new Intent();
			// Result code 1 marks a cancel, distinct from the 0 set after a successful
			// registration.
			setResult(1, intent_quxiaodenglu);
			finish();
			break;
		case R.id.button_register:
			// When a field is empty btn_postTest returns before building a request, so this tap
			// then sends nothing.
			btn_postTest();
			break;

		default:
			break;
		}

	}

}
