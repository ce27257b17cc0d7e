/*
 * Invite screen that shows a scrollable layout with its vertical scroll bar hidden and finishes
 * when the back image is tapped.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.qs.yameidemo.R;

public class YaoQingHaoYouActivity extends Activity {
	private ImageView imageButton_back_yaoqinghaoyou;
	private ScrollView scrollView_yaoqinghaoyou;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yaoqinghaoyou);
		scrollView_yaoqinghaoyou = (ScrollView) findViewById(R.id.scrollView_yaoqinghaoyou);
		// This only hides the bar's drawing; the content still scrolls.
		scrollView_yaoqinghaoyou.setVerticalScrollBarEnabled(false);
		imageButton_back_yaoqinghaoyou = (ImageView) findViewById(R.id.imageButton_back_yaoqinghaoyou);
		imageButton_back_yaoqinghaoyou
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Returns to the previous activity without setting a result.
						finish();
					}
				});
	}
}
