/*
 * Shows a list of articles loaded page by page over HTTP inside a pull-to-refresh scroll view;
 * pulling down reloads from the first page and pulling up fetches the next. The root view is built
 * once and kept in a field, so later onCreateView calls reuse it, keep the loaded list and skip
 * the initial request. The refresh callbacks set nextpage and url and then call getData, whose
 * callbacks append parsed items to the list the adapter reads or roll the page back on failure.
 * Tapping a row opens GongLueNeiYe with that article's id, title and litpic.
 */
package com.qs.yameidemo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.R;
import com.qs.yameidemo.activitys.GongLueNeiYe;
import com.qs.yameidemo.adapters.GongLueAdapter;
import com.qs.yameidemo.javabean.Dede;

import java.util.ArrayList;
import java.util.List;

//专题攻略列表的Fragment
public class Fragment_zhuantigonglue_zong extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView>{
	private View view;
	private PullToRefreshScrollView mPullRefreshScrollView;
	private GongLueAdapter adapter;
	private ListView listView_gongluezong;
	private HttpUtils httpUtils;
	private String url;
	private List<Dede> list = new ArrayList<Dede>();
	private String str = "http://www.store.example/root/dede_wenzhang.php?nextpage=";
	private int nextpage = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The null check makes view setup, the adapter and the first request run once per fragment
		// instance, not each time the view is recreated.
		if(view == null){
		view = inflater.inflate(R.layout.fragment_zhuantigonglue_zong, null);
		mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview_gongluezong);
		//设置上拉加载下拉刷新
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		//添加监听器
		mPullRefreshScrollView.setOnRefreshListener(this);
		//实例化listView
		listView_gongluezong = (ListView) view.findViewById(R.id.listView_gongluezong);
		//取消listView的焦点
		listView_gongluezong.setFocusable(false);
		//取消ListView的滚动条
		listView_gongluezong.setVerticalScrollBarEnabled(false);
		//取消scrollview的滚动条
		mPullRefreshScrollView.setVerticalScrollBarEnabled(false);
		adapter = new GongLueAdapter(getActivity(), list);
		listView_gongluezong.setAdapter(adapter);
		httpUtils = new HttpUtils();
		url = str;
		getData();
		}
		
		//复用已创建的view时,先从原父布局中移除
		ViewGroup parent = (ViewGroup) view.getParent();
		if(parent != null){
			parent.removeView(view);
		}
		// Runs on every creation; setting the listener again replaces the previous one.
		getItem();
		return view;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		// The list empties at once and page 0 is requested with the bare base URL, nothing after
		// "nextpage=".
		list.clear();
		adapter.notifyDataSetChanged();
		nextpage = 0;
		url = str;
		getData();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		// The first pull-up after a reset asks for "nextpage=1"; a failed request rolls nextpage
		// back so the same page is retried.
		nextpage++;
		url = str + nextpage;
		getData();
	}
	
	//获取listView中item的点击事件
	private void getItem(){
		listView_gongluezong.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),GongLueNeiYe.class);
				Bundle bundle = new Bundle();
				// This ListView has no header, so position indexes list directly.
				bundle.putString("id", list.get(position).getId());
				bundle.putString("title", list.get(position).getTitle());
				bundle.putString("litpic", list.get(position).getLitpic());
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		});
	}
	
	//获取数据
	private void getData(){
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>(){

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (nextpage > 0) { // 没取到的页下次上拉再取
					nextpage--;
				}
				// Reached from both real failures and onSuccess's catch, so the refresh indicator
				// is dismissed on every error path.
				mPullRefreshScrollView.onRefreshComplete();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
			  String result = responseInfo.result;
			  try {
				JSONObject jsonObject = JSON.parseObject(result);	  
				// A missing "dede" array or non-JSON body ends in the catch below and counts as a
				// failure: the list stays unchanged.
				JSONArray jsonArray = jsonObject.getJSONArray("dede");
				List<Dede> list1 = JSON.parseArray(jsonArray.toJSONString(), Dede.class);
				// Items are appended to the same list the adapter holds, and notifyDataSetChanged
				// makes the ListView redraw them.
				list.addAll(list1);
				adapter.notifyDataSetChanged();
				mPullRefreshScrollView.onRefreshComplete();
			  } catch (Exception e) {
				onFailure(null, e.getMessage());
			  }
				
			}
			
		});
	}

}
