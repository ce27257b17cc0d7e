/*
 * Submission screen that only shows its layout and finishes, with no result set, when the back
 * image button is tapped.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;

import com.qs.yameidemo.R;

/**
 * 我要投稿Activity
 */
public class SheZhi_TouGao extends Activity {

	private ImageButton imageButton_back_woyaotougao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.woyaotougao);
		imageButton_back_woyaotougao = (ImageButton) findViewById(R.id.imageButton_back_woyaotougao);
		// An anonymous listener is enough because the back button is the only view handled here.
		imageButton_back_woyaotougao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
