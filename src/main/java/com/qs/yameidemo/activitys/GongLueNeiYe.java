/*
 * Shows one guide: the title and id arrive as intent extras, and the body is a WebView page loaded
 * from a URL ending in that id. Tapping the like icon sends a GET for the same id and shows the
 * count the server returns. Back simply finishes the activity.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.R;
import com.qs.yameidemo.javabean.AllJson;
import com.qs.yameidemo.urls.YaMeiURL;

/**
 * 攻略内页
 */
public class GongLueNeiYe extends Activity implements OnClickListener {

	private ImageButton imageButton_gonglueBack;// 返回按钮
	private TextView tv_biaoti, textView_dianzanNo;// 标题，点赞数
	private ImageView imageView_dianzantubiao;// 点赞图标
	private WebView webView;
	private String id;// 攻略id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gonglueneiye);

		Bundle bundle = getIntent().getExtras();
		// The extras must carry "id"; it is reused for the page URL and for every like request.
		id = bundle.getString("id");

		imageButton_gonglueBack = (ImageButton) findViewById(R.id.imageButton_gonglueBack);
		tv_biaoti = (TextView) findViewById(R.id.tv_biaoti);
		textView_dianzanNo = (TextView) findViewById(R.id.textView_dianzanNo);
		imageView_dianzantubiao = (ImageView) findViewById(R.id.imageView_dianzantubiao);
		webView = (WebView) findViewById(R.id.webView_gongluemeiye);

		imageButton_gonglueBack.setOnClickListener(this);
		imageView_dianzantubiao.setOnClickListener(this);

		tv_biaoti.setText(bundle.getString("title"));
		// The page is loaded once in onCreate, and nothing else on this screen reloads it.
		webView.loadUrl(YaMeiURL.GONGLVE_NEIYE + id);
	}

	/**
	 * 点赞，显示新的点赞数
	 */
	private void dianZan() {
		new HttpUtils().send(HttpRequest.HttpMethod.GET, YaMeiURL.GONGLVE_DIANZAN + id,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						AllJson allJson = JSON.parseObject(responseInfo.result, AllJson.class);
						// On a "700" rootcode, the reply's message field is shown as the new like
						// count; any other code leaves the old count and shows a failure toast.
						if ("700".equals(allJson.getRootcode())) {
							textView_dianzanNo.setText(allJson.getMessage());
						} else {
							Toast.makeText(GongLueNeiYe.this, "点赞失败！", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(GongLueNeiYe.this, "访问失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_gonglueBack:
			finish();
			break;
		case R.id.imageView_dianzantubiao:
			dianZan();
			break;
		}
	}
}
