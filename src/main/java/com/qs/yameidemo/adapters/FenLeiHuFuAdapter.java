/*
 * Feeds a list of Goods_Data to a grid and lets each cell's cart icon add that item to the cart on
 * a server. getView reuses cells through a ViewHodler stored as the view's tag, then binds name,
 * price and picture. It also attaches a fresh click listener that captures the current item's id.
 * A click goes ahead only when ReadIfon's getRootcode equals "700"; otherwise a toast asks the
 * user to log in. btn_postTest sends a POST with the goods id, the saved session token and uid,
 * and a quantity of 1. It reacts to the "rootcode" in the JSON reply: "700" shows success, and any
 * other value shows failure and calls ReadIfon.clearData.
 */
package com.qs.yameidemo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.R;
import com.qs.yameidemo.ReadIfon;
import com.qs.yameidemo.javabean.Goods_Data;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
*@Bundle：分类 护肤的GridView适配器
*/
public class FenLeiHuFuAdapter extends BaseAdapter{
	private Context context;
	private List<Goods_Data> list;
	
	public FenLeiHuFuAdapter(Context context, List<Goods_Data> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fenlei_hufu_item, null);
			
			hodler.iv_fenlei_hufu=(ImageView) convertView.findViewById(R.id.iv_fenlei_hufu);
			hodler.textView_title_hufu=(TextView) convertView.findViewById(R.id.textView_title_hufu);
			hodler.textView_price_hufu=(TextView) convertView.findViewById(R.id.textView_price_hufu);
			hodler.imageView_jiarugouwuche_fenlei=(ImageView) convertView.findViewById(R.id.imageView_jiarugouwuche_fenlei);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}	
		
		// The id is read on every bind, and setOnClickListener replaces the old listener. A
		// recycled cell therefore always posts the id of the item it now shows, not the one it
		// showed before. final lets the anonymous listener capture it.
		final String id=list.get(position).getId();		
		//为图片按钮设置监听
		hodler.imageView_jiarugouwuche_fenlei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//判断用户是否已登陆
				if("700".equals(new ReadIfon(context).getRootcode())){
					btn_postTest(id);
				}else{
					Toast.makeText(context, "请先登录！！！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		hodler.textView_title_hufu.setText(list.get(position).getName());
		hodler.textView_price_hufu.setText(list.get(position).getPrice());
		//加载图片
		Picasso.with(context).load(list.get(position).getGoods_img()).into(hodler.iv_fenlei_hufu);
		return convertView;
	}
	static class ViewHodler {
		ImageView iv_fenlei_hufu,imageView_jiarugouwuche_fenlei;
		TextView textView_title_hufu, textView_price_hufu;
	}
	//用POST把信息传给添加购物车的网页
	 public void btn_postTest(String id) {
	        //创建通信类的实例
	        HttpUtils http = new HttpUtils();
	        //创建链接
	        String url = "https://www.shopapp.example/root/buy.php?act=add_to_cart_app";
	        //创建请求参数
	        RequestParams params = new RequestParams();
	        //读取已保存的登录信息
			ReadIfon r=new ReadIfon(context);
			// Both values are sent as read, with no check here; the server's rootcode reply
			// decides whether they were accepted.
			String session_token=r.getSession_token();
		    String uid=r.getUid();
	        
	        //参数名与服务端接口对应
	        params.addBodyParameter("goods_id", id);//商品ID
	        params.addBodyParameter("session_token", session_token);//会话令牌
	        params.addBodyParameter("uid", uid);//用户ID
	        params.addBodyParameter("number", "1");//商品数量 默认为1
	        //发送请求
	        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
	            @Override
	            public void onSuccess(ResponseInfo<String> responseInfo) {
	                String json = responseInfo.result;
	                try {
	                	 JSONObject jsonObject=new JSONObject(json);
						 
						 // getString throws JSONException when the reply is not JSON or lacks
						 // "rootcode". That exception is caught below and only printed, so the
						 // user sees no toast in that case.
						 String rootcode= jsonObject.getString("rootcode");
						 //判断请求是否成功
						 if("700".equals(rootcode)){
							 Toast.makeText(context, "添加成功！", Toast.LENGTH_SHORT).show();
						 }else{
							 Toast.makeText(context, "添加失败,请重新登录！", Toast.LENGTH_SHORT).show();
							 //登录信息错误清除
							 ReadIfon r=new ReadIfon(context);
							 // Reached for any rootcode other than "700", for example an expired
							 // token. The saved login data is cleared here, while a network
							 // failure below leaves it untouched.
							 r.clearData();
						 }
						 
					} catch (JSONException e) {
						e.printStackTrace();
					}
	            }

	            @Override
	            public void onFailure(HttpException error, String msg) {
	                // Covers connection errors and HTTP error statuses, before any reply body is
	                // parsed.
	                Toast.makeText(context, "访问失败", Toast.LENGTH_SHORT).show();
	            }
	        });
	    }
}
