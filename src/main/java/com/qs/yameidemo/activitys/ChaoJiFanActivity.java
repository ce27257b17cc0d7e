package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.qs.yameidemo.R;
import com.qs.yameidemo.adapters.FanLiAdapter;
import com.qs.yameidemo.javabean.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods grid loaded page by page: pull-down reloads from the first page, pull-up appends the next
 * one.
 */
public class ChaoJiFanActivity extends Activity implements OnRefreshListener2<ScrollView>{

	private PullToRefreshScrollView mPullRefreshScrollView;
	private ImageView imageButton_back_chaojifan;
	private GridView gridView;
	
	private List<Goods> list = new ArrayList<Goods>();
	private FanLiAdapter adapter;
	private HttpUtils httpUtils;
	private String url;
	/**
	 * The page number is concatenated straight onto this string, so it must keep ending in
	 * "nextpage=". The first load and pull-down send it with no number.
	 */
	private String baseUrl = "http://www.shop.example/root/taobao_fanli.php?cx_l=1&nextpage=";
	/**
	 * Page counter for pull-up: it starts at 0, and each pull-up adds one before the request, so
	 * two pull-ups request "...nextpage=2".
	 */
	private int nextpage = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉窗口标题
		setContentView(R.layout.chaojifan);
		mPullRefreshScrollView=(PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview_cjf);
		mPullRefreshScrollView.setMode(Mode.BOTH);
		mPullRefreshScrollView.setOnRefreshListener(this);
		
		gridView = (GridView) findViewById(R.id.gridView_cjf);
		gridView.setFocusable(false);
		// The adapter holds this same list instance, so the list is only ever cleared or appended
		// in place. Reassigning it would leave the grid showing stale data.
		adapter = new FanLiAdapter(ChaoJiFanActivity.this, list);
		gridView.setAdapter(adapter);
		
		httpUtils = new HttpUtils();
		url = baseUrl;
		getData();
		getItem();
		
		imageButton_back_chaojifan = (ImageView) findViewById(R.id.imageButton_back_chaojifan);
		imageButton_back_chaojifan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		//下拉刷新
		list.clear();
		adapter.notifyDataSetChanged();
		// getData reads url, not nextpage, so both must be reset together.
		nextpage = 0;
		url = baseUrl;
		getData();
		
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		//上啦加载
		nextpage ++;
		// With nextpage at 3, this requests baseUrl + "3".
		url = baseUrl+nextpage;
		getData();
		
	}
	private void getItem() {
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent intent = new Intent(ChaoJiFanActivity.this, FLJX_Item.class);
				Bundle bundle = new Bundle();
				// The whole Goods object is passed under "goods_url", and FLJX_Item reads that same key.
				bundle.putSerializable("goods_url", list.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
	}
	/**
	 * Asynchronous GET of the current url. On success the response's items are appended and the
	 * grid is refreshed. A failed request or unparsable body leaves the list unchanged, and that
	 * page is not counted, so the next pull-up asks for it again. Either way the refresh
	 * indicator ends when the answer is in.
	 */
	private void getData() {
		httpUtils.send(HttpMethod.GET, url,
			    new RequestCallBack<String>(){

			        @Override
			        public void onFailure(HttpException arg0, String arg1) {
			            if (nextpage > 0) {
			                nextpage--;
			            }
			            mPullRefreshScrollView.onRefreshComplete();
			        }

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						
						String json = responseInfo.result;
						try {
							// Expects a JSON object holding a "goods_data" array. If the key is
							// missing, the resulting exception counts as a failure below.
							JSONArray jsonArray = JSON.parseObject(json).getJSONArray("goods_data");
							List<Goods> listData= JSON.parseArray(jsonArray.toJSONString(), Goods.class);
							// Results are appended, so pages accumulate until a pull-down clears
							// them.
							list.addAll(listData);
							adapter.notifyDataSetChanged();
							mPullRefreshScrollView.onRefreshComplete();
						} catch (Exception e) {
							onFailure(null, e.getMessage());
						}
					}
			});
		
	}
}
