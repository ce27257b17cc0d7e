/*
 * Loads a paged list of goods over HTTP into a GridView inside a pull-to-refresh scroll view. The
 * first load and each pull-down request the bare prefix, a pull-down first clearing the list; each
 * pull-up appends the next page number and adds that page's items to the end. getData is the one
 * request path: on success it parses the group_goods array and appends it, on failure or bad JSON
 * it steps nextpage back, and either way it closes the refresh indicator. Tapping an item opens
 * SYXiangQing with its goods_id.
 */
package com.qs.yameidemo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.qs.yameidemo.MainActivity;
import com.qs.yameidemo.R;
import com.qs.yameidemo.activitys.SYXiangQing;
import com.qs.yameidemo.adapters.ShouYeAdapter_mz;
import com.qs.yameidemo.javabean.Group_goods;

import java.util.ArrayList;
import java.util.List;

public class Fragment_shouye_mzjx extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	private View view;

	// 上下拉
	private PullToRefreshScrollView mPullRefreshScrollView;
	// 设置GridView
	private GridView gridView;
	// http
	private HttpUtils httpUtils;
	// item
	private List<Group_goods> list = new ArrayList<>();
	// 数据加载完成后设置到GirdView上
	private ShouYeAdapter_mz adapter;
	// 记录请求的地址
	private String url;

	// 请求地址前缀, 后面拼接页码
	private String str = "http://www.mall.example/root/mzjx.php?nextpage=";
	// 当前页码
	private int nextpage = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_shouye_mzjx, null);
		// 上下拉
		mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview_meizhuang);
		// BOTH makes a pull down call onPullDownToRefresh and a pull up call onPullUpToRefresh.
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshScrollView.setOnRefreshListener(this);

		// 设置GridView
		gridView = (GridView) view.findViewById(R.id.gridView_meizhuang);
		// 解决GridView嵌套, 焦点的问题
		gridView.setFocusable(false);
		// Item clicks look up list by grid position, so the grid must show list in its own order.
		adapter = new ShouYeAdapter_mz(getActivity(), list);
		gridView.setAdapter(adapter);
		// http设置
		httpUtils = new HttpUtils();
		// 获取url
		url = str;
		// First load: url is the bare prefix and nextpage is still 0.
		getData();

		// 设置item点击事件
		getItem();

		((MainActivity) getActivity()).registerMyTouchListener(mTouchListener);
		return view;
	}

	/**
	 * 
	 * 设置触摸事件
	 * 
	 */
	private MainActivity.MyTouchListener mTouchListener = new MainActivity.MyTouchListener() {

		@Override
		public void onTouchEvent(MotionEvent ev) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;

			case MotionEvent.ACTION_UP:
				break;
			}
		}
	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// The grid is emptied at once, before new data arrives, and nextpage is reset so the next
		// pull-up asks for page 1.
		list.clear();
		adapter.notifyDataSetChanged();
		nextpage = 0;
		url = str;
		// getData only starts the request; the indicator closes when the response arrives.
		getData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// The counter advances before the request, and goes back if that page does not arrive. For
		// example, after two pull-ups the url ends in nextpage=2.
		nextpage++;
		// 拼接url
		url = str + nextpage;
		getData();
	}

	/**
	 * 设置item的点击方法
	 */
	private void getItem() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), SYXiangQing.class);
				Bundle bundle = new Bundle();
				// 获取goods_id
				String goods_id = list.get(position).getGoods_id();
				bundle.putString("goods_id", goods_id);
				// 给详情页的标志位: biaozhiNo
				bundle.putInt("biaozhiNo", 1);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * 请求当前url的数据并加入列表
	 */
	private void getData() {
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On the first load or a pull-down nextpage is already 0 and stays there; after a
				// failed pull-up for page 3 it falls back to 2.
				if (nextpage > 0) { // 没取到的页下次上拉再取
					nextpage--;
				}
				// Closing the indicator on failure as well as on success keeps it from staying in
				// the refreshing state.
				mPullRefreshScrollView.onRefreshComplete();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				String result = responseInfo.result;
				// A body that is not a JSON object holding a group_goods array leaves the list as it
				// was, as a failed request does.
				try {
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
				// 项目中的list(分类)
				JSONArray groupgoodsList = jsonObject.getJSONArray("group_goods");
				// A missing group_goods key gives null, so toJSONString throws and control lands
				// in the catch.
				List<Group_goods> parseArray = JSON.parseArray(groupgoodsList.toJSONString(), Group_goods.class);
				// 将数据与list进行合并
				list.addAll(parseArray);
				// 刷新列表
				adapter.notifyDataSetChanged();
				mPullRefreshScrollView.onRefreshComplete();
				} catch (Exception e) {
					// Sends the parse error through onFailure, so the page counter steps back and
					// the indicator closes just as for a network error.
					onFailure(null, e.getMessage());
				}
			}

		});
	}

}
