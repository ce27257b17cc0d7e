/*
 * Shows a paged grid of goods fetched from a fixed endpoint inside a pull-to-refresh scroll view.
 * Pulling down clears the shared list and reloads from the start. Pulling up advances nextpage and
 * appends the next page, so list holds every page fetched since the last reset. Both paths set url
 * and call getData, whose callbacks fill list, refresh the adapter and stop the refresh animation.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.R;
import com.qs.yameidemo.adapters.FanLiAdapter;
import com.qs.yameidemo.javabean.Goods;

import java.util.ArrayList;
import java.util.List;

public class JiuKuaiJiuActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	private PullToRefreshScrollView mPullRefreshScrollView; // 下拉刷新
	private ImageView imageButton_back; // 返回箭头
	private List<Goods> list = new ArrayList<Goods>(); // 存放接口数据
	private GridView gridView; // 显示网格
	private FanLiAdapter adapter; // 数据适配器
	private HttpUtils httpUtils; // 网络数据
	private String url; // 网络链接
	private String str = "http://www.backend.example/root/taobao_fanli.php?cx_l=2&nextpage="; // 九块九
	private int nextpage = 0; // 下一页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jiukuaijiu);

		// 刷新
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview_jiujiujiu);
		// BOTH enables pull-down and pull-up, which arrive at the two OnRefreshListener2 callbacks
		// below.
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshScrollView.setOnRefreshListener(this);

		gridView = (GridView) findViewById(R.id.gridView_jiukuaijiu);
		gridView.setFocusable(false);
		// The adapter gets the list that getData fills, and every change to that list is followed
		// by notifyDataSetChanged.
		adapter = new FanLiAdapter(this, list);
		gridView.setAdapter(adapter);
		httpUtils = new HttpUtils();
		url = str;
		getData();

		getItem();

		imageButton_back = (ImageView) findViewById(R.id.imageButton_back_jiukuaijiu);
		imageButton_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		list.clear();
		// Notifies right after clearing so the grid empties before the new first page arrives.
		adapter.notifyDataSetChanged();
		nextpage = 0;
		url = str;
		getData();

	}

	/**
	 * 加载
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Increments before building the url, so from 0 the first pull-up requests str + 1;
		// onFailure undoes the increment.
		nextpage++;
		url = str + nextpage;
		getData();
	}

	/**
	 * 数据点击事件
	 */
	private void getItem() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(JiuKuaiJiuActivity.this, FLJX_Item.class);
				Bundle bundle = new Bundle();
				// position indexes list directly, which relies on the adapter showing list's items
				// in the same order.
				bundle.putSerializable("goods_url", list.get(position));
				intent.putExtras(bundle); // 传值
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取网络数据
	 */
	private void getData() {
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
					// Expects an object with a goods_data array; a missing key or a non-JSON body
					// throws and lands in the catch.
					JSONArray jsonArray = JSON.parseObject(json).getJSONArray("goods_data");
					List<Goods> listData = JSON.parseArray(jsonArray.toJSONString(), Goods.class);
					list.addAll(listData);
					adapter.notifyDataSetChanged();
					mPullRefreshScrollView.onRefreshComplete();
				} catch (Exception e) {
					// Routes parse errors into onFailure so the page counter is rolled back and
					// the refresh indicator still stops.
					onFailure(null, e.getMessage());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Example: with nextpage at 2, a pull-up makes it 3; if that request fails it
				// drops back to 2, and the next pull-up asks for page 3 again.
				if (nextpage > 0) { // 没取到的页下次上拉再取
					nextpage--;
				}
				// Needed on failure too, or the pull indicator keeps spinning.
				mPullRefreshScrollView.onRefreshComplete();
			}
		});
	}

}
