/*
 * Shows one list of GongLve_BaseFragment items loaded from YaMeiURL.GONGLVE_MUYING. The view is
 * cached in a field, so setup and the first load run once per fragment instance.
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

public class Fragment_zhuantigonglue_muying extends GongLve_BaseFragment {
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Setup happens only when no view is cached yet.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_zhuantigonglue_muying, null);
			PullToRefreshListView mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_muying);
			getAdapter(mPullRefreshListView);
			getData(YaMeiURL.GONGLVE_MUYING);
			// The same constant goes into both URL parameters.
			getPullRefresh(mPullRefreshListView, YaMeiURL.GONGLVE_MUYING, YaMeiURL.GONGLVE_MUYING);
			getItem(mPullRefreshListView);
		}
		//复用已创建的view时,先从原父布局中移除
		ViewGroup parent = (ViewGroup) view.getParent();
		// A view with a parent cannot be added elsewhere without IllegalStateException.
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
}
