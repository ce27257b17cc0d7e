/*
 * Measures every row at full height by passing an AT_MOST height of Integer.MAX_VALUE >> 2, which
 * fits within a MeasureSpec's 30-bit size field.
 */
package com.qs.yameidemo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 嵌套在ScrollView中的ListView: 量出所有行的高度, 由外层的ScrollView滚动
public class MyListView extends ListView{

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
