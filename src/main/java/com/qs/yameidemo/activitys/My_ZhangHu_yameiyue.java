/*
 * Shows the user's available balance and decides whether withdrawal may open. initView binds the
 * views and at once posts the stored session token and uid; the callback saves the returned
 * surplus_amount in a field and, on code "700", writes it to the text view. onClick later reads
 * that same field and opens YuE_TiXian with the amount under "yueNo" only when it is present and
 * not zero. A tap made before the reply arrives therefore gets the empty-balance toast.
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

/**
 * 余额页面
 * 
 */
public class My_ZhangHu_yameiyue extends Activity implements OnClickListener {

	private TextView textView_keyongyue_qianshu;// 可用余额数量
	private ImageButton imageButton_back_yameiyue;// 返回按钮
	private Button button_shenqingtixian;// 申请提现按钮

	/**
	 * Written only by the request callback; it is null until a reply is parsed, and it is the
	 * exact string handed to the withdrawal screen.
	 */
	private String surplus_amount;// 用户可用余额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wodeyameiyue);
		initView();
	}

	/**
	 * 初始化各个组建
	 */
	private void initView() {
		textView_keyongyue_qianshu = (TextView) findViewById(R.id.textView_keyongyue_qianshu);// 可用余额数量
		imageButton_back_yameiyue = (ImageButton) findViewById(R.id.imageButton_back_yameiyue);// 返回按钮
		button_shenqingtixian = (Button) findViewById(R.id.btn_tixianshenqing);// 申请提现按钮

		imageButton_back_yameiyue.setOnClickListener(this);
		button_shenqingtixian.setOnClickListener(this);

		btn_postTest();
	}

	/**
	 * 网络访问数据
	 */
	public void btn_postTest() {

		// 创建HttpUtils对象
		HttpUtils http = new HttpUtils();
		final String url = "https://www.shop.example/root/login.php?act=account_log";
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(this);
		String session_token = r.getSession_token();
		String uid = r.getUid();

		params.addBodyParameter("session_token", session_token);
		params.addBodyParameter("uid", uid);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						String json = arg0.result;
						try {
							JSONObject jsonObject = JSON.parseObject(json);
							String rootcode = jsonObject.getString("rootcode");
							// Read before the code check, so a reply with any code still sets the
							// field that onClick uses, while the text view changes only on "700".
							surplus_amount = jsonObject
									.getString("surplus_amount");
							if ("700".equals(rootcode)) {

								textView_keyongyue_qianshu.setText(surplus_amount);

							}

						} catch (Exception e) {
							// A reply that is not JSON ends here with only a printed trace;
							// surplus_amount keeps its earlier value, null on first load.
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(My_ZhangHu_yameiyue.this, "访问失败",
								Toast.LENGTH_SHORT).show();

					}
				});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imageButton_back_yameiyue:
			finish();
			break;
		case R.id.btn_tixianshenqing:
			// The null test short-circuits before parsing. For example "0.00" parses to 0.0 and
			// shows the toast, while "12.50" opens the withdrawal screen.
			if (surplus_amount != null && Double.parseDouble(surplus_amount) != 0) {

				Intent intent = new Intent(this, YuE_TiXian.class);

				Bundle bundle = new Bundle();
				// The original string is passed rather than the parsed double, so the next screen
				// receives the text exactly as the server sent it.
				bundle.putString("yueNo", surplus_amount);
				intent.putExtras(bundle);
				startActivity(intent);
			}else{
				Toast.makeText(this, "您的余额没有了呢！", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}

	}
}
