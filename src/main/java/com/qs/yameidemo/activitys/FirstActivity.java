/*
 * Splash screen that registers the app's WeChat id, then fades the first welcome image and opens
 * MainActivity after about five seconds. onResume starts the sequence once. A background thread
 * sleeps and posts numbered messages to a Handler created on the main thread, which updates the
 * views and starts the next screen there.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.qs.yameidemo.MainActivity;
import com.qs.yameidemo.R;
import com.qs.yameidemo.wxapi.Constants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class FirstActivity extends Activity{

	private IWXAPI api;
	private ImageView imageView_welcome1;
	private ImageView imageView_welcome2;
	private Handler handler_imageView_DH;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.first);
		imageView_welcome1 = (ImageView) findViewById(R.id.imageView_welcome1);
		imageView_welcome2 = (ImageView) findViewById(R.id.imageView_welcome2);
		
		  // 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		//注册appId
		api.registerApp(Constants.APP_ID);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 只在第一次显示时开始渐隐和计时，回到闪屏页不再重新开始
		if (handler_imageView_DH == null) {
			addAlphaAnimation();
		}
		
	}
	

	// 添加动画效果
	private void addAlphaAnimation() {

		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
		alpha.setDuration(2000);
		imageView_welcome1.startAnimation(alpha);
		// Message timeline from the start: at 0 s a 2 s fade; at 2 s (msg 1) a new 3 s fade; at 3
		// s (msg 2) the image is hidden, one second into that fade; at 5 s (msg 3) MainActivity
		// opens and this screen finishes.
		handler_imageView_DH = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					AlphaAnimation alpha1 = new AlphaAnimation(1.0f, 0.0f);
					alpha1.setDuration(3000);
					imageView_welcome1.startAnimation(alpha1);
					break;
				case 2:
					imageView_welcome1.setVisibility(View.GONE);
					break;
				case 3:
					Intent intent = new Intent(FirstActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
					
					break;

				}
			};
		};
		// Sleeping happens off the main thread so the UI keeps drawing; an interrupt skips the
		// remaining messages, including the one that opens MainActivity.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					handler_imageView_DH.sendEmptyMessage(1);
					Thread.sleep(1000);
					handler_imageView_DH.sendEmptyMessage(2);
					Thread.sleep(2000);
					handler_imageView_DH.sendEmptyMessage(3);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
