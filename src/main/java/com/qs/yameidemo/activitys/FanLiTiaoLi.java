/*
 * Shows a static screen from the fanlitiaoli layout with no title bar. Its only behaviour is the
 * back button, which finishes the activity.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;

import com.qs.yameidemo.R;

public class FanLiTiaoLi extends Activity {

	private ImageButton imageButton_back_fanlitiaoli;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉窗口标题
		setContentView(R.layout.fanlitiaoli);
		imageButton_back_fanlitiaoli = (ImageButton) findViewById(R.id.imageButton_back_fanlitiaoli);
		imageButton_back_fanlitiaoli.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}

}
