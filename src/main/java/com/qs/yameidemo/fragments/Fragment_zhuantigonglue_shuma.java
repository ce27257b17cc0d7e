/*
 * Shows one list of GongLve_BaseFragment items loaded from YaMeiURL.GONGLVE_SHUMA. The view is
 * cached in a field, so setup and the first data load run once per instance.
 */
package com.qs.yameidemo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qs.yameidemo.GongLve_BaseFragment;
import com.qs.yameidemo.R;
import com.qs.yameidemo.urls.YaMeiURL;

public class Fragment_zhuantigonglue_shuma extends GongLve_BaseFragment {
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Setup runs only on the first call; afterwards the cached view is returned.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_zhuantigonglue_shuma, null);
			PullToRefreshListView mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_shuma);
			getAdapter(mPullRefreshListView);
			getData(YaMeiURL.GONGLVE_SHUMA);
			// The same URL fills both URL parameters.
			getPullRefresh(mPullRefreshListView, YaMeiURL.GONGLVE_SHUMA, YaMeiURL.GONGLVE_SHUMA);
			getItem(mPullRefreshListView);
		}
		//复用已创建的view时,先从原父布局中移除
		ViewGroup parent = (ViewGroup) view.getParent();
		// Adding a view that still has a parent throws IllegalStateException.
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
}
