/*
 * Shows a seven-page ViewPager of category fragments under a horizontally scrollable row of title
 * TextViews. Each title's tag is its page index, so clicking it switches the page, and the page
 * listener re-enables every title and disables the current one to mark it as selected. A back
 * button asks MainActivity to show another screen, and a more button scrolls the title row toward
 * the right.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qs.yameidemo.MainActivity;
import com.qs.yameidemo.R;

import java.util.ArrayList;
import java.util.List;

public class Fragment_shouye_fanlijingxuan extends Fragment implements View.OnClickListener {

	private HorizontalScrollView horizontalScrollView;
	private ImageButton imageButton_back, imageButton_more;
	private ViewPager viewPager;
	private LinearLayout linearLayout;
	private TextView textView_titles[];

	/**
	 * Seven pages in the order getData adds them; title i in linearLayout selects page i.
	 */
	private List<Fragment> fragments;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shouye_fljx, null);

		imageButton_back = (ImageButton) view.findViewById(R.id.imageButton_back_fanli);
		imageButton_more = (ImageButton) view.findViewById(R.id.imageButton_more);

		imageButton_back.setOnClickListener(this);
		imageButton_more.setOnClickListener(this);

		horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
		linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);

		// Runs before the adapter is built below, since MyPagerAdapter reads fragments.
		getData();

		int title_i = linearLayout.getChildCount();
		textView_titles = new TextView[title_i];
		// Each title is tagged with its position, which is the page it selects when clicked.
		for (int i = 0; i < title_i; i++) {
			textView_titles[i] = (TextView) linearLayout.getChildAt(i);
			textView_titles[i].setEnabled(true);
			textView_titles[i].setTag(i);
			textView_titles[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int tag = (Integer) v.getTag();
					// viewPager is assigned after this loop; clicks only arrive once onCreateView
					// has returned, so it is set by then.
					viewPager.setCurrentItem(tag);
				}
			});
		}

		viewPager = (ViewPager) view.findViewById(R.id.viewPager_fljx);
		MyPagerAdapter adapter = new MyPagerAdapter(getFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// The current tab is the one left disabled.
				for (int i = 0; i < textView_titles.length; i++) {

					textView_titles[i].setEnabled(true);
				}
				// arg0 ranges over the seven pages, so the title row needs at least seven
				// children.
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

	private void getData() {
		fragments = new ArrayList<Fragment>();
		Fragment_fanlijixuan_zong f1 = new Fragment_fanlijixuan_zong();
		Fragment_fanlijixuan_nanzhuang f2 = new Fragment_fanlijixuan_nanzhuang();
		Fragment_fanlijixuan_nvzhuang f3 = new Fragment_fanlijixuan_nvzhuang();
		Fragment_fanlijixuan_tongzhuang f4 = new Fragment_fanlijixuan_tongzhuang();
		Fragment_fanlijixuan_jujia f5 = new Fragment_fanlijixuan_jujia();
		Fragment_fanlijixuan_muying f6 = new Fragment_fanlijixuan_muying();
		Fragment_fanlijixuan_xiebao f7 = new Fragment_fanlijixuan_xiebao();

		fragments.add(f1);
		fragments.add(f2);
		fragments.add(f3);
		fragments.add(f4);
		fragments.add(f5);
		fragments.add(f6);
		fragments.add(f7);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Casts the host to MainActivity, so this fragment only works inside it.
		case R.id.imageButton_back_fanli:
			((MainActivity) getActivity()).getShow(2);
			break;
		case R.id.imageButton_more:
			// Scrolls the title row toward its right end, as the right arrow key would.
			horizontalScrollView.arrowScroll(View.FOCUS_RIGHT);
			horizontalScrollView.getMaxScrollAmount();
			break;

		default:
			break;
		}
	}

	/**
	 * Serves pages straight from fragments; its size sets the page count.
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
