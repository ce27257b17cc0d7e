/*
 * Screen with two image entries that both open ZhiMingWebView on the same Taobao page, passing a
 * title under "sc_name" and the page address under "url" as intent extras. The back image finishes
 * the activity.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.qs.yameidemo.R;

/**
 * 赚钱
 * 
 */
public class TaoBaoFanLiActivity extends Activity implements OnClickListener {

	private ImageView imageButton_back_taobaofanli, imageButton_nfl1,
			imageButton_nfl2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taobaofanli);
		imageButton_back_taobaofanli = (ImageView) findViewById(R.id.imageButton_back_taobaofanli);
		imageButton_nfl1 = (ImageView) findViewById(R.id.imageButton_nfl1);
		imageButton_nfl2 = (ImageView) findViewById(R.id.imageButton_nfl2);
		imageButton_back_taobaofanli.setOnClickListener(this);
		imageButton_nfl1.setOnClickListener(this);
		imageButton_nfl2.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Bundle bundle1;
		Intent intent1;
		// Both image cases build identical extras, so ZhiMingWebView gets the same title and
		// address whichever image is tapped. The keys "sc_name" and "url" must match what
		// ZhiMingWebView reads.
		switch (v.getId()) {
		case R.id.imageButton_back_taobaofanli:// 返回键
			finish();
			break;
		case R.id.imageButton_nfl1:
			intent1 = new Intent(this, ZhiMingWebView.class);
			bundle1 = new Bundle();
			bundle1.putString("sc_name", "淘宝");
			bundle1.putString("url",
					"https://ai.m.taobao.com?pid=YOUR_TAOBAO_PID");
			intent1.putExtras(bundle1);
			startActivity(intent1);
			break;
		case R.id.imageButton_nfl2:
			Intent intent2 = new Intent(this, ZhiMingWebView.class);
			Bundle bundle_tb = new Bundle();
			bundle_tb.putString("sc_name", "淘宝");
			bundle_tb.putString("url",
					"https://ai.m.taobao.com?pid=YOUR_TAOBAO_PID");
			intent2.putExtras(bundle_tb);
			startActivity(intent2);
			break;
		}

	}
}
