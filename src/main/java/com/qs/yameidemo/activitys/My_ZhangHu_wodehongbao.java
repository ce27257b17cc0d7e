/*
 * Shows the signed-in user's red packets in a list. onCreate binds the back button and an adapter
 * over the shared list field, then calls btn_postTest, which posts the stored session token and
 * uid and appends the parsed records. The list always starts with one header row built locally
 * before the request, so the adapter's first item holds column titles and the server records
 * follow it. The request callback runs later and changes that same list, then tells the adapter to
 * redraw; nothing is added unless the reply code is "700".
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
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
import com.qs.yameidemo.adapters.WoDeHongBaoAdapter;
import com.qs.yameidemo.javabean.WoDeHongBao;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包页
 * 
 */
public class My_ZhangHu_wodehongbao extends Activity implements OnClickListener {

	private ImageButton imageButton_back_wodehongbao;// 返回按钮
	private ListView listView;// 用于显示红包数据
	/**
	 * Backing list shared with the adapter by reference; it is filled in place rather than
	 * replaced, which is why notifyDataSetChanged alone is enough to show new rows.
	 */
	private List<WoDeHongBao> list = new ArrayList<WoDeHongBao>();
	private WoDeHongBaoAdapter adapter;// ListView适配器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wodehongbao);

		imageButton_back_wodehongbao = (ImageButton) findViewById(R.id.imageButton_back_wodehongbao);
		imageButton_back_wodehongbao.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.list_content);
		// The adapter must exist before btn_postTest runs, because the success callback calls
		// notifyDataSetChanged on it.
		adapter = new WoDeHongBaoAdapter(this, list);
		listView.setAdapter(adapter);

		btn_postTest();

	}

	public void btn_postTest() {

		// 创建HttpUtils对象
		HttpUtils http = new HttpUtils();
		final String url = "https://www.shop.example/root/login.php?act=bonus";
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(this);
		// Session token and uid are read from ReadIfon on every call and sent only as POST body
		// fields.
		String session_token = r.getSession_token();
		String uid = r.getUid();

		params.addBodyParameter("session_token", session_token);
		params.addBodyParameter("uid", uid);

		// 表头行
		WoDeHongBao hongBao = new WoDeHongBao();
		hongBao.setBonus_sn("红包序号");
		hongBao.setType_name("红包名称");
		hongBao.setType_money("红包金额");
		hongBao.setMin_goods_amount("最小订单金额");
		hongBao.setUse_enddate("截至使用日期");
		hongBao.setStatus("红包状态");

		// The header row is added synchronously, before the request is sent, so it stays at index
		// 0 even though server records arrive later; each further call to btn_postTest would add
		// another header row.
		list.add(hongBao);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						String json = arg0.result;
						try {
							JSONObject jsonObject = JSON.parseObject(json);
							String rootcode = jsonObject.getString("rootcode");
							// Only "700" counts as success; any other code leaves just the header
							// row on screen, with no message.
							if ("700".equals(rootcode)) {

								JSONArray jsonArray = jsonObject
										.getJSONArray("bonus");
								List<WoDeHongBao> listData = JSON.parseArray(
										jsonArray.toJSONString(),
										WoDeHongBao.class);
								// addAll appends after the header row, so with two returned
								// packets the list holds three items: header, then the two records
								// in reply order.
								list.addAll(listData);
								adapter.notifyDataSetChanged();
							}

						} catch (Exception e) {
							// A missing "bonus" array makes toJSONString throw on null, and that
							// lands here too, so a bad reply only prints a trace and leaves the
							// list as it was.
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Transport failures show a short toast; the header row stays in the list.
						Toast.makeText(My_ZhangHu_wodehongbao.this, "访问失败",
								Toast.LENGTH_SHORT).show();

					}
				});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imageButton_back_wodehongbao:
			finish();
			break;

		default:
			break;
		}

	}

}
