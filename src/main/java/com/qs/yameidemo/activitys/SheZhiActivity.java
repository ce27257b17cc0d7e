/*
 * Settings screen: it shows the cache size reported by ClearAll, opens the feedback, submission
 * and address screens, clears the cache after a confirmation dialog, and logs out by posting the
 * stored session token. Every exit sets a result code for the caller. Code 3 is set for the back
 * image, the back key or a logout the server did not confirm. Code 2 is set for a confirmed
 * logout, which also clears the ReadIfon data. The cache size and its TextView are static so that
 * the static cleanInternalCache can report and reset them, which relies on initView having run
 * first.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.ClearAll;
import com.qs.yameidemo.R;
import com.qs.yameidemo.ReadIfon;
import com.qs.yameidemo.javabean.User;

/**
 * 设置界面的Acitvity
 * 
 */
public class SheZhiActivity extends Activity implements OnClickListener {

	private ImageButton imageButton_back_shezhi;
	private TextView textView_yijianfankui, textView_wodetougao,  textView_shouhuodizhi, textView_jianchagengxin,
			textView_qingchuhuancun;
	/**
	 * Filled once in initView and not refreshed after clearing, so the success toast shows the
	 * size from before the clear.
	 */
	private static String size;
	private static TextView tv_size;
	private Button button_tuichu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shezhi);
		initView();
	}

	/**
	 * If ClearAll throws, the error is only printed, tv_size keeps its layout text, and size keeps
	 * its earlier value (null on the first start).
	 */
	private void initView() {
		tv_size = (TextView) findViewById(R.id.tv_size);
		try {
			size = ClearAll.getTotalCacheSize(this);
			tv_size.setText(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		textView_yijianfankui = (TextView) findViewById(R.id.textView_yijianfankui);
		textView_wodetougao = (TextView) findViewById(R.id.textView_wodetougao);
		textView_shouhuodizhi = (TextView) findViewById(R.id.textView_shouhuodizhi);
		textView_jianchagengxin = (TextView) findViewById(R.id.textView_jianchagengxin);
		textView_qingchuhuancun = (TextView) findViewById(R.id.textView_qingchuhuancun);
		button_tuichu = (Button) findViewById(R.id.button_tuichu);

		imageButton_back_shezhi = (ImageButton) findViewById(R.id.imageButton_back_shezhi);
		imageButton_back_shezhi.setOnClickListener(this);
		button_tuichu.setOnClickListener(this);
		textView_yijianfankui.setOnClickListener(this);
		textView_wodetougao.setOnClickListener(this);
		textView_shouhuodizhi.setOnClickListener(this);
		textView_jianchagengxin.setOnClickListener(this);
		textView_qingchuhuancun.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_back_shezhi:// 返回键，与back键相同
			// Result code 3 means the screen was left without logging out; the back key and an
			// unconfirmed logout set the same code.
			setResult(3, new Intent());
			finish();
			break;
		case R.id.button_tuichu:// 退出，先确认
			AlertDialog.Builder builder = new AlertDialog.Builder(SheZhiActivity.this);
			builder.setTitle("小雅提示");
			builder.setMessage("确定退出账户？");
			// 确定 is set as the negative button and is the only choice that sends the logout
			// request; 取消 is the positive button and just closes the dialog.
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							btn_postTest();
						}

					});
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

				}

			});
			AlertDialog dialog = builder.create();
			dialog.show();
			break;
		case R.id.textView_yijianfankui:// 一件反馈
			Intent intent_fankui = new Intent(this, SheZhi_FanKui.class);
			startActivity(intent_fankui);
			break;
		case R.id.textView_wodetougao:// 我的投稿
			Intent intent_tougao = new Intent(this, SheZhi_TouGao.class);
			startActivity(intent_tougao);
			break;
		case R.id.textView_shouhuodizhi:// 收货地址
			 // A ReadIfon root code of "700" counts as logged in; any other value, including null,
			 // shows a login prompt and clears the stored data.
			 ReadIfon rr=new ReadIfon(this);
			 String rootCode2=rr.getRootcode();
			if("700".equals(rootCode2)){
			Intent intent_address = new Intent(this,
					SheZhi_GuangLiAddRess.class);
			startActivity(intent_address);
			}else{
				Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
				 rr.clearData();
			}
			break;
		case R.id.textView_qingchuhuancun:// 清除缓存
			cleanInternalCache(this);
			break;
		}
	}

	/**
	 * 清除缓存弹框
	 */
	public static void cleanInternalCache(final Context context) {
		// Takes any Context, but on confirm it writes to the static size and tv_size fields that
		// initView sets; an exception while clearing is caught and printed, and no toast is shown.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("小雅提示");
		builder.setMessage("确定清除缓存？");
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						try {
							ClearAll.clearAllCache(context);
							Toast.makeText(context, "清除成功" + size,
									Toast.LENGTH_SHORT).show();
							// The label is reset to "0 K" only after clearAllCache and the toast
							// run without throwing.
							tv_size.setText("0 K");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}

		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 退出登陆
	 * 
	 */
	public void btn_postTest() {
		/* 退出登录请求 */
		HttpUtils http = new HttpUtils();
		String url = "https://www.app.example/root/login.php?act=logout";
		// The stored session token goes out as a form body field of the POST.
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(SheZhiActivity.this);
		String session_token = r.getSession_token();
		params.addBodyParameter("session_token", session_token);

		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json=responseInfo.result;
				 User user;
				 // A body that fastjson cannot parse is treated the same as a rejected logout.
				 try {
					 user=JSON.parseObject(json,User.class);
				 } catch (Exception e) {
					 user=null; // 返回的不是JSON：退出失败
				 }
				 // Only a parsed User with root code "700" clears the stored data and finishes
				 // with result 2. Anything else finishes with result 3 and leaves the stored data
				 // in place.
				 if(user!=null&&"700".equals(user.getRootcode())){
					Toast.makeText(getApplicationContext(), "退出成功！", Toast.LENGTH_SHORT).show();
					 ReadIfon r = new ReadIfon(SheZhiActivity.this);
					 r.clearData();
					Intent intent=new Intent();
					setResult(2, intent);
					finish();
				 }else{
					 Intent intent=new Intent();
						setResult(3, intent);
					 finish();
				 }
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On a network failure, the screen stays open and no result is set, so the user
				// can retry.
				Toast.makeText(getApplicationContext(), "访问失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 按下 back键 关闭activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按下的如果是BACK，同时没有重复
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			 
			//直接返回
			Intent intent=new Intent();
			setResult(3, intent);
			finish();
			// Only the first BACK event (repeat count 0) finishes with result 3. Repeats and all
			// other keys return false without calling super.
			return true;
		}
		return false;
	}
}
