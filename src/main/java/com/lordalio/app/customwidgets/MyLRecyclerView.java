/*
 * Extends LRecyclerView and passes each of the three view constructors straight to the superclass;
 * its one change in behaviour is the empty detach override at the end.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyLRecyclerView extends LRecyclerView
{
	private static final int CIRCLE_BG_LIGHT = 0xFFFAFAFA;

	public MyLRecyclerView(Context context) {
		super(context);
	}

	public MyLRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Deliberately skips the parent's detach handling
	@Override
	protected void onDetachedFromWindow()
	{
	}
}
