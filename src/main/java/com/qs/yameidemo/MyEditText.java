/*
 * Draws a one-pixel black border over the edit text after its normal drawing, and logs the scroll
 * offsets and size on every draw.
 */
package com.qs.yameidemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText{

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Scroll offsets are added because the canvas is already shifted by the scroll, which
		// keeps the frame fixed on screen; for example, width 300 at scrollX 0 gives left 2 and
		// right 297.
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(Color.parseColor("#000000"));
		// 左，顶，右，底
		canvas.drawRect(new RectF(this.getScrollX()+2, this.getScrollY()+2, this.getWidth() - 3+this.getScrollX(),
				this.getHeight() + this.getScrollY()-1), paint);
		System.out.println("this.getScrollX()=" + this.getScrollX());
		System.out.println("this.getScrollY()=" + this.getScrollY());
		System.out.println("this.getWidth()=" + this.getWidth());
		System.out.println("this.getHeight()=" + this.getHeight());
	}	
}
