/*
 * Supplies pages for a ViewPager that loops through AdvInfo images without end. The reported count
 * is huge, and each position maps back onto the list by remainder.
 */
package com.qs.yameidemo.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qs.yameidemo.R;

import java.util.List;

/**
*@Bundle:首页轮播图的ViewPager适配器,页数不限,循环显示
*/
public class ViewPagerAdapter extends PagerAdapter {
	private List<AdvInfo> list;
	private Context context;

	public ViewPagerAdapter(List<AdvInfo> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A very large count lets the user keep swiping in either direction without reaching an
		// edge.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself, so the key and the view are the same
		// object.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_ad, null);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		// The remainder wraps positions, e.g. position 7 with 3 items shows item 1; the list must
		// not be empty.
		image.setImageResource(list.get(position % list.size()).getImage());
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes exactly the view that instantiateItem added.
		container.removeView((View) object);
	}
}
