/*
 * Uses the shared address form on the cart path: the finish button saves, and only after the
 * server accepts the address does onSaved open the checkout screen and close this one.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.qs.yameidemo.AddressForm;
import com.qs.yameidemo.R;

/**
 * 收货地址（购物车去结算），保存后进入结算中心
 */
public class ShouHuoDiZhi extends Activity implements OnClickListener {

	private ImageButton shouhuodizhi_back, imageButton_wanchengkuang;// 返回，完成
	private AddressForm addressForm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shouhuodizhi);

		shouhuodizhi_back = (ImageButton) findViewById(R.id.shouhuodizhi_back);
		imageButton_wanchengkuang = (ImageButton) findViewById(R.id.imageButton_wanchengkuang);
		shouhuodizhi_back.setOnClickListener(this);
		imageButton_wanchengkuang.setOnClickListener(this);

		// The form starts loading the saved address in its constructor, so the layout has to be
		// set before this call.
		addressForm = new AddressForm(this, (EditText) findViewById(R.id.edt_name),
				(EditText) findViewById(R.id.edt_telphone), (Button) findViewById(R.id.button_province),
				(Button) findViewById(R.id.button_city), (Button) findViewById(R.id.button_district),
				(EditText) findViewById(R.id.edt_address), new Runnable() {

					@Override
					public void run() {
						startActivity(new Intent(ShouHuoDiZhi.this, JieSuanZhongXin.class));
						// Finishing removes the form from the back stack, so Back from checkout
						// skips it.
						finish();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shouhuodizhi_back:
			finish();
			break;
		case R.id.imageButton_wanchengkuang:
			addressForm.save();
			break;
		}
	}
}
