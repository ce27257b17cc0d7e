/*
 * Hosts the shared address form in settings. It binds the form to this layout's fields and region
 * buttons, and the save button calls the form's save(). A successful save shows a toast and closes
 * the screen.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.qs.yameidemo.AddressForm;
import com.qs.yameidemo.R;

/**
 * 设置 收货地址管理
 */
public class SheZhi_GuangLiAddRess extends Activity implements OnClickListener {

	private ImageView img_back_shouhuodizhiguanli;// 返回
	private Button button_saveAddress;// 保存
	private AddressForm addressForm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shezhi_shouhuodizhiguanli);

		img_back_shouhuodizhiguanli = (ImageView) findViewById(R.id.img_back_shouhuodizhiguanli);
		button_saveAddress = (Button) findViewById(R.id.button_saveAddress);
		img_back_shouhuodizhiguanli.setOnClickListener(this);
		button_saveAddress.setOnClickListener(this);

		// The form fetches the saved address as soon as it is built, so setContentView must
		// already have run for these lookups to find the views.
		addressForm = new AddressForm(this, (EditText) findViewById(R.id.edt_name_guanli),
				(EditText) findViewById(R.id.edt_telphone_guanli),
				(Button) findViewById(R.id.button_province_guanli),
				(Button) findViewById(R.id.button_city_guanli),
				(Button) findViewById(R.id.button_district_guanli),
				(EditText) findViewById(R.id.edt_address_guanli), new Runnable() {

					@Override
					public void run() {
						Toast.makeText(SheZhi_GuangLiAddRess.this, "保存成功", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back_shouhuodizhiguanli:
			finish();
			break;
		case R.id.button_saveAddress:
			addressForm.save();
			break;
		}
	}
}
