/*
 * Shows the shopping cart with its total price and count, and a checkout button that opens
 * ShouHuoDiZhi only when the list has items. The list, adapter, views and activity are static
 * fields, so clear_gouwuche and btn_postTest can be called without an instance. Both use what the
 * last onCreateView stored, and that must have run first. btn_postTest posts the stored session
 * token and uid to the cart url. On root code "700" it replaces the list with the returned goods
 * and shows the totals from the same JSON.
 */
package com.qs.yameidemo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.R;
import com.qs.yameidemo.ReadIfon;
import com.qs.yameidemo.activitys.ShouHuoDiZhi;
import com.qs.yameidemo.adapters.GouwucheAdapter;
import com.qs.yameidemo.javabean.Gouwuche_Goods;
import com.qs.yameidemo.javabean.Gouwuche_Root;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_gouwuche extends Fragment {
	private static Gouwuche_Root gouwuche_root;
	/**
	 * Static, so every instance and every new adapter share one list, and its contents outlive the
	 * view.
	 */
	private static List<Gouwuche_Goods> list = new ArrayList<Gouwuche_Goods>();
	private static GouwucheAdapter adapter;
	private static ListView listView;
	private static TextView textView_totlePrice;
	private static TextView textView_totleCount;
	private static Activity mActivity;
	private Button button_qujiesuan;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gouwuche, null);
		
		textView_totlePrice = (TextView) view.findViewById(R.id.textView_totlePrice);
		textView_totleCount = (TextView) view.findViewById(R.id.textView_totleCount);
		button_qujiesuan = (Button) view.findViewById(R.id.button_qujiesuan);
		button_qujiesuan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks the shared list, which holds whatever the last cart response or clear
				// left there.
				if (list.size()==0) {
					Toast.makeText(mActivity, "请添加结算商品！", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(getActivity(),ShouHuoDiZhi.class);
					startActivity(intent);
				}
			}
		});
		
		listView = (ListView) view.findViewById(R.id.listView_gouwuche);
		
		// Stored for the static methods, which need a context for Toast and ReadIfon.
		mActivity = getActivity();
		// A new adapter is made over the same static list each time the view is built, replacing
		// the one the static methods notify.
		adapter = new GouwucheAdapter(mActivity, list);
		
		listView.requestLayout();
	    listView.setAdapter(adapter);
		
		 return view;
	}
	//清空购物车列表
	public static void clear_gouwuche(){
		// Resets only what is on screen and in the list to "0.00" and "0". The server is not
		// contacted.
		list.clear();
		adapter.notifyDataSetChanged();
		textView_totlePrice.setText("0.00");
		textView_totleCount.setText("0");
	}

	public static void btn_postTest() {
		HttpUtils http = new HttpUtils();
	    String url = "https://www.shop.example/root/cart.php";
	    RequestParams params = new RequestParams();
	  
	    //POST请求参数
	    final ReadIfon r = new ReadIfon(mActivity);
	    // Read from ReadIfon at the time of each call, so a later login is picked up by the next
	    // request.
	    String session_token = r.getSession_token();
	    String uid = r.getUid();
	    params.addBodyParameter("session_token", session_token);
	    params.addBodyParameter("uid", uid);
	  
	    //发送请求
	    http.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {
	    @Override
	    public void onSuccess(ResponseInfo<String> responseInfo) {
	    	String json = responseInfo.result;
	    	try {
	    		// Only "700" in this response shows the cart; any other value clears the stored data.
	    		gouwuche_root = JSON.parseObject(json, Gouwuche_Root.class);
	    		if ("700".equals(gouwuche_root.getRootcode())) {
		    		// Emptied before adding, so repeated calls replace the items instead of
		    		// duplicating them.
		    		if (list.size()>0) {
		    			list.clear();
					}
		    		try {
		    			// If getGoods returns null, the NullPointerException is caught and the
		    			// list stays empty, but the adapter is still notified and the totals are
		    			// still read.
		    			if (gouwuche_root.getGoods().size()>0) {
		    				List<Gouwuche_Goods> listData = gouwuche_root.getGoods();
			    			list.addAll(listData);
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
		    		
		    		adapter.notifyDataSetChanged();
		    		
					// The totals come from a second parse of the same text with org.json. If
					// "total" or either field is missing, JSONException is caught below, leaving
					// the list updated and the old totals showing.
					JSONObject jsonObject = new JSONObject(json);
					JSONObject jsonObject2 = jsonObject.getJSONObject("total");
					String goods_price = jsonObject2.getString("goods_price");
					String real_goods_count = jsonObject2.getString("real_goods_count");
					textView_totlePrice.setText(goods_price);
					textView_totleCount.setText(real_goods_count);
				}else{
					ReadIfon r1 = new ReadIfon(mActivity);
		    		r1.clearData();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    }
	    @Override
	    public void onFailure(HttpException error, String msg) {
	    	// A failed request only shows a toast. The list and totals keep their previous values.
	    	Toast.makeText(mActivity, "访问失败", Toast.LENGTH_SHORT).show();
	    }
	    });
	}

}
