/*
 * Feedback screen: the back image finishes the activity, and the send label shares the same click
 * handler, which dispatches on the view id.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.qs.yameidemo.R;

public class SheZhi_FanKui extends Activity implements OnClickListener {

	private ImageButton imageButton_back_yijianfankui;
	private TextView textView_send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yijianfankui);
		imageButton_back_yijianfankui = (ImageButton) findViewById(R.id.imageButton_back_yijianfankui);
		imageButton_back_yijianfankui.setOnClickListener(this);

		textView_send = (TextView) findViewById(R.id.textView_send);
		textView_send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by id; the send case and any other id go straight to break with no
		// action.
		switch (v.getId()) {
		case R.id.imageButton_back_yijianfankui:// 返回键
			finish();
			break;
		case R.id.textView_send:// 发送
			break;
		default:
			break;
		}
	}

}
