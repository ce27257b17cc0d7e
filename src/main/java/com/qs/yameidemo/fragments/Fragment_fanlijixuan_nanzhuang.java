/*
 * Shows one grid of FanLi_BaseFragment items loaded from YaMeiURL.FANLIJINGXUAN_NANZHUANG. The
 * view is kept in a field, so setup and the first data load run once for each fragment instance.
 */
package com.qs.yameidemo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.qs.yameidemo.FanLi_BaseFragment;
import com.qs.yameidemo.R;
import com.qs.yameidemo.urls.YaMeiURL;

public class Fragment_fanlijixuan_nanzhuang extends FanLi_BaseFragment {
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and wiring happen only on the first call; afterwards the cached view is
		// returned.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_fanlijixuan_nanzhuang, null);
			PullToRefreshGridView mPullRefreshGridView = (PullToRefreshGridView) view.findViewById(R.id.pull_refresh_grid_nanzhuang);
			getAdapter(mPullRefreshGridView);
			getData(YaMeiURL.FANLIJINGXUAN_NANZHUANG);
			// The same constant fills both URL parameters.
			getPullRefresh(mPullRefreshGridView, YaMeiURL.FANLIJINGXUAN_NANZHUANG, YaMeiURL.FANLIJINGXUAN_NANZHUANG);
			getItem(mPullRefreshGridView);
		}
		//复用已创建的view时,先从原父布局中移除
		ViewGroup parent = (ViewGroup) view.getParent();
		// Re-adding a view that still has a parent throws IllegalStateException.
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
}
