/*
 * Lets the signed-in user file a rebate request for an order and lists the requests already filed.
 * On creation it fetches that list with the session token and uid from ReadIfon. Submitting posts
 * the order number and the code of the mall picked in the spinner. On a "700" reply it empties the
 * shared list and fetches it again so the new entry appears. The spinner listener keeps fanli_no
 * in step with the selection, and btn_shenqing reads it when the form is submitted.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.R;
import com.qs.yameidemo.ReadIfon;
import com.qs.yameidemo.adapters.WoDeFanLIAdapter;
import com.qs.yameidemo.javabean.WoDeFanLi;

import java.util.ArrayList;
import java.util.List;

/**
 * @name 申请返利
 */
public class My_ZhangHu_wodefanli extends Activity implements View.OnClickListener {
	private Spinner spinner; // 选择网站
	private ArrayAdapter<String> spinner_adapter; // 选择网站适配器
	/**
	 * Codes "1" to "3" follow the order of mallNames; this starting value matches position 0, so
	 * the field is set even before any selection event arrives.
	 */
	private String fanli_no = "1"; // 默认为淘宝
	private EditText editText_dingdanbianhao; // 订单编号
	private ImageButton imageButton_back_wodefanli, imageButton_tiaojiaoshenqing; // 返回箭头，提交申请
	private TextView textView_yincang, tv_fanlitiaoli; // 隐藏信息，返利条例
	private List<WoDeFanLi> list = new ArrayList<WoDeFanLi>(); // 返利列表
	private WoDeFanLIAdapter adapter; // 显示返利列表
	private ListView listView_wodefanli; // 显示返利列表
	/**
	 * Index order matters: SpinnerSelectedListener turns positions 0, 1 and 2 into codes "1", "2"
	 * and "3", so reordering or adding names needs a matching case.
	 */
	private static final String[] mallNames = { "淘宝", "天猫", "京东" }; // 网站

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wodefanli);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		spinner = (Spinner) findViewById(R.id.spinner_gouwushangcheng); // 选择网站
		spinner_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				mallNames);
		spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinner_adapter);
		spinner.setOnItemSelectedListener(new SpinnerSelectedListener()); // 监听网站
		spinner.setVisibility(View.VISIBLE);

		editText_dingdanbianhao = (EditText) findViewById(R.id.editText_dingdanbianhao); // 订单编号

		textView_yincang = (TextView) findViewById(R.id.textView_yincang); // 隐藏返利信息

		imageButton_back_wodefanli = (ImageButton) findViewById(R.id.imageButton_back_wodefanli); // 返回箭头
		imageButton_tiaojiaoshenqing = (ImageButton) findViewById(R.id.imageButton_tiaojiaoshenqing); // 提交返利信息
		tv_fanlitiaoli = (TextView) findViewById(R.id.tv_fanlitiaoli); // 返利条例

		imageButton_back_wodefanli.setOnClickListener(this);
		imageButton_tiaojiaoshenqing.setOnClickListener(this);
		tv_fanlitiaoli.setOnClickListener(this);
		textView_yincang.setOnClickListener(this);

		listView_wodefanli = (ListView) findViewById(R.id.listView_wodefanli);
		adapter = new WoDeFanLIAdapter(this, list);
		listView_wodefanli.setAdapter(adapter);

		// Runs after the adapter is set so the callback can fill list straight away.
		btn_MyFanLi(); // 获取返利信息
	}

	/**
	 * 监听网站Spinner选择事件
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
			// Example: choosing the third entry gives position 2 and sets fanli_no to "3"; a
			// position with no case leaves the previous code unchanged.
			switch (position) {
				case 0:
					fanli_no = "1"; // 淘宝
					break;
				case 1:
					fanli_no = "2"; // 天猫
					break;
				case 2:
					fanli_no = "3"; // 京东
					break;
			}
		}

		/**
		 * Keeps the last chosen code when the selection is cleared.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	}

	/**
	 * 隐藏提示信息，显示返利信息
	 */
	public void getVisible() {
		// The hint keeps its layout space while the list becomes visible.
		textView_yincang.setVisibility(View.INVISIBLE);
		listView_wodefanli.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取返利信息
	 */
	public void btn_MyFanLi() {
		HttpUtils http = new HttpUtils();
		String url = "https://www.backend.example/root/login.php?act=fanli_apply";
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(My_ZhangHu_wodefanli.this); // 读取session，uid
		String session_token = r.getSession_token();
		String uid = r.getUid();

		params.addBodyParameter("session_token", session_token);
		params.addBodyParameter("uid", uid);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
					JSONObject jsonObject = JSON.parseObject(json);
					String rootcode = jsonObject.getString("rootcode");
					if ("700".equals(rootcode)) { // 返回成功
						// Reads the list key; if it is absent the next line throws, the catch only
						// logs it, and the current list stays as it was.
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						List<WoDeFanLi> listData = JSON.parseArray(jsonArray.toJSONString(),
								WoDeFanLi.class);
						// The hint is hidden only when at least one entry came back.
						if (listData.size() != 0) {
							getVisible();
						}
						// Appends, so a caller that wants a fresh list must clear it first, as
						// btn_shenqing does.
						list.addAll(listData);
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(My_ZhangHu_wodefanli.this, "访问失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 申请返利
	 */
	public void btn_shenqing() {
		HttpUtils http = new HttpUtils();
		String url = "https://www.backend.example/root/login.php?act=in_taobao_fanli";
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(My_ZhangHu_wodefanli.this); // 读取session，uid
		String session_token = r.getSession_token();
		String uid = r.getUid();
		// Only the order number is checked; session_token and uid are sent as ReadIfon returns
		// them.
		final String dd_no = editText_dingdanbianhao.getText().toString().trim(); // 订单编号
		if (TextUtils.isEmpty(dd_no)) { // 没有订单编号时不访问服务器
			Toast.makeText(My_ZhangHu_wodefanli.this, "请输入订单编号", Toast.LENGTH_LONG).show();
			editText_dingdanbianhao.requestFocus();
			return;
		}

		params.addBodyParameter("session_token", session_token);
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("dd_no", dd_no); // 订单编号
		// The mall code is sent under fanli_name, and its value is whichever code the spinner last
		// set.
		params.addBodyParameter("fanli_name", fanli_no); // 网站
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				// Starts as null so a body that fails to parse falls through to the failure toast
				// below.
				String rootcode = null;
				try {
					JSONObject jsonObject = JSON.parseObject(json);
					rootcode = jsonObject.getString("rootcode");
				} catch (Exception e) {
					e.printStackTrace(); // 返回的不是JSON：申请失败
				}
				// Putting the constant first turns a null rootcode into a failed request rather
				// than an exception.
				if ("700".equals(rootcode)) {
					Toast.makeText(My_ZhangHu_wodefanli.this, "申请成功！", Toast.LENGTH_SHORT).show();
					// Clears and notifies before refetching because btn_MyFanLi appends; without
					// this, each submission would repeat the existing entries.
					list.clear();
					adapter.notifyDataSetChanged();
					btn_MyFanLi();
				} else {
					Toast.makeText(My_ZhangHu_wodefanli.this, "申请失败，请重新申请！！！",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Only transport failures arrive here; a rejected request comes back through
				// onSuccess with another rootcode.
				Toast.makeText(My_ZhangHu_wodefanli.this.getApplicationContext(), "访问失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回箭头
		case R.id.imageButton_back_wodefanli:
			finish();
			break;

		// 提交申请
		case R.id.imageButton_tiaojiaoshenqing:
			btn_shenqing();
			break;

		// 返利条例
		case R.id.tv_fanlitiaoli:
			Intent intent = new Intent(My_ZhangHu_wodefanli.this, FanLiTiaoLi.class);
			startActivity(intent);
			break;

		// 隐藏返利信息
		case R.id.textView_yincang:
			// Hides the hint only; the list's visibility is not changed here.
			textView_yincang.setVisibility(View.INVISIBLE);
			break;
		}
	}
}
