/*
 * Shows a pull-to-refresh list of group goods fetched page by page over HTTP, topped by a header
 * that holds an auto-scrolling image carousel with indicator dots and three image buttons that
 * open other activities. onCreateView wires the refresh listener, builds the header (which also
 * creates the adapter and sends the first request) and installs the item click listener. The
 * fields list, nextpage and url are shared state: the refresh callbacks change them and then call
 * getData, whose callbacks append results to list or undo the page increment on failure. A Handler
 * message loop advances the carousel every three seconds until onDestroyView removes its pending
 * message.
 */
package com.qs.yameidemo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.qs.yameidemo.MainActivity;
import com.qs.yameidemo.R;
import com.qs.yameidemo.activitys.ChaoJiFanActivity;
import com.qs.yameidemo.activitys.JiuKuaiJiuActivity;
import com.qs.yameidemo.activitys.SYXiangQing;
import com.qs.yameidemo.activitys.ZhiMingShangChengActivity;
import com.qs.yameidemo.adapters.AdvInfo;
import com.qs.yameidemo.adapters.ShouYeAdapter_sy;
import com.qs.yameidemo.adapters.ViewPagerAdapter;
import com.qs.yameidemo.javabean.Group_goods;

import java.util.ArrayList;
import java.util.List;

//首页的Fragment
public class Fragment_shouye_sy extends Fragment implements View.OnClickListener{

	private PullToRefreshListView mPullRefreshListView;
	private View view;
	private HttpUtils httpUtils;
	private String url;
	
	private ViewPager mViewPager;  
    private LinearLayout mDotLayout;  
	//viewpager的适配器
	private ViewPagerAdapter mViewPagerAdapter;
	/**
	 * Carousel entries; their count sets how many dots exist and is the modulus that maps a pager
	 * index to a real image, so the list must be non-empty before initData computes positions.
	 */
	private ArrayList<AdvInfo> list_guanggao = new ArrayList<AdvInfo>(); 
	private ImageView imageView_jiukuaijiu,imageView_chaojifan,imageView_zhimingshangcheng;
	//listView的adapter
	private ShouYeAdapter_sy adapter;
	/**
	 * Backing list handed to ShouYeAdapter_sy; pull-down clears it and each successful response
	 * appends to it, so it holds every page loaded since the last reset.
	 */
	private List<Group_goods> list = new ArrayList<Group_goods>();
	/**
	 * Page 0 is requested with nothing after "nextpage=", and later pages with the number
	 * appended, for example "nextpage=2".
	 */
	private String str = "http://www.store.example/root/group_list.php?nextpage=";
	private int nextpage = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_shouye_sy, null);
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_shouye);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Clearing and notifying before the request empties the visible list at once; if
				// the request then fails, the list stays empty until the next pull.
				list.clear();
				adapter.notifyDataSetChanged();
				nextpage = 0;
				url = str;
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Incremented before the request, so the first pull-up after a reset fetches page
				// 1.
				nextpage++;
				url = str + nextpage;
				getData();
			}
			
		});
		// getHeadView creates the adapter and httpUtils, which both refresh callbacks use through
		// getData.
		getHeadView();
		getItems();
		//注册监听
		((MainActivity) getActivity()).registerMyTouchListener(mTouchListener);
		return view;
	}
	
	
	//获取头部视图
	private void getHeadView(){
		ListView add_view = mPullRefreshListView.getRefreshableView();
		//listview的head布局
		View head = LayoutInflater.from(getActivity()).inflate(R.layout.shouye_head, null);
		mViewPager = (ViewPager) head.findViewById(R.id.viewPager);  
        mDotLayout = (LinearLayout) head.findViewById(R.id.dot_layout);  
		setLinstener();  
        // Needs mViewPager and mDotLayout found above, since it adds the dots and sets the pager
        // adapter.
        initData(); 
        
        imageView_jiukuaijiu = (ImageView) head.findViewById(R.id.imageView_jiukuaijiu);
        imageView_chaojifan = (ImageView) head.findViewById(R.id.imageView_chaojifan);
        imageView_zhimingshangcheng = (ImageView) head.findViewById(R.id.imageView_zhimingshangcheng);
        imageView_jiukuaijiu.setOnClickListener(this);
        imageView_chaojifan.setOnClickListener(this);
        imageView_zhimingshangcheng.setOnClickListener(this);
        
		// ListView on Android versions before 4.4 rejects addHeaderView after setAdapter, so the
		// header is added first.
		add_view.addHeaderView(head);
		adapter = new ShouYeAdapter_sy(getActivity(), list);
		mPullRefreshListView.setAdapter(adapter);
		httpUtils = new HttpUtils();
		// The first load uses the bare base URL, the same request a pull-down makes, with nextpage
		// still 0.
		url = str;
		getData();
	}
	
	//初始化 viewpager的内容
    private void initData() {  
        list_guanggao.add(new AdvInfo(R.drawable.lunbo1, ""));
        list_guanggao.add(new AdvInfo(R.drawable.lunbo2, ""));
        list_guanggao.add(new AdvInfo(R.drawable.lunbo3, ""));
          
        initDots();  
  
        mViewPagerAdapter = new ViewPagerAdapter( list_guanggao, getActivity());  
        mViewPager.setAdapter(mViewPagerAdapter);  
  
        // Integer.MAX_VALUE / 2 is 1073741823, which is 3 × 357913941, so the remainder is 0 and
        // the pager opens on index 1073741823; that index modulo 3 is 0, the first image.
        mViewPager.setCurrentItem((Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2 % list_guanggao.size())); // 无限循环  
  
        // One send starts the loop, because handleMessage reposts the same message each time it
        // runs.
        mMyHandler.sendEmptyMessageDelayed(0, 3000);  
  
        // Sets the dot state for the start page right away, without depending on a page-change
        // callback.
        updateIntroAndDot();  
    }  
    
    // 根据数据的数量,初始化多少个点  
    private void initDots() {  
        // LayoutParams sizes are in pixels: each dot is 8 × 8 and all but the first get a 3 pixel
        // left gap, so three ads give a row 8+3+8+3+8 = 30 pixels wide.
        for (int i = 0; i < list_guanggao.size(); i++) {  
            View dotView = new View(getActivity());  
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(8, 8);  
  
            if (i != 0) {  
                layoutParams.leftMargin = 3;  
            }  
            dotView.setLayoutParams(layoutParams);  
  
            dotView.setBackgroundResource(R.drawable.selector_dot);  
            mDotLayout.addView(dotView);  
        }  
    }  
    
    // 给ViewPager设置页面改变的监听事件  
    private void setLinstener() {  

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  
  
            @Override  
            public void onPageSelected(int position) {  
                // 更新简介和点的位置  
                updateIntroAndDot();  
            }  
  
            @Override  
            public void onPageScrolled(int arg0, float arg1, int arg2) {  
            }  
  
            @Override  
            public void onPageScrollStateChanged(int arg0) {
            }  
        });  
  
    }  
    
    // 根据滑动到的图片来更新简介和点  
    private void updateIntroAndDot() {  

        int currentItem = mViewPager.getCurrentItem();  
        // Index 1073741824, for example, gives 1073741824 % 3 = 1, the second image and second
        // dot.
        int realPos = currentItem % list_guanggao.size();  
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {  
            // Enables only the dot at realPos and disables the rest.
            mDotLayout.getChildAt(i).setEnabled(i == realPos);  
        }  
    }  
    
	//注册到MainActivity的触摸监听
	private MainActivity.MyTouchListener mTouchListener = new MainActivity.MyTouchListener() {
		@Override
		public void onTouchEvent(MotionEvent event) {
			event.getAction();
		};
	};


	//这是点击的项的监听
	private void getItems(){
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),SYXiangQing.class);
				Bundle bundle = new Bundle();
				// Position counts the header added in getHeadView as row 0, so the first goods row
				// arrives as position 1 and maps to list index 0.
				bundle.putString("goods_id", list.get(position-1).getGoods_id());
				bundle.putInt("biaozhiNo", 1);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		});
	}
	
	// 使用Handler
	private Handler mMyHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			// The index keeps growing from about 1.07 billion, and the modulo in updateIntroAndDot
			// folds it back onto the three images.
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);

			// Reposting with what 0 is what onDestroyView's removeMessages(0) cancels.
			mMyHandler.sendEmptyMessageDelayed(0, 3000);
		};
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 视图销毁后停止轮播
		mMyHandler.removeMessages(0);
	}
	
	//获取数据
	private void getData(){
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>(){

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Trace: at page 2 a pull-up asks for page 3; if that fails, nextpage goes back to
				// 2 and the next pull-up asks for page 3 again.
				if (nextpage > 0) { // 没取到的页下次上拉再取
					nextpage--;
				}
				// Reached from both real failures and onSuccess's catch, so the refresh indicator
				// is dismissed on every error path.
				mPullRefreshListView.onRefreshComplete();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
			  String result = responseInfo.result;
			  // If the body is not JSON or has no "group_goods" array, the exception is caught, the
			  // list stays as it was and the page counts as failed.
			  try {
				JSONObject jsonObject = JSON.parseObject(result);	  
				JSONArray jsonArray = jsonObject.getJSONArray("group_goods");
				List<Group_goods> list1 = JSON.parseArray(jsonArray.toJSONString(), Group_goods.class);
				// Appends rather than replaces, which is why pull-down clears the list first; the
				// adapter reads this same list object.
				list.addAll(list1);
				adapter.notifyDataSetChanged();
				mPullRefreshListView.onRefreshComplete();
			  } catch (Exception e) {
				onFailure(null, e.getMessage());
			  }
				
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		// Only the three header images are registered with this listener, in getHeadView.
		switch (v.getId()) {
		// 点击前往九块九的按钮
		case R.id.imageView_jiukuaijiu:
			Intent intent_jkj = new Intent(getActivity(),
					JiuKuaiJiuActivity.class);
			startActivity(intent_jkj);
			break;
		// 点击前往超级范的按钮
		case R.id.imageView_chaojifan:
			Intent intent_cjf = new Intent(getActivity(),
					ChaoJiFanActivity.class);
			startActivity(intent_cjf);
			break;
		// 点击前往知名商城的按钮
		case R.id.imageView_zhimingshangcheng:
			Intent intent_zmsc = new Intent(getActivity(),
					ZhiMingShangChengActivity.class);
			startActivity(intent_zmsc);
			break;
		}
	}

}
