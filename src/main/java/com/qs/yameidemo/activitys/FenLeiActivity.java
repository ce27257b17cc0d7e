/*
 * Builds a category screen of four image-and-label grids in one scroll view and turns a tap on any
 * cell into a launch of FenLei_fl. Each grid is filled from a pair of parallel drawable and text
 * arrays. initView must run before getItem, because getItem attaches listeners to the grid fields
 * that initView looks up. Each tap sends an int under "lei_No" that names the grid: 1 to 4, or 5
 * for the last cell of the fourth grid. It also sends one string, whose key depends on the grid. A
 * toggle moves the scroll view between the top and a 700-pixel offset.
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
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.ToggleButton;

import com.qs.yameidemo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the click listener for the back button only; the grid taps use their own anonymous
 * listeners.
 */
public class FenLeiActivity extends Activity implements OnClickListener {

	private ImageButton imageButton_back_fenlei;
	private ScrollView scrollView_fenlei;
	private GridView gridView_fenlei1;
	private GridView gridView_fenlei2;
	private GridView gridView_fenlei3;
	private GridView gridView_fenlei4;
	private ToggleButton toggleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉窗口标题
		setContentView(R.layout.fenlei2);
		initView();
		getItem();
	}

	private boolean isChecked = false;

	/**
	 * image1 and text1 are parallel: entry i of each forms cell i of the first grid. Both must
	 * keep the same length and order, because that order also decides which id a tap sends in
	 * getItem.
	 */
	private int[] image1 = { R.drawable.meifu, R.drawable.chihuo,
			R.drawable.yundong, R.drawable.shipin, R.drawable.shuma,
			R.drawable.xxxxiebao, R.drawable.mmmmuying, R.drawable.chuanda,
			R.drawable.jjjjujia, R.drawable.zhishi };
	private String[] text1 = { "美肤", "吃货", "运动", "饰品", "数码", "鞋包", "母婴",
			"穿搭", "居家", "知识" };
	/**
	 * Parallel pair for the second grid, 8 cells; its order must match the c_id table in getItem.
	 */
	private int[] image2 = { R.drawable.jiemian, R.drawable.shuangfushui,
			R.drawable.mianshuang, R.drawable.ruye, R.drawable.mianmo,
			R.drawable.yanshuang, R.drawable.jinghua, R.drawable.qudou };
	private String[] text2 = { "洁面", "爽肤水", "面霜", "乳液", "面膜", "眼霜", "精华",
			"祛痘" };

	/**
	 * Parallel pair for the third grid, 11 cells, matched by position to the third switch in
	 * getItem.
	 */
	private int[] image3 = { R.drawable.jiemaogao, R.drawable.dizhuang,
			R.drawable.chungao, R.drawable.fangshai, R.drawable.sanfen,
			R.drawable.meifen, R.drawable.saihong, R.drawable.yanying,
			R.drawable.yanxianbi, R.drawable.yanxiangao, R.drawable.xiezhuang };
	private String[] text3 = { "睫毛膏", "底妆", "唇膏", "防晒/隔离", "散粉/粉饼", "眉粉/笔",
			"腮红", "眼影", "眼线笔", "眼线膏", "卸妆" };

	/**
	 * Parallel pair for the fourth grid, 7 cells; the last cell is sent with lei_No 5 and no id.
	 */
	private int[] image4 = { R.drawable.nanzhuang, R.drawable.nvzhuang,
			R.drawable.tongzhuang, R.drawable.jujia, R.drawable.muying,
			R.drawable.xiebao, R.drawable.jiu9 };
	private String[] text4 = { "男装", "女装", "童装", "居家", "母婴", "鞋包", "9块9包邮" };

	private void initView() {
		scrollView_fenlei = (ScrollView) findViewById(R.id.scrollView_fenlei);
		scrollView_fenlei.setVerticalScrollBarEnabled(false);

		gridView_fenlei1 = (GridView) findViewById(R.id.gridView_fenlei1);
		gridView_fenlei2 = (GridView) findViewById(R.id.gridView_fenlei2);
		gridView_fenlei3 = (GridView) findViewById(R.id.gridView_fenlei3);
		gridView_fenlei4 = (GridView) findViewById(R.id.gridView_fenlei4);
		// getData reads the four grid fields, so it must come after the lookups above.
		getData();
		imageButton_back_fenlei = (ImageButton) findViewById(R.id.imageButton_back_fenlei);
		imageButton_back_fenlei.setOnClickListener(this);

		toggleButton = (ToggleButton) findViewById(R.id.toggleButton);
		toggleButton
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// 判断是否选中

						if (isChecked) {
							// Checking the toggle scrolls to 700 pixels below the top. scrollTo is
							// absolute, so repeated checks do not add up.
							scrollView_fenlei.scrollTo(0, 700);
						} else {
							// -700 is below the smallest offset, and ScrollView clamps it, so
							// unchecking returns to the top.
							scrollView_fenlei.scrollTo(0, -700);

						}
					}
				});
	}

	private void getData() {
		ArrayList<HashMap<String, Object>> imagelist1 = new ArrayList<HashMap<String, Object>>();
		// The bound 10 must equal the length of image1 and text1. A larger bound throws
		// ArrayIndexOutOfBoundsException, and a smaller one drops trailing cells. The same holds
		// for 8, 11 and 7 below.
		for (int i = 0; i < 10; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image1", image1[i]);
			map.put("text1", text1[i]);
			imagelist1.add(map);
		}

		// SimpleAdapter binds by key order: the drawable id under "image1" goes to the image view
		// and the text under "text1" to the text view. All four grids share this item layout and
		// these view ids; only the keys differ.
		SimpleAdapter simpleAdapter1 = new SimpleAdapter(this, imagelist1,
				R.layout.fenlei2_gridview_item,
				new String[] { "image1", "text1" }, new int[] {
						R.id.imageView_fenlei2tu,
						R.id.textView_fenlei2Name });
		gridView_fenlei1.setAdapter(simpleAdapter1);

		ArrayList<HashMap<String, Object>> imagelist2 = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 8; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image2", image2[i]);
			map.put("text2", text2[i]);
			imagelist2.add(map);
		}
		SimpleAdapter simpleAdapter2 = new SimpleAdapter(this, imagelist2,
				R.layout.fenlei2_gridview_item,
				new String[] { "image2", "text2" }, new int[] {
						R.id.imageView_fenlei2tu,
						R.id.textView_fenlei2Name });
		gridView_fenlei2.setAdapter(simpleAdapter2);

		ArrayList<HashMap<String, Object>> imagelist3 = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 11; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image3", image3[i]);
			map.put("text3", text3[i]);
			imagelist3.add(map);
		}
		SimpleAdapter simpleAdapter3 = new SimpleAdapter(this, imagelist3,
				R.layout.fenlei2_gridview_item,
				new String[] { "image3", "text3" }, new int[] {
						R.id.imageView_fenlei2tu,
						R.id.textView_fenlei2Name });
		gridView_fenlei3.setAdapter(simpleAdapter3);

		ArrayList<HashMap<String, Object>> imagelist4 = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 7; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image4", image4[i]);
			map.put("text4", text4[i]);
			imagelist4.add(map);
		}
		SimpleAdapter simpleAdapter4 = new SimpleAdapter(this, imagelist4,
				R.layout.fenlei2_gridview_item,
				new String[] { "image4", "text4" }, new int[] {
						R.id.imageView_fenlei2tu,
						R.id.textView_fenlei2Name });
		gridView_fenlei4.setAdapter(simpleAdapter4);
	}

	private void getItem() {
		gridView_fenlei1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(FenLeiActivity.this,
						FenLei_fl.class);
				Bundle bundle = new Bundle();

				// The case number is the tapped position, so case i matches text1[i]. For example,
				// the third cell (position 2, 运动) sends lei_No 1 with id "23". The ids are not in
				// position order, so this table must be edited together with the arrays.
				switch (position) {
				case 0:
					bundle.putInt("lei_No", 1);
					bundle.putString("id", "15");
					break;
				case 1:
					bundle.putInt("lei_No", 1);
					bundle.putString("id", "16");
					break;
				case 2:
					bundle.putInt("lei_No", 1);
					bundle.putString("id", "23");
					break;
				case 3:
					bundle.putInt("lei_No", 1);
					bundle.putString("id", "22");
					break;
				case 4:
					bundle.putInt("lei_No", 1);
					bundle.putString("id", "21");
					break;
				case 5:
					bundle.putInt("lei_No", 1);
					bundle.putString("id", "19");
					break;
				case 6:
					bundle.putInt("lei_No", 1);
					bundle.putString("id", "20");
					break;
				case 7:
					bundle.putInt("lei_No", 1);
					bundle.putString("id", "17");
					break;
				case 8:
					bundle.putInt("lei_No", 1);
					bundle.putString("id", "24");
					break;
				case 9:
					bundle.putInt("lei_No", 1);
					bundle.putString("id", "25");
					break;
				// A position with no case leaves the bundle empty, and FenLei_fl is still started.
				default:
					break;
				}

				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		gridView_fenlei2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(FenLeiActivity.this,
						FenLei_fl.class);
				Bundle bundle = new Bundle();
				// The second grid sends its value under "c_id" rather than "id", with lei_No 2.
				// For example, position 4 (面膜) sends "147".
				switch (position) {
				case 0:
					bundle.putInt("lei_No", 2);
					bundle.putString("c_id", "142");
					break;
				case 1:
					bundle.putInt("lei_No", 2);
					bundle.putString("c_id", "143");
					break;
				case 2:
					bundle.putInt("lei_No", 2);
					bundle.putString("c_id", "144");
					break;
				case 3:
					bundle.putInt("lei_No", 2);
					bundle.putString("c_id", "146");
					break;
				case 4:
					bundle.putInt("lei_No", 2);
					bundle.putString("c_id", "147");
					break;
				case 5:
					bundle.putInt("lei_No", 2);
					bundle.putString("c_id", "148");
					break;
				case 6:
					bundle.putInt("lei_No", 2);
					bundle.putString("c_id", "149");
					break;
				case 7:
					bundle.putInt("lei_No", 2);
					bundle.putString("c_id", "249");
					break;
				default:
					break;
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		gridView_fenlei3.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(FenLeiActivity.this,
						FenLei_fl.class);
				Bundle bundle = new Bundle();
				// The third grid uses lei_No 3 with "c_id". Position 8 (眼线笔) sends "174", which
				// breaks the rising order of the ids around it.
				switch (position) {
				case 0:
					bundle.putInt("lei_No", 3);
					bundle.putString("c_id", "169");
					break;
				case 1:
					bundle.putInt("lei_No", 3);
					bundle.putString("c_id", "170");
					break;
				case 2:
					bundle.putInt("lei_No", 3);
					bundle.putString("c_id", "171");
					break;
				case 3:
					bundle.putInt("lei_No", 3);
					bundle.putString("c_id", "172");
					break;
				case 4:
					bundle.putInt("lei_No", 3);
					bundle.putString("c_id", "175");
					break;
				case 5:
					bundle.putInt("lei_No", 3);
					bundle.putString("c_id", "244");
					break;
				case 6:
					bundle.putInt("lei_No", 3);
					bundle.putString("c_id", "245");
					break;
				case 7:
					bundle.putInt("lei_No", 3);
					bundle.putString("c_id", "247");
					break;
				case 8:
					bundle.putInt("lei_No", 3);
					bundle.putString("c_id", "174");
					break;
				case 9:
					bundle.putInt("lei_No", 3);
					bundle.putString("c_id", "255");
					break;
				case 10:
					bundle.putInt("lei_No", 3);
					bundle.putString("c_id", "256");
					break;
				default:
					break;
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		gridView_fenlei4.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(FenLeiActivity.this,
						FenLei_fl.class);
				Bundle bundle = new Bundle();
				// The first six cells send lei_No 4 and a "p_id" stepping by ten: position 2 (童装)
				// gives "30". Position 6 (9块9包邮) sends lei_No 5 and no id key at all.
				switch (position) {
				case 0:
					bundle.putInt("lei_No", 4);
					bundle.putString("p_id", "10");
					break;
				case 1:
					bundle.putInt("lei_No", 4);
					bundle.putString("p_id", "20");
					break;
				case 2:
					bundle.putInt("lei_No", 4);
					bundle.putString("p_id", "30");
					break;
				case 3:
					bundle.putInt("lei_No", 4);
					bundle.putString("p_id", "40");
					break;
				case 4:
					bundle.putInt("lei_No", 4);
					bundle.putString("p_id", "50");
					break;
				case 5:
					bundle.putInt("lei_No", 4);
					bundle.putString("p_id", "60");
					break;
				case 6:
					bundle.putInt("lei_No", 5);
					break;

				default:
					break;
				}

				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any other id falls to default
		// and does nothing.
		switch (v.getId()) {
		case R.id.imageButton_back_fenlei:
			finish();
			break;

		default:
			break;
		}
	}

}
