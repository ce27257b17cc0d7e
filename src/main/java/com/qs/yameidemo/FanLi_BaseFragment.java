/*
 * Fills a pull-to-refresh grid with goods fetched as JSON by HTTP GET, one page per request, and
 * opens a detail screen when an item is tapped. getAdapter must run first, because it stores the
 * grid and binds the adapter to the shared list that getData fills; getPullRefresh and getItem
 * then wire up the gestures. Pull-down empties the list and loads the base URL, and pull-up
 * appends the next page. A failed page rolls nextpage back, so the same page is asked for again.
 */
package com.qs.yameidemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.activitys.FLJX_Item;
import com.qs.yameidemo.adapters.FanLiAdapter;
import com.qs.yameidemo.javabean.Goods;

import java.util.ArrayList;
import java.util.List;

public class FanLi_BaseFragment extends Fragment {
	private FanLiAdapter adapter;
	/**
	 * The adapter renders this same list, so it is only changed in place, and every change is
	 * followed by notifyDataSetChanged.
	 */
	private List<Goods> list = new ArrayList<Goods>();
	/**
	 * Number of the last page requested; 0 stands for the base URL with no suffix.
	 */
	private int nextpage = 0;
	private PullToRefreshGridView mPullRefreshGridView;

	public void getAdapter(PullToRefreshGridView mPullRefreshGridView) {
		this.mPullRefreshGridView = mPullRefreshGridView;
		adapter = new FanLiAdapter(getActivity(), list);
		mPullRefreshGridView.setAdapter(adapter);
	}

	public void getData(String url) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
					JSONObject jsonObject = JSON.parseObject(json);
					JSONArray jsonArray = jsonObject.getJSONArray("goods_data");
					List<Goods> listData = JSON.parseArray(
							jsonArray.toJSONString(), Goods.class);
					// Appends rather than replaces, so pages accumulate; a pull-down clears the
					// list before asking again.
					list.addAll(listData);
					adapter.notifyDataSetChanged();
					mPullRefreshGridView.onRefreshComplete();
				} catch (Exception e) {
					// Bad JSON or a missing goods_data array throws inside the try and goes down
					// the failure path, so the page counter is still rolled back and the refresh
					// spinner still stops.
					onFailure(null, e.getMessage());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (nextpage > 0) { // 没取到的页下次上拉再取
					nextpage--;
				}
				mPullRefreshGridView.onRefreshComplete();
			}
		});
	}

	public void getPullRefresh(final PullToRefreshGridView mPullRefreshGridView,
			final String str,final String url) {
		mPullRefreshGridView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						list.clear();
						adapter.notifyDataSetChanged();
						nextpage = 0;
						getData(str);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// The page number is joined to str as text: str plus "1" on the first
						// pull-up, str plus "2" on the next.
						nextpage = nextpage + 1;
						getData(str + nextpage);
					}
				});
	}
	
	public void getItem(PullToRefreshGridView mPullRefreshGridView) {
		mPullRefreshGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), FLJX_Item.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("goods_url", list.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
