/*
 * Product detail screen. onCreate reads the extras and uses biaozhiNo to pick which id to use: 0
 * takes "id", 1 takes "goods_id". The same choice is repeated for the JSON detail request, the web
 * description page, add-to-cart and the comments screen. getData fills title, prices and main
 * image from a GET reply, while initView loads a separate web page into the WebView. Both buy
 * buttons first require a stored "700" code from ReadIfon and then call buy, which posts the
 * chosen id with quantity 1. The buy-now path also prepares intent_fr, which buy's callback
 * launches once after a successful add; a rejected add clears stored login data through ReadIfon.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qs.yameidemo.MainActivity;
import com.qs.yameidemo.R;
import com.qs.yameidemo.ReadIfon;
import com.squareup.picasso.Picasso;

import org.json.JSONException;

/**
 * 首页商品详情页
 */
public class SYXiangQing extends Activity implements OnClickListener {

	private ImageView imageView_xiangqingshangpintu;// 商品详情图
	private ImageButton imageButton_back_xiangqing;// 返回按钮
	private TextView tv_xqtitles, tv_xiangqingjiage, tv_zhuanguijiaqian,
			tv_shangpinpinjia, tv_zhuanguijiaqianfuhao;// 标题，价格，专柜价，专柜价符号，商品评价
	private ImageButton imageButton_buy;// 立即购买按钮
	private ImageButton imageButton_jiagouquche;// 加购按钮

	private ScrollView scrollView;// 详细信息展示布局
	private WebView webView;

	private HttpUtils httpUtils;
	private String id;// 接收产品id
	private String goods_id;// 接收产品id
	private String url;// 商品详情页的url

	/**
	 * The detail request and the web page are built by appending the chosen product id to these
	 * prefixes.
	 */
	private String str = "http://www.shop.example/root/goods.php?id=";
	private String str_web = "http://www.shop.example/mobile/goods_app.php?id=";

	private String url_web;

	/**
	 * Set only by the buy-now button, then launched and cleared in buy's success callback, so a
	 * later plain add-to-cart does not navigate.
	 */
	private Intent intent_fr;// 立即购买：加入购物车成功后打开购物车

	/**
	 * Bundle.getInt returns 0 when the extra is absent, so a caller that omits biaozhiNo gets the
	 * "id" path.
	 */
	private int biaozhiNo;// 入口标志，0用id，1用goods_id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shouyexiangqing);

		// 判断准备访问哪一个url
		Bundle bundle = getIntent().getExtras();
		goods_id = bundle.getString("goods_id");
		id = bundle.getString("id");
		biaozhiNo = bundle.getInt("biaozhiNo");
		httpUtils = new HttpUtils();
		// For any other biaozhiNo, url stays null and getData is never called, so the title, price
		// and image views stay empty.
		switch (biaozhiNo) {
		case 0:
			url = str + id;
			// getData is started before initView binds the text views; this relies on the
			// asynchronous reply being delivered after onCreate returns, because the callback
			// writes to those fields.
			getData();
			break;
		case 1:
			url = str + goods_id;
			getData();
			break;
		default:
			break;
		}

		initView();

	}

	/**
	 * 初始化各个组件
	 */
	private void initView() {

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.setVerticalScrollBarEnabled(false);

		imageView_xiangqingshangpintu = (ImageView) findViewById(R.id.imageView_xiangqingshangpintu);
		imageButton_back_xiangqing = (ImageButton) findViewById(R.id.imageButton_back_xiangqing);
		imageButton_buy = (ImageButton) findViewById(R.id.imageButton_buy);
		imageButton_jiagouquche = (ImageButton) findViewById(R.id.imageButton_jiagouquche);

		imageButton_back_xiangqing.setOnClickListener(this);
		imageButton_buy.setOnClickListener(this);
		imageButton_jiagouquche.setOnClickListener(this);

		tv_xqtitles = (TextView) findViewById(R.id.tv_xqtitles);
		tv_xiangqingjiage = (TextView) findViewById(R.id.tv_xiangqingjiage);
		tv_zhuanguijiaqian = (TextView) findViewById(R.id.tv_zhuanguijiaqian);
		tv_zhuanguijiaqianfuhao = (TextView) findViewById(R.id.tv_zhuanguijiaqianfuhao);
		tv_zhuanguijiaqianfuhao.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);

		tv_shangpinpinjia = (TextView) findViewById(R.id.tv_shangpinpinjia);
		tv_shangpinpinjia.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webView_xiangqingtu);

		// 判断准备访问哪一个url
		switch (biaozhiNo) {
		case 0:
			url_web = str_web + id;
			break;
		case 1:
			url_web = str_web + goods_id;
			break;
		default:
			break;
		}

		// The long description comes from this web page, not from the JSON reply that getData
		// parses.
		webView.loadUrl(url_web);

	}

	/**
	 * 网络访问数据 并解析JSON数据
	 */
	private void getData() {

		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {

				String json = arg0.result;
				try {
					JSONObject jsonObject = JSON.parseObject(json);

					// A reply without "goods_info" yields null here, and the next getString throws
					// into the empty catch below.
					JSONObject goods_infoDetails = jsonObject
							.getJSONObject("goods_info");

					String goods_name = goods_infoDetails
							.getString("goods_name");// 商品名称
					String shop_price = goods_infoDetails
							.getString("shop_price");// 商品价格
					String market_price = goods_infoDetails
							.getString("market_price");// 转柜价

					String goods_img = goods_infoDetails
							.getString("goods_img");// 商品图片

					tv_xqtitles.setText(goods_name);// 商品名称
					tv_xiangqingjiage.setText(shop_price);// 商品价格
					tv_zhuanguijiaqian.setText(market_price);// 转柜价
					// 给转柜加价加上中间横线
					tv_zhuanguijiaqian.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
					// 详情图片
					Picasso.with(SYXiangQing.this).load(goods_img)
							.into(imageView_xiangqingshangpintu);

				} catch (Exception e) {

				}

			}

			// Transport failure is ignored here; unlike add-to-cart, no toast is shown.
			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}
		});

	}

	/**
	 * 网络请求，从详情页面把商品id，及个人信息通过网络传到购物车
	 */
	public void buy(String id) {

		// 创建HttpUtils对象
		HttpUtils http = new HttpUtils();
		final String url = "https://www.shop.example/root/buy.php?act=add_to_cart_app";
		RequestParams params = new RequestParams();
		ReadIfon r = new ReadIfon(SYXiangQing.this);
		String session_token = r.getSession_token();
		String uid = r.getUid();

		params.addBodyParameter("goods_id", id);
		params.addBodyParameter("session_token", session_token);
		params.addBodyParameter("uid", uid);
		// Each tap adds exactly one unit; two taps send two separate add requests.
		params.addBodyParameter("number", "1");

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						String json = arg0.result;
						try {
							// This callback uses org.json, whose getString throws JSONException
							// when "rootcode" is missing; that is the exception caught below.
							org.json.JSONObject jsonObject = new org.json.JSONObject(json);

							String rootcode = jsonObject.getString("rootcode");

							if ("700".equals(rootcode)) {

								Toast.makeText(SYXiangQing.this, "添加成功！",
										Toast.LENGTH_SHORT).show();
								// Non-null only after buy-now, so plain add-to-cart shows the
								// toast and stays here; clearing it stops a second success from
								// navigating again.
								if (intent_fr != null) {
									startActivity(intent_fr);
									intent_fr = null;
								}

							} else {
								Toast.makeText(SYXiangQing.this,
										"添加失败,请重新登录！", Toast.LENGTH_SHORT).show();
								// Any reply other than "700" wipes the stored login data, so both
								// buy buttons then show the login prompt until the user signs in
								// again.
								ReadIfon r = new ReadIfon(SYXiangQing.this);
								r.clearData();

							}

						} catch (JSONException e) {

							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {

						Toast.makeText(SYXiangQing.this, "访问失败",
								Toast.LENGTH_SHORT).show();
					}

				});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imageButton_back_xiangqing:
			finish();
			break;
		case R.id.imageButton_buy:
			// 把商品加入购物车后跳转到主页面
			ReadIfon ri = new ReadIfon(this);
			String rootcode = ri.getRootcode();
			// The login check reads only the stored code; no request is made when it fails.
			if ("700".equals(rootcode)) {
				intent_fr = new Intent(this, MainActivity.class);
				switch (biaozhiNo) {
				case 0:
					buy(id);
					break;
				case 1:
					buy(goods_id);
					break;
				default:
					break;
				}

				// The extra and flags are set after buy is called; this works because intent_fr is
				// launched only in the later success callback.
				intent_fr.putExtra("type", 1);
				// 回到已有的主页面，关闭其上的页面
				intent_fr.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			} else {

				Toast.makeText(this, "请先登录！！！", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.imageButton_jiagouquche:
			// 在商品详情页面点击加入购物车，就把商品添加到购物车页面

			ReadIfon rif = new ReadIfon(this);
			String rootcodes = rif.getRootcode();
			if ("700".equals(rootcodes)) {

				// Same id selection as buy-now, but intent_fr is not set, so a successful add only
				// shows a toast.
				switch (biaozhiNo) {
				case 0:
					buy(id);
					break;
				case 1:
					buy(goods_id);
					break;
				default:
					break;
				}

			} else {

				Toast.makeText(this, "请先登录！！！", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.tv_shangpinpinjia:// 商品评论

			Intent intent = new Intent(this, ShangPinPingJia.class);
			Bundle bundle = new Bundle();
			// 判断准备访问哪一个url
			switch (biaozhiNo) {
			case 0:
				// ShangPinPingJia reads the product id back under the key "id" whichever branch
				// supplied it.
				bundle.putString("id", id);
				break;
			case 1:
				bundle.putString("id", goods_id);
				break;
			default:
				break;
			}

			intent.putExtras(bundle);
			startActivity(intent);

			break;
		default:
			break;
		}

	}

}
