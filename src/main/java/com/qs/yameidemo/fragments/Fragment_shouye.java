/*
 * Hosts the home screen: a two-page ViewPager with a row of clickable titles above it, a row of
 * underline views, and four buttons. onCreateView builds the page list first, indexes titles and
 * underlines by position, then attaches the adapter and a page listener that moves the pink
 * underline to the selected page. Title i, underline i and page i in ll share one index. Button
 * clicks either start another activity or ask the hosting MainActivity to switch screens through
 * getShow.
 */
package com.qs.yameidemo.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qs.yameidemo.MainActivity;
import com.qs.yameidemo.R;
import com.qs.yameidemo.ReadIfon;
import com.qs.yameidemo.activitys.FenLeiActivity;
import com.qs.yameidemo.activitys.Login;

import java.util.ArrayList;
import java.util.List;

/*
 *   首页各fragment的父fragment
 *   */
public class Fragment_shouye extends Fragment implements View.OnClickListener {

	// tablayout的子布局
	private TextView textView_line[];
	private TextView textView_titles[];
	// 分类, 登陆(headView中的button)
	private ImageButton imageButton_fenlei, imageButton_denglu;
	// 头部
	private LinearLayout linearLayout_title, linearLayout_line;

	// 底部的button, fragment的容器
	private Button btn_fragment_fljx, btn_fragment_ztgl;
	private ViewPager vp;
	/**
	 * Pages in display order; filled by getData and read by MyPagerAdapter.
	 */
	private List<Fragment> ll;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shouye, null);

		// Must run before the adapter is built below, since getCount and getItem read ll.
		getData();
		imageButton_fenlei = (ImageButton) view.findViewById(R.id.imageButton_fenlei);
		imageButton_denglu = (ImageButton) view.findViewById(R.id.imageButton_denglu);

		btn_fragment_fljx = (Button) view.findViewById(R.id.btn_fragment_fljx);
		btn_fragment_ztgl = (Button) view.findViewById(R.id.btn_fragment_ztgl);

		btn_fragment_fljx.setOnClickListener(this);
		btn_fragment_ztgl.setOnClickListener(this);
		imageButton_fenlei.setOnClickListener(this);
		imageButton_denglu.setOnClickListener(this);

		linearLayout_title = (LinearLayout) view.findViewById(R.id.linearLayout_title);
		linearLayout_line = (LinearLayout) view.findViewById(R.id.linearLayout_line);
		// 头部
		int title_i = linearLayout_title.getChildCount();
		textView_titles = new TextView[title_i];
		for (int i = 0; i<title_i; i++) {
			textView_titles[i] = (TextView) linearLayout_title.getChildAt(i);
			textView_titles[i].setEnabled(true);
			textView_titles[i].setTag(i);
			textView_titles[i].setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int tag = (Integer) v.getTag();
					// vp is assigned later in onCreateView; clicks only arrive after that method
					// returns, so it is set by then.
					vp.setCurrentItem(tag);
				}
			});
		}

		// tablauot的文字下方的线
		int line_i = linearLayout_title.getChildCount();
		// Sized from the title row's child count, so one underline is read per title and sits at
		// the same index.
		textView_line = new TextView[line_i];
		for (int i = 0; i<line_i; i++) {
			textView_line[i] = (TextView) linearLayout_line.getChildAt(i);
			textView_line[i].setTag(i);
			textView_line[i].setBackgroundColor(Color.TRANSPARENT);
		}
		// The pager opens on page 0, so its underline is lit here without waiting for
		// onPageSelected.
		textView_line[0].setBackgroundColor(Color.parseColor("#ff6699"));
		
		
		
		vp = (ViewPager) view.findViewById(R.id.viewPager_fragment);
		MyPagerAdapter adapter = new MyPagerAdapter(getFragmentManager());
		vp.setAdapter(adapter);
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				for (int i = 0; i < line_i; i++) {
					textView_line[i].setBackgroundColor(Color.TRANSPARENT);
				}
				// arg0 is a page index in ll, 0 or 1 here, so the underline row needs at least as
				// many views as there are pages.
				textView_line[arg0].setBackgroundColor(Color.parseColor("#ff6699"));
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		return view;
	}

	private void getData() {
		ll = new ArrayList<Fragment>();
		ll.add(new Fragment_shouye_sy());
		ll.add(new Fragment_shouye_mzjx());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_fenlei:
			Intent intent_fenlei = new Intent(getActivity(), FenLeiActivity.class);
			startActivity(intent_fenlei);
			break;
		case R.id.imageButton_denglu:
			ReadIfon ri = new ReadIfon(getActivity());
			String rootcode = ri.getRootcode();
			// A rootcode of "700" counts as logged in and only shows a toast; any other value,
			// null included, opens Login.
			if ("700".equals(rootcode)) {
				Toast.makeText(getActivity(), "您已登陆！", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent_denglu = new Intent(getActivity(), Login.class);
				startActivity(intent_denglu);
			}
			break;
		// Both bottom buttons cast the host to MainActivity, so this fragment only works inside
		// it; the number passed picks what getShow shows.
		case R.id.btn_fragment_fljx:
			((MainActivity) getActivity()).getShow(4);
			break;
		case R.id.btn_fragment_ztgl:
			((MainActivity) getActivity()).getShow(3);
			break;
		default:
			break;
		}
	}

	/**
	 * Serves pages straight from ll, so adding a fragment in getData adds a page.
	 */
	private final class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return ll.get(arg0);
		}

		@Override
		public int getCount() {
			return ll.size();
		}

	}
}
