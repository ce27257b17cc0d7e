/*
 * Shows one category list, chosen by the integer "lei_No" extra, and pages through it with
 * pull-to-refresh. onCreate builds the first URL, binds that list's adapter, starts the first GET,
 * then wires one item-click handler and one refresh handler for the same mode. Each getData method
 * appends the JSON array it parses to a list its adapter shares, so a pull-down must clear that
 * list before fetching again. A pull-up bumps the shared nextpage counter and rebuilds the URL,
 * and a failed or unparsable response rolls the counter back.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.qs.yameidemo.R;
import com.qs.yameidemo.adapters.FenLeiFanLiAdapter;
import com.qs.yameidemo.adapters.FenLeiHuFuAdapter;
import com.qs.yameidemo.adapters.GongLueAdapter;
import com.qs.yameidemo.javabean.Dede;
import com.qs.yameidemo.javabean.Goods;
import com.qs.yameidemo.javabean.Goods_Data;

import java.util.ArrayList;
import java.util.List;

public class FenLei_fl extends Activity implements OnClickListener {

	private PullToRefreshListView mPullRefreshListView;
	private HttpUtils httpUtils;

	/**
	 * Unlike the other three bases, this one already ends in "nextpage=", so page numbers are
	 * appended directly, and the first request in mode 5 sends that parameter with no value.
	 */
	private String str_jiukuaijiu = "http://www.store.example/root/taobao_fanli.php?cx_l=2&nextpage=";
	/**
	 * These bases are completed by appending the id, c_id or p_id extra; paging then adds
	 * "&nextpage=N" after it.
	 */
	private String str_gl = "http://www.store.example/root/dede_wenzhang.php?typeid=";
	private String str_hf = "http://www.store.example/root/category.php?c_id=";
	private String str_cjfl = "http://www.store.example/root/taobao_fanli.php?p_id=";
	/**
	 * One counter is shared by every list type. Pull-down resets it, so the next pull-up asks for
	 * page 1 again.
	 */
	private int nextpage = 0;
	/**
	 * Current request URL for each mode, rebuilt before every getData call, which passes it to
	 * httpUtils.send when called.
	 */
	private String url_hufu;
	private String url_gonglue;
	private String url_chaojifanli;
	private String url_jiukuaijiu;
	
	
	/**
	 * Each list is handed to its adapter at creation and is only ever cleared or appended to,
	 * never replaced, so the adapter keeps the same instance; list_chaojifanli serves both modes 4
	 * and 5.
	 */
	private List<Dede> list_gonglue = new ArrayList<Dede>(); // 攻略
	private List<Goods_Data> list_hufu = new ArrayList<Goods_Data>(); // 护肤和彩妆
	private List<Goods> list_chaojifanli = new ArrayList<Goods>(); // 超级返利

	private TextView textView_fenleiName;
	private ImageButton imageButton_fenleimingBack;

	/**
	 * Mode selector: 1 uses list_gonglue, 2 and 3 share list_hufu and differ only in title, 4 and
	 * 5 share list_chaojifanli but use different URLs.
	 */
	private int lei_No;
	/**
	 * Only the extra matching the mode is used: id for mode 1, c_id for 2 and 3, p_id for 4; mode
	 * 5 uses none.
	 */
	private String id;
	private String c_id;
	private String p_id;

	private FenLeiFanLiAdapter adapter_chaojifanli;
	private FenLeiHuFuAdapter adapter_hufu;
	private GongLueAdapter adapter_gonglue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fenlei_fl);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list_fenlei);
		textView_fenleiName = (TextView) findViewById(R.id.textView_fenleiName);
		imageButton_fenleimingBack = (ImageButton) findViewById(R.id.imageButton_fenleimingBack);
		imageButton_fenleimingBack.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		lei_No = bundle.getInt("lei_No");
		id = bundle.getString("id");
		c_id = bundle.getString("c_id");
		p_id = bundle.getString("p_id");
		httpUtils = new HttpUtils();
		// Each case runs the same order: URL, adapter on the list view, first fetch, title, click
		// handler, refresh handler. Any other lei_No value sets none of these, leaving an empty
		// list and sending no request.
		switch (lei_No) {
		case 1:
			url_gonglue = str_gl + id;
			adapter_gonglue = new GongLueAdapter(FenLei_fl.this, list_gonglue);
			mPullRefreshListView.setAdapter(adapter_gonglue);
			getData();
			textView_fenleiName.setText("攻略");
			getItem_gonglue();
			pullRefresh_gongLue();
			break;
		case 2:
			url_hufu = str_hf + c_id;
			adapter_hufu = new FenLeiHuFuAdapter(FenLei_fl.this, list_hufu);
			mPullRefreshListView.setAdapter(adapter_hufu);
			getData2();
			textView_fenleiName.setText("护肤");
			getItem_hufu();
			pullRefresh_hufu();
			break;
		case 3:
			url_hufu = str_hf + c_id;
			adapter_hufu = new FenLeiHuFuAdapter(FenLei_fl.this, list_hufu);
			mPullRefreshListView.setAdapter(adapter_hufu);
			getData2();
			textView_fenleiName.setText("彩妆");
			getItem_hufu();
			pullRefresh_hufu();
			break;
		case 4:
			url_chaojifanli = str_cjfl + p_id;
			adapter_chaojifanli = new FenLeiFanLiAdapter(FenLei_fl.this,
					list_chaojifanli);
			mPullRefreshListView.setAdapter(adapter_chaojifanli);
			getData3();
			textView_fenleiName.setText("超级返利");
			getItem_chaojifanli();
			pullRefresh_chaojifanli();
			break;
		case 5:
			// No id is appended here; paging in mode 5 appends only the bare page number.
			url_jiukuaijiu = str_jiukuaijiu;
			adapter_chaojifanli = new FenLeiFanLiAdapter(FenLei_fl.this,
					list_chaojifanli);
			mPullRefreshListView.setAdapter(adapter_chaojifanli);
			getData4();
			textView_fenleiName.setText("9块9包邮");
			getItem_chaojifanli();
			pullRefresh_chaojiukuaijiu();
		}

	}

	// 攻略下拉刷新
	private void pullRefresh_gongLue() {
		// Pull-down empties the list and refreshes the view first, because onSuccess appends and
		// would otherwise duplicate rows; then it resets paging and fetches the base URL.
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				list_gonglue.clear();
				adapter_gonglue.notifyDataSetChanged();
				nextpage = 0;
				url_gonglue = str_gl + id;
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: after the first page nextpage is 0, so the first pull-up asks for
				// nextpage=1 and the next for nextpage=2.
				nextpage++;
				url_gonglue = str_gl + id + "&nextpage=" + nextpage;
				getData();
			}

		});
	}

	private void pullRefresh_hufu() {
		// Same pattern as pullRefresh_gongLue, against list_hufu, url_hufu and getData2.
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				list_hufu.clear();
				adapter_hufu.notifyDataSetChanged();
				nextpage = 0;
				url_hufu = str_hf + c_id;
				getData2();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				nextpage++;
				url_hufu = str_hf + c_id + "&nextpage=" + nextpage;
				getData2();
			}

		});
	}

	private void pullRefresh_chaojifanli() {
		// Same pattern, against list_chaojifanli, url_chaojifanli and getData3.
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				list_chaojifanli.clear();
				adapter_chaojifanli.notifyDataSetChanged();
				nextpage = 0;
				url_chaojifanli = str_cjfl + p_id;
				getData3();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				nextpage++;
				url_chaojifanli = str_cjfl + p_id + "&nextpage=" + nextpage;
				getData3();
			}

		});
	}

	private void pullRefresh_chaojiukuaijiu() {
		// Same list and adapter as mode 4, but the URL comes from the jiukuaijiu base and the
		// fetch from getData4.
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				list_chaojifanli.clear();
				adapter_chaojifanli.notifyDataSetChanged();
				nextpage = 0;
				url_jiukuaijiu = str_jiukuaijiu;
				getData4();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				nextpage++;
				// Example: nextpage 3 gives the base URL ending in "nextpage=3".
				url_jiukuaijiu = str_jiukuaijiu + nextpage;
				getData4();
			}

		});
	}

	private void getItem_chaojifanli() {
		// Used by both modes 4 and 5, since both fill list_chaojifanli; opens FLJX_Item for the
		// clicked row.
		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FenLei_fl.this, FLJX_Item.class);
				Bundle bundle = new Bundle();
				// The whole Goods object is passed under the key "goods_url".
				bundle.putSerializable("goods_url", list_chaojifanli.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	private void getItem_gonglue() {
		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FenLei_fl.this, GongLueNeiYe.class);
				Bundle bundle = new Bundle();
				// The detail screen receives the row's id, title and litpic as separate strings
				// rather than the Dede object.
				bundle.putString("id", list_gonglue.get(position).getId());
				bundle.putString("title", list_gonglue.get(position).getTitle());
				bundle.putString("litpic", list_gonglue.get(position).getLitpic());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	private void getItem_hufu() {
		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FenLei_fl.this, SYXiangQing.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", list_hufu.get(position).getId());
				// biaozhiNo is fixed at 0 for every row opened from this screen.
				bundle.putInt("biaozhiNo", 0);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	// 获取数据
	private void getData() {
		httpUtils.send(HttpMethod.GET, url_gonglue, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
					// The response must be an object holding a "dede" array. A missing key or
					// unparsable body counts as a failure below, which leaves the list unchanged.
					JSONArray jArray = JSON.parseObject(json).getJSONArray("dede");
					List<Dede> list = JSON.parseArray(jArray.toJSONString(), Dede.class);
					list_gonglue.addAll(list);
					adapter_gonglue.notifyDataSetChanged();
					mPullRefreshListView.onRefreshComplete();
				} catch (Exception e) {
					// Parse errors are routed through onFailure with a null error, so they get the
					// same page rollback and spinner stop as network errors.
					onFailure(null, e.getMessage());
				}
			}

			// On a network failure the list keeps its previous rows, and a page that did not
			// arrive is not counted, so the next pull-up asks for it again.
			@Override
			public void onFailure(HttpException error, String msg) {
				// Example: a pull-up moves nextpage from 2 to 3; on failure it returns to 2, so
				// the next pull-up requests 3 again. A failed pull-down leaves it at 0.
				if (nextpage > 0) {
					nextpage--;
				}
				// The refresh indicator is stopped on both the success and failure paths.
				mPullRefreshListView.onRefreshComplete();
			}
		});
	}

	private void getData2() {
		httpUtils.send(HttpMethod.GET, url_hufu, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
					// This endpoint's array sits under "goods_data" and is parsed into Goods_Data
					// rows.
					JSONArray jsonArray = JSON.parseObject(json).getJSONArray("goods_data");
					List<Goods_Data> list = JSON.parseArray(jsonArray.toJSONString(), Goods_Data.class);
					list_hufu.addAll(list);
					adapter_hufu.notifyDataSetChanged();
					mPullRefreshListView.onRefreshComplete();
				} catch (Exception e) {
					onFailure(null, e.getMessage());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (nextpage > 0) {
					nextpage--;
				}
				mPullRefreshListView.onRefreshComplete();
			}
		});
	}

	private void getData3() {
		httpUtils.send(HttpMethod.GET, url_chaojifanli, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				try {
					// Same key as getData2, but parsed into Goods, the element type of
					// list_chaojifanli.
					JSONArray jArray = JSON.parseObject(json).getJSONArray("goods_data");
					List<Goods> list = JSON.parseArray(jArray.toJSONString(), Goods.class);
					// Modes 4 and 5 both append into this list, through getData3 or getData4.
					list_chaojifanli.addAll(list);
					adapter_chaojifanli.notifyDataSetChanged();
					mPullRefreshListView.onRefreshComplete();
				} catch (Exception e) {
					onFailure(null, e.getMessage());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (nextpage > 0) {
					nextpage--;
				}
				mPullRefreshListView.onRefreshComplete();
			}
		});
	}

	/**
	 * Identical to getData3 except that it reads url_jiukuaijiu; both fill the same list and
	 * adapter.
	 */
	private void getData4() {
		httpUtils.send(HttpMethod.GET, url_jiukuaijiu, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String string = responseInfo.result;
				try {
					JSONArray jArray = JSON.parseObject(string).getJSONArray("goods_data");
					List<Goods> jiukuaijius = JSON.parseArray(jArray.toJSONString(), Goods.class);
					list_chaojifanli.addAll(jiukuaijius);
					adapter_chaojifanli.notifyDataSetChanged();
					mPullRefreshListView.onRefreshComplete();
				} catch (Exception e) {
					onFailure(null, e.getMessage());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// This is the same nextpage counter that every other mode's callbacks adjust.
				if (nextpage > 0) {
					nextpage--;
				}
				mPullRefreshListView.onRefreshComplete();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any other id is ignored.
		switch (v.getId()) {
		case R.id.imageButton_fenleimingBack:
			finish();
			break;
		}
	}

}
