/*
 * Shows one store page inside a WebView, with a header naming the store. It reads "sc_name" and
 * "url" from the launching Intent's extras and puts the name in the header. It turns on
 * JavaScript, zoom controls and DOM storage before loading the address. A WebViewClient keeps http
 * and https navigation inside the WebView and drops links with any other scheme.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qs.yameidemo.R;

/**
*@Bundle：品牌商城的webView
*/
public class ZhiMingWebView extends Activity{
	private ImageButton imageButton_zmscBack;
	private WebView webView;
	private RelativeLayout re_zmsc;
	private TextView tv_shangchengName;
	private String sc_name;
	private String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//窗口设置
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhimingshangcheng_item);
		//点击Back键 返回上一级布局
		imageButton_zmscBack=(ImageButton) findViewById(R.id.imageButton_zmscBack);
		imageButton_zmscBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//初始化控件
		re_zmsc=(RelativeLayout) findViewById(R.id.re_zmsc);
		tv_shangchengName=(TextView) findViewById(R.id.tv_shangchengName);
		webView=(WebView) findViewById(R.id.webView_zmsc);
		//接收来自上一个布局中的值
		Bundle bundle=this.getIntent().getExtras();
		sc_name= bundle.getString("sc_name");
		url= bundle.getString("url");
		//加载相应的商城名
		tv_shangchengName.setText(sc_name);
		//加载WEB
		WebSettings webSettings=webView.getSettings();
		//支持javascript
		webSettings.setJavaScriptEnabled(true);
		// 设置可以支持缩放 
        webSettings.setBuiltInZoomControls(true); 
        // 启用DOM存储 
        webSettings.setDomStorageEnabled(true);
        // LOAD_DEFAULT uses cached pages according to their HTTP cache headers and otherwise
        // fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The check is case-sensitive and prefix-only. A tapped link such as "tel:" or an
				// app-specific scheme returns true and silently does nothing, while "https:..."
				// returns false and loads in place.
				if(!url.startsWith("http:")&&!url.startsWith("https:")){
					return true;
				}
                //http/https地址返回false，交给WebView加载；其它类型返回true，自行拦截
				return false;
			}
		});
	}
}
