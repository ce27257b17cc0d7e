/*
 * Fills a pull-to-refresh list with entries parsed from the "dede" array of a JSON reply to an
 * HTTP GET, and opens a detail screen for a tapped entry. getAdapter has to be called before
 * anything else: it keeps the list view and binds the adapter to the shared list, which both
 * getData callbacks use. Pull-down resets to the base URL, pull-up fetches the following page, and
 * nextpage is stepped back on failure.
 */
package com.qs.yameidemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.activitys.GongLueNeiYe;
import com.qs.yameidemo.adapters.GongLueAdapter;
import com.qs.yameidemo.javabean.Dede;

import java.util.ArrayList;
import java.util.List;

public class GongLve_BaseFragment extends Fragment {
	private GongLueAdapter adapter;
	private List<Dede> list = new ArrayList<Dede>();
	/**
	 * Last page asked for; with a base str ending in a page parameter, the first pull-up requests
	 * str + "1" and the second str + "2".
	 */
	private int nextpage = 0;
	private PullToRefreshListView mPullRefreshListView;

	public void getAdapter(PullToRefreshListView mPullRefreshListView) {
		this.mPullRefreshListView = mPullRefreshListView;
		adapter = new GongLueAdapter(getActivity(), list);
		mPullRefreshListView.setAdapter(adapter);
	}

	public void getData(String url) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
					JSONObject jsonObject = JSON.parseObject(json);
					JSONArray jsonArray = jsonObject.getJSONArray("dede");
					List<Dede> listData = JSON.parseArray(
							jsonArray.toJSONString(), Dede.class);
					list.addAll(listData);
					adapter.notifyDataSetChanged();
					mPullRefreshListView.onRefreshComplete();
				} catch (Exception e) {
					// Parse errors reuse the failure branch, so the list view's refresh state is
					// ended on every reply.
					onFailure(null, e.getMessage());
				}
			}

			// If page 3 fails, nextpage drops to 2 and the next pull-up asks for 3 again; the
			// guard keeps nextpage from going below 0 when the first load fails.
			@Override
			public void onFailure(HttpException error, String msg) {
				if (nextpage > 0) { // 没取到的页下次上拉再取
					nextpage--;
				}
				mPullRefreshListView.onRefreshComplete();
			}
		});
	}

	public void getPullRefresh(final PullToRefreshListView mPullRefreshListView,
			final String str,final String url) {
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Cleared and redrawn before the request, so old rows vanish at once and
						// the reloaded first page is not appended after them.
						list.clear();
						adapter.notifyDataSetChanged();
						nextpage = 0;
						getData(str);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						nextpage = nextpage + 1;
						getData(str + nextpage);
					}
				});
	}
	
	public void getItem(PullToRefreshListView mPullRefreshListView) {
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					Intent intent = new Intent(getActivity(), GongLueNeiYe.class);
					Bundle bundle = new Bundle();
					
					// Only id, title and litpic are passed on, as string extras; position indexes
					// the list directly.
					bundle.putString("id",list.get(position).getId() );
					bundle.putString("title",list.get(position).getTitle() );
					bundle.putString("litpic",list.get(position).getLitpic() );
					intent.putExtras(bundle);
					startActivity(intent);
				
			}
		});
	}
	
}
