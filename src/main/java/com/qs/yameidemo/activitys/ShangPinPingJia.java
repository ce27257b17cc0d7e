/*
 * Lists the comments for one product. onCreate takes the product id from the "id" extra, appends
 * it to the comment query prefix and starts a GET, after binding the adapter to the shared list
 * field. The reply's "comment_data" array is parsed into Comment_data objects, appended to that
 * list, and the adapter is told to redraw. Parse errors and transport failures are ignored,
 * leaving the list empty.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.R;
import com.qs.yameidemo.adapters.PinglunAdapter;
import com.qs.yameidemo.javabean.Comment_data;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论页
 * 
 */
public class ShangPinPingJia extends Activity {

	private HttpUtils httpUtils;
	private ListView listView;
	private ImageButton imageButton_back;
	private String s_id;// 接收商品id
	private String url;// 商品评论页的url
	private String str = "http://www.shop.example/root/comment.php?g_id=";
	/**
	 * Shared with the adapter by reference and filled in place, so notifyDataSetChanged is enough
	 * to show new rows.
	 */
	private List<Comment_data> list = new ArrayList<Comment_data>();
	private PinglunAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shangpinpingjia);
		listView = (ListView) findViewById(R.id.listView_pinglun);

		listView.setVerticalScrollBarEnabled(false);

		adapter = new PinglunAdapter(this, list);
		listView.setAdapter(adapter);
		Bundle bundle = getIntent().getExtras();
		s_id = bundle.getString("id");
		// For id "42", the request goes to the comment prefix followed by 42.
		url = str + s_id;
		httpUtils = new HttpUtils();
		// The adapter is attached before this call so the success callback's notifyDataSetChanged
		// has a list to refresh.
		getData();

		imageButton_back = (ImageButton) findViewById(R.id.imageButton_back_pinglun);
		imageButton_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 网络访问数据 并解析JSON数据
	 */
	private void getData() {

		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {

				String json = arg0.result;
				try {
					JSONObject jsonObject = JSON.parseObject(json);

					JSONArray jsonArray = jsonObject
							.getJSONArray("comment_data");
					List<Comment_data> listData = JSON.parseArray(
							jsonArray.toJSONString(), Comment_data.class);
					// Records are appended without clearing first; onCreate calls getData only
					// once, so each comment appears once.
					list.addAll(listData);
					adapter.notifyDataSetChanged();

				} catch (Exception e) {

				}

			}

			// Transport failure shows nothing; the screen just stays empty.
			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}
		});

	}

}
