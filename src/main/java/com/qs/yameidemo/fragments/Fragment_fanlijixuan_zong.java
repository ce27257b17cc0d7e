/*
 * Shows Goods in a grid inside a scroll view that can be pulled down or up, and four image
 * shortcuts that each open an activity. The view is built once and kept in a field: later
 * onCreateView calls only detach it from its old parent and return it, and only the first build
 * starts a fetch. Pull-down empties the list and reloads the base url, while pull-up raises
 * nextpage and fetches str plus that number. getData appends each response to the list the adapter
 * shares, and a tap on a grid cell opens FLJX_Item with that Goods.
 */
package com.qs.yameidemo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.qs.yameidemo.activitys.ChaoJiFanActivity;
import com.qs.yameidemo.activitys.FLJX_Item;
import com.qs.yameidemo.activitys.JiuKuaiJiuActivity;
import com.qs.yameidemo.activitys.TaoBaoFanLiActivity;
import com.qs.yameidemo.activitys.YaoQingHaoYouActivity;
import com.qs.yameidemo.adapters.FanLiAdapter;
import com.qs.yameidemo.javabean.Goods;

import java.util.ArrayList;
import java.util.List;

public class Fragment_fanlijixuan_zong extends Fragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {
	private FanLiAdapter adapter;
	private GridView gridView_fanlizong;
	private List<Goods> list = new ArrayList<Goods>();
	private HttpUtils httpUtils;
	private String url;
	/**
	 * Ends in "nextpage=" so a page number can be appended. The first request uses it with nothing
	 * appended; after two pull-ups the url is str plus "2".
	 */
	private String str = "http://www.shop.example/root/taobao_fanli.php?nextpage=";
	private PullToRefreshScrollView mPullRefreshScrollView;
	/**
	 * Counts the pull-ups since the last reset to 0. onFailure lowers it again.
	 */
	private int nextpage = 0; // 页码
	
	/**
	 * Kept across onCreateView calls so the list and scroll state survive when the fragment's view
	 * is recreated.
	 */
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(view==null){
			view = inflater.inflate(R.layout.fragment_fanlijixuan_zong, null);
			
			mPullRefreshScrollView = (PullToRefreshScrollView)view.findViewById(R.id.pull_refresh_scrollview_fanlijingxuan);
			// BOTH turns on both gestures, which call onPullDownToRefresh and onPullUpToRefresh.
			mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
			mPullRefreshScrollView.setOnRefreshListener(this);
			
			ImageView imageView_cjf = (ImageView)view.findViewById(R.id.imageView_cjf);
			ImageView imageView_jkj = (ImageView)view.findViewById(R.id.imageView_jkj);
			ImageView imageView_tbfl = (ImageView)view.findViewById(R.id.imageView_tbfl);
			ImageView imageView_yqhy = (ImageView)view.findViewById(R.id.imageView_yqhy);
			imageView_cjf.setOnClickListener(this);
			imageView_jkj.setOnClickListener(this);
			imageView_tbfl.setOnClickListener(this);
			imageView_yqhy.setOnClickListener(this);
			
			gridView_fanlizong = (GridView) view.findViewById(R.id.gridView_fanlizong);
			// Keeps the grid from taking focus inside the scroll view.
			gridView_fanlizong.setFocusable(false);
			mPullRefreshScrollView.setVerticalScrollBarEnabled(false);
			// The adapter holds this same list object, so addAll or clear on it, followed by
			// notifyDataSetChanged, updates the grid.
			adapter = new FanLiAdapter(getActivity(), list);
			gridView_fanlizong.setAdapter(adapter);

			httpUtils = new HttpUtils();
			url = str;
			getData();
		}
		// A kept view may still be attached to the container from an earlier onCreateView, and
		// Android throws if a view that already has a parent is added again.
		ViewGroup parent = (ViewGroup) view.getParent();
		//从parent中移除view
		if(parent!=null){
			parent.removeView(view);
		}
		
		// Runs on every onCreateView. Each call replaces the previous listener rather than adding
		// another one.
		getItem();
		
		return view;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Emptied and redrawn before the request, so the grid is blank until the first page
		// arrives.
		list.clear();
		adapter.notifyDataSetChanged();
		nextpage = 0;
		url = str;
		// The refresh indicator stays while the request is running, and closes when it is answered.
		getData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// From 0 this becomes 1 and the url becomes str plus "1". If the fetch fails, onFailure
		// puts nextpage back to 0.
		nextpage++;
		url = str+nextpage;
		getData();
	}

	private void getItem(){
		gridView_fanlizong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(),FLJX_Item.class);
				Bundle bundle = new Bundle();
				// The clicked Goods is passed whole under the key "goods_url".
				bundle.putSerializable("goods_url", list.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Fetches the current url and appends its "goods_data" array to the list, in the order
	 * responses arrive. A failure or a body without that array leaves the list as it was, and that
	 * page is not counted, so the next pull-up asks for it again.
	 */
	private void getData() {
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
				JSONObject json_obj = JSON.parseObject(json);
				JSONArray jsonArray = json_obj.getJSONArray("goods_data");
				
				List<Goods> listData = JSON.parseArray(jsonArray.toJSONString(),Goods.class);
				list.addAll(listData);
				
				adapter.notifyDataSetChanged();
				mPullRefreshScrollView.onRefreshComplete();
				} catch (Exception e) {
					// Parse errors, including a missing array that gives a null jsonArray, take
					// the same path as a network failure. onFailure ignores its null error
					// argument.
					onFailure(null, e.getMessage());
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				// The guard keeps the counter at 0 when the first page or a pull-down fetch fails.
				if (nextpage > 0) {
					nextpage--;
				}
				// Called on both success and failure, so the pull indicator is dismissed either
				// way.
				mPullRefreshScrollView.onRefreshComplete();
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Each shortcut id opens its own activity. Any other view is ignored.
		switch (v.getId()) {
		case R.id.imageView_cjf:
			Intent intent_cjf = new Intent(getActivity(), ChaoJiFanActivity.class);
			startActivity(intent_cjf);
			break;
		case R.id.imageView_jkj:
			Intent intent_jkj = new Intent(getActivity(), JiuKuaiJiuActivity.class);
			startActivity(intent_jkj);
			break;
		case R.id.imageView_tbfl:
			Intent intent_tbfl = new Intent(getActivity(), TaoBaoFanLiActivity.class);
			startActivity(intent_tbfl);
			break;
		case R.id.imageView_yqhy:
			Intent intent_yqhy = new Intent(getActivity(), YaoQingHaoYouActivity.class);
			startActivity(intent_yqhy);
			break;
		default:
			break;
		}
	}
}
