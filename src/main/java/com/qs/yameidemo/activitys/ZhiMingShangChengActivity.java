/*
 * Shows a grid of 16 store logos and, when one is tapped, opens ZhiMingWebView with that store's
 * display name and start address in a Bundle under the keys "sc_name" and "url". onCreate removes
 * the title bar before setContentView, because Android rejects window feature requests once
 * content has been added. initView then builds the grid, and getItem attaches the click handler;
 * getItem must run after initView because it uses the gridView field that initView assigns. The
 * grid position links the two halves: cell i shows image[i] and is handled by case i of the
 * switch, so the drawable array and the cases must stay in the same order.
 */
package com.qs.yameidemo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

import com.qs.yameidemo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
*@Bundle：商城品牌
*/

public class ZhiMingShangChengActivity extends Activity{
	private GridView gridView;
	private ImageButton imageButton_back_zmsc;
	/**
	 * Order here is display order and must match the switch cases in getItem. The array holds
	 * exactly 16 ids because the loop in initView reads indexes 0 to 15.
	 */
	private int image[]={R.drawable.tb,R.drawable.tm,R.drawable.jd,R.drawable.sn,R.drawable.gome,R.drawable.ama,R.drawable.dd,R.drawable.yihd,
			R.drawable.van,R.drawable.vip,R.drawable.meituan,R.drawable.nuomi,R.drawable.xiecheng,R.drawable.alilvxing,R.drawable.juhuasuan,
			R.drawable.tiantiantejia};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除TiTle
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载页面
		setContentView(R.layout.zhimingshangcheng);
		//初始化控件
		initView();
		//GridView条目监听
		getItem();
	}
	private void initView() {
		imageButton_back_zmsc=(ImageButton) findViewById(R.id.imageButton_back_zmsc);
		//返回上一个Activity
		imageButton_back_zmsc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		gridView=(GridView) findViewById(R.id.gridView_zhimingshangcheng);
		// Each map holds one entry under "image", an Integer drawable id. SimpleAdapter binds that
		// Integer to R.id.imageView_tu in every inflated zhmishch_gridview_item, setting it as the
		// image resource.
		ArrayList<HashMap<String,Object>> imagelist1=new ArrayList<HashMap<String,Object>>();
		HashMap<String,Object>map;
		// The bound of 16 is fixed rather than taken from image.length. Adding a logo means
		// changing this bound and adding a matching case, or the new logo is never shown or opens
		// nothing.
		for(int i=0;i<16;i++){
			map=new HashMap<String,Object>();
			map.put("image", image[i]);
			imagelist1.add(map);
		}
		SimpleAdapter simpleAdapter=new SimpleAdapter(this, imagelist1,
				R.layout.zhmishch_gridview_item, new String[]{"image"},new int[]{R.id.imageView_tu});
		// The grid ends up with exactly 16 cells, so click positions range from 0 to 15.
		gridView.setAdapter(simpleAdapter);
	}
	private void getItem() {
		//GridView条目键听，跳到对应的URL
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// ZhiMingWebView reads the "sc_name" and "url" extras in its onCreate, so every
				// reachable case must set both keys.
				Intent intent=new Intent(ZhiMingShangChengActivity.this,ZhiMingWebView.class);
				Bundle bundle=new Bundle();
				// position is the tapped cell's index and the same index used into image. For
				// example, the third cell is position 2: it displays image[2], and case 2 supplies
				// the name and address for that logo.
				switch (position) {
				//淘宝
				case 0:
					bundle.putString("sc_name", "淘宝");
					bundle.putString("url", "https://ai.m.taobao.com?pid=mm_110604998_10158781_34164971");
					break;
				//天猫	
				case 1:
					bundle.putString("sc_name", "天猫");
					bundle.putString("url", "https://www.tmall.com/?ali_trackid=2:mm_110604998_13300011_53174772:1460189669_2k3_2145942721");
					break;	
				//京东
				case 2:
					bundle.putString("sc_name", "京东");
					bundle.putString("url", "https://m.jd.com/?cu=true&utm_source=kong&utm_medium=tuiguang&utm_campaign=t_280554794_&utm_term=0ef2d46ca55043efac2d141b3be029f7");
					break;
				//苏宁	
				case 3:
					bundle.putString("sc_name", "苏宁");
					bundle.putString("url", "https://sucs.suning.com/visitor.htm?userId=20707582&webSiteId=0&adInfoId=0&adBookId=0&channel=24&vistURL=http://suning.com");
					break;
				//国美	
				case 4:
					bundle.putString("sc_name", "国美");
					bundle.putString("url", "http://m.gome.com.cn/best_gome.html?cmpid=cps_13070_20000_&sid=13070&wid=20000");
					break;
				//亚马逊	
				case 5:
					bundle.putString("sc_name", "亚马逊");
					bundle.putString("url", "http://www.amazon.cn/?_encoding=UTF8&camp=536&creative=3200&linkCode=ur2&tag=YOUR_ASSOCIATE_TAG");
					break;	
				//当当网
				case 6:
					bundle.putString("sc_name", "当当网");
					bundle.putString("url", "http://union.dangdang.com/transfer.php?from=P-327230&ad_type=10&sys_id=1&backurl=http%3A%2F%2Fwww.dangdang.com");
					break;
				//1号店	
				case 7:
					bundle.putString("sc_name", "1号店");
					bundle.putString("url", "https://click.yhd.com/?ut=1083156031&s=NzBkZTRmNTNkNDI1MjU2N2RjYTU5MjZmOTJiYzk1MWY1NzEwM2EzZGVkOWJmYTAxNTU1NzViMGE4ZWMzYmI3YjU5M2Q1MTBkNDkxZmRiNjRlNzU0ZGRjOTY4Yjk5NjAy&cv=1");
					break;	
				//凡客
				case 8:
					bundle.putString("sc_name", "凡客");
					bundle.putString("url", "http://www.vancl.com?source=shopapp&sourcesuninfo=ad-0-4-0-0-1");
					break;
				//唯品会
				case 9:
					bundle.putString("sc_name", "唯品会");
					bundle.putString("url", "http://click.linktech.cn/?m=vipshop&a=A100212691&l=99999&l_cd1=0&l_cd2=1&u_id=100212691&tu=http%3A%2F%2Fwww.vip.com%2F");
					break;
				//美团	
				case 10:
					bundle.putString("sc_name", "美团");
					bundle.putString("url", "http://re.meituan.com/adv/junglecategory?platform=cps&key=YOUR_MEITUAN_KEY&lon=&lat=&device_type=&device_id=&openid=&wap=1");
					break;
				//糯米	
				case 11:
					bundle.putString("sc_name", "糯米");
					bundle.putString("url", "http://click.linktech.cn/?m=nuomiw&a=A100212691&l=99999&l_cd1=0&l_cd2=1&u_id=100212691&tu=http%3A%2F%2Fm.nuomi.com");
					break;
				//携程	
				case 12:
					bundle.putString("sc_name", "携程");
					bundle.putString("url", "http://www.ctrip.com/?allianceid=312904&ouid=000401app-&utm_medium=&utm_campaign=&utm_source=&isctrip=&Allianceid=312904&sid=792235&OUID=&MultiUnionSupport=true");
					break;
				//阿里旅行	
				case 13:
					bundle.putString("sc_name", "阿里旅行");
					bundle.putString("url", "https://s.click.taobao.com/t?e=m%3D2%26s%3DFckIkmuSLTgcQipKwQzePCperVdZeJviEViQ0P1Vf2kguMN8XjClAr4np40CtGsUcsZy3%2F0IXGBoRwIP1NE7NRyalDJuYBNBLUeJTFuCf1645Wrv9qkHJ5oTgr1w%2FQDpNgYL1oa%2FqkrlSg55GVX5wb6HrfO5RkxhTDv95%2FZM8YIaHks2%2FfPFu3EqY%2Bakgpmw");
					break;
				//聚划算	
				case 14:
					bundle.putString("sc_name", "聚划算");
					bundle.putString("url", "http://s.click.taobao.com/t?e=m%3D2%26s%3DIzVpx29jtG9w4vFB6t2Z2iperVdZeJviEViQ0P1Vf2lyINtkUhsv0M9EwUL6BAhEUukTSLZXHV%2B9AmARIwX9K3HFd9TCmEKTeEV%2BM%2BWE6mfZL%2FrExw0TRqb6h%2BauVgdyXhvQRrBlV3jGDmntuH4VtA%3D%3D&pid=mm_110604998_13300011_53140662");
					break;
				//天天特价
				case 15:
					bundle.putString("sc_name", "天天特价");
					bundle.putString("url", "http://ai.m.taobao.com/bu.html?id=1&pid=mm_110604998_13300011_53134965");
					break;
				// The grid has only 16 cells, so position never leaves 0 to 15 and this branch is
				// never taken.
				default:
					break;
				}
				// The extras go with the intent. The web page opens on top of this grid, so its
				// back button returns here.
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
