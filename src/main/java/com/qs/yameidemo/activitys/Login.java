/*
 * Collects a username and password and posts them to a login endpoint. When the reply's rootcode
 * is "700", it saves the credentials and session fields through ReadIfon and finishes with result
 * code 0. Leaving by the back arrow or the hardware back key finishes with result code 1, so the
 * caller can tell a completed login from a cancelled one. Any other reply, or a body that isn't
 * JSON, only shows a toast and keeps the screen open.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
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
import com.qs.yameidemo.javabean.User;

/**
 * @name 登录界面
 */
public class Login extends Activity implements View.OnClickListener {
	private EditText editText_uesrName, editText_pwd; // 账号
	private ImageButton imageButton_loginBack; // 返回
	private TextView tv_register; // 注册
	private ImageButton imageButton_denglukuang; // 登录框
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);

		editText_uesrName = (EditText) findViewById(R.id.editText_uesrName);
		editText_pwd = (EditText) findViewById(R.id.editText_pwd);

		imageButton_loginBack = (ImageButton) findViewById(R.id.imageButton_loginBack);
		tv_register = (TextView) findViewById(R.id.tv_register);
		imageButton_denglukuang = (ImageButton) findViewById(R.id.imageButton_denglukuang);

		imageButton_loginBack.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		imageButton_denglukuang.setOnClickListener(this);

	}

	public void onClick(View v) {
		switch (v.getId()) {
			// 返回箭头
			case R.id.imageButton_loginBack:
				// Result code 1 marks a cancelled login; the success path uses 0.
				setResult(1, new Intent()); // 返回
				finish();
				break;

			// 注册
			case R.id.tv_register:
				Intent intent_register = new Intent(Login.this, Register.class);
				// This screen is not finished here, so it stays on the back stack beneath
				// Register.
				startActivity(intent_register); // 跳转到注册界面
				break;

			// 登录
			case R.id.imageButton_denglukuang:
				btn_postTest(); // 网络请求登录，并将数据存储本地
				break;
		}
	}

	/**
	 * 监听键盘事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Handles only the ACTION_DOWN of the back key, mirroring the back arrow; returning true
		// consumes the event so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			setResult(1, new Intent()); // 返回
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * 网络加载登录信息
	 */
	public void btn_postTest() {
		HttpUtils http = new HttpUtils();
		String url = "https://www.backend.example/root/login.php?act=do_login";
		RequestParams params = new RequestParams();
		// trim() means input made only of spaces counts as empty below.
		final String username = editText_uesrName.getText().toString().trim(); // 用户名
		final String pwd = editText_pwd.getText().toString().trim(); // 密码

		// 先检查输入，有空项时不访问服务器
		if (TextUtils.isEmpty(username)) { // 用户名为空
			Toast.makeText(getApplicationContext(), "用户名不能为空!", Toast.LENGTH_LONG).show();
			editText_uesrName.requestFocus();
			return;
		} else if (TextUtils.isEmpty(pwd)) { // 密码为空
			Toast.makeText(getApplicationContext(), "密码不能为空!", Toast.LENGTH_LONG).show();
			editText_pwd.requestFocus();
			return;
		}
		// Sent as POST body fields, not in the query string.
		params.addBodyParameter("username", username);
		params.addBodyParameter("pwd", pwd);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				User userInfo;
				try {
					// fastjson maps matching JSON keys onto User; a parse failure becomes a null
					// userInfo, so both kinds of failure reach the same toast.
					userInfo = JSON.parseObject(responseInfo.result, User.class);
				} catch (Exception e) {
					userInfo = null; // 返回的不是JSON：登录失败
				}
				// Success needs a parsed object and a rootcode of exactly "700"; putting the
				// constant first makes a null rootcode a plain mismatch.
				if (userInfo != null && "700".equals(userInfo.getRootcode())) { // 用户信息
					// My_DingDan and My_ZhangHu_wodefanli later read the session token and uid
					// back through ReadIfon.
					ReadIfon r = new ReadIfon(getApplicationContext()); // 存储用户信息
					r.setUsername(username);
					r.setPwd(pwd);
					r.setRootcode(userInfo.getRootcode());
					r.setSession_token(userInfo.getSession_token());
					r.setUid(userInfo.getUser_id());
					setResult(0, new Intent());
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "用户名或密码有误，请重新登录！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Covers transport errors only; a reply carrying another rootcode goes through
				// onSuccess.
				Toast.makeText(getApplicationContext(), "访问失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
