/*
 * A FragmentTabHost that logs every tab switch request through DebugLog and passes it on to the
 * normal tab change only while mClick is true.
 */
package com.synera.tong.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

import com.synera.tong.activity.toast.DebugLog;

public class MyHomePageFragmentTabHost extends FragmentTabHost
{
	private boolean mClick = true;

	public MyHomePageFragmentTabHost(Context context)
	{
		super(context);

	}

	public MyHomePageFragmentTabHost(Context context, AttributeSet attrs)
	{

		super(context, attrs);
	}

	@Override
	public void onAttachedToWindow()
	{

		super.onAttachedToWindow();

	}

	@Override
	public void setCurrentTab(int index)
	{
		DebugLog.log("needResponseClick:" + mClick);
		// When mClick is false the request is dropped, so the current tab and its fragment stay as
		// they are.
		if (mClick)
		{
			super.setCurrentTab(index);
		}
	}
}
