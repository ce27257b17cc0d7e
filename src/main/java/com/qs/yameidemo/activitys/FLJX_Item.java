/*
 * Opens one product's page in a WebView inside the app. It expects to be started with a
 * Serializable Goods under "goods_url", as ChaoJiFanActivity's grid taps do. The page loads from
 * that object's goods_url. Links are followed in place only when they use http or https.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.qs.yameidemo.R;
import com.qs.yameidemo.javabean.Goods;

public class FLJX_Item extends Activity {

	private RelativeLayout re_fanlilan;
	private WebView webView;
	private ImageButton imageButton_fljxBack;
	private Goods goods;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉窗口标题
		setContentView(R.layout.fljx_item);
		initView();
	}

	private void initView() {
		
		imageButton_fljxBack = (ImageButton) findViewById(R.id.imageButton_fljxBack);
		imageButton_fljxBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		re_fanlilan = (RelativeLayout) findViewById(R.id.re_fanlilan);

		webView = (WebView) findViewById(R.id.webView);
		// getExtras and the cast assume the starting intent carries a Goods under "goods_url". If
		// it has no extras or the wrong type, onCreate throws.
		goods = (Goods) getIntent().getExtras().getSerializable("goods_url");
		// 支持javascript
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 启用DOM存储
		webSettings.setDomStorageEnabled(true);
		// Uses cached resources only while they are fresh, and the network otherwise.
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.loadUrl(goods
				.getGoods_url());
		// 处理intent协议
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load the link itself. Returning true for any
				// other scheme, such as intent:, makes the WebView drop the link, and no other
				// handler is called.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					return false;
				}
				// Other schemes are not loaded
				else {
					return true;
				}
			}
		});

	}
}
