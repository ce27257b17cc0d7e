/*
 * Hosts the topic-guide screen: a row of title TextViews inside linearLayout and a ViewPager of
 * eleven list fragments, kept in step. onCreateView first builds the fragment list, then gives
 * each title its index as a tag for jumping pages. It then attaches the adapter and a page
 * listener that disables only the selected title. Title i and fragment i must be the same list,
 * and the two counts must match.
 */
package com.qs.yameidemo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qs.yameidemo.MainActivity;
import com.qs.yameidemo.R;

import java.util.ArrayList;
import java.util.List;

//专题攻略:标题栏切换11个攻略列表
public class Fragment_shouye_zhuantigonglue extends Fragment implements View.OnClickListener {

	private ImageButton imageButton_back;
	private ViewPager viewPager;
	private LinearLayout linearLayout;
	/**
	 * Index i holds the title for page i; filled from linearLayout's children.
	 */
	private TextView textView_titles[];

	/**
	 * Filled by getData and read by MyPagerAdapter; its order fixes page order.
	 */
	private List<Fragment> fragments;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shouye_ztgl, null);

		imageButton_back = (ImageButton) view.findViewById(R.id.imageButton_back_gonglue);
		imageButton_back.setOnClickListener(this);

		linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);

		// Must run before the adapter is set, because getCount and getItem read fragments.
		getData();

		// Every child of linearLayout is cast to TextView, so the row may hold only TextViews.
		int title_i = linearLayout.getChildCount();
		textView_titles = new TextView[title_i];
		for (int i = 0; i < title_i; i++) {
			textView_titles[i] = (TextView) linearLayout.getChildAt(i);
			textView_titles[i].setEnabled(true);
			// The tag carries the page index the click listener jumps to.
			textView_titles[i].setTag(i);
			textView_titles[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// viewPager is read at click time, and it is assigned later in onCreateView,
					// before any click can happen.
					viewPager.setCurrentItem((Integer) v.getTag());
				}
			});
		}

		viewPager = (ViewPager) view.findViewById(R.id.viewPager_ztgl);
		viewPager.setAdapter(new MyPagerAdapter(getFragmentManager()));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Enable every title, then disable the selected one; selecting page 3 leaves only
				// title 3 disabled. A page index beyond the title count would overrun the array.
				for (int i = 0; i < textView_titles.length; i++) {
					textView_titles[i].setEnabled(true);
				}
				textView_titles[arg0].setEnabled(false);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// 开始时显示的页的标题与onPageSelected一样标出
		textView_titles[viewPager.getCurrentItem()].setEnabled(false);

		return view;
	}

	// 页面顺序与linearLayout中标题的顺序一致
	private void getData() {
		// Builds new fragment instances each time onCreateView runs.
		fragments = new ArrayList<Fragment>();
		fragments.add(new Fragment_zhuantigonglue_zong());
		fragments.add(new Fragment_zhuantigonglue_meifu());
		fragments.add(new Fragment_zhuantigonglue_jujia());
		fragments.add(new Fragment_zhuantigonglue_yundong());
		fragments.add(new Fragment_zhuantigonglue_shipin());
		fragments.add(new Fragment_zhuantigonglue_shuma());
		fragments.add(new Fragment_zhuantigonglue_xiebao());
		fragments.add(new Fragment_zhuantigonglue_muying());
		fragments.add(new Fragment_zhuantigonglue_chuanda());
		fragments.add(new Fragment_zhuantigonglue_chihuo());
		fragments.add(new Fragment_zhuantigonglue_zhishi());
	}

	// 从底部标签打开时隐藏返回键
	public void invisible() {
		// imageButton_back is set only in onCreateView, so this and visibleShow need the view to
		// exist first; INVISIBLE keeps the button's space in the layout.
		imageButton_back.setVisibility(View.INVISIBLE);
	}

	// 从首页打开时显示返回键
	public void visibleShow() {
		imageButton_back.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Only the back button uses this listener; the titles have their own.
		switch (v.getId()) {
		// Casts the host to MainActivity, so this fragment must live in MainActivity, and passes 2
		// to its getShow.
		case R.id.imageButton_back_gonglue:
			((MainActivity) getActivity()).getShow(2);
			break;

		default:
			break;
		}
	}

	/**
	 * Pages map straight onto the fragments list by index.
	 */
	private final class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragments.get(arg0);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
