/*
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch handlers
 * return false without calling into ViewPager, so drags neither change the page nor get
 * intercepted from child views. Paging starts enabled.
 */
package com.vellarex.omsai.mystapp.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager{

	private boolean pagingEnabled;
	
	public CustomViewPager(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		pagingEnabled = true;
	}
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
 
        }
 
        return false;
    }
 
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
 
        }
 
        return false;
    }
	
	public void setPagingEnabled(boolean paging) {
        this.pagingEnabled = paging;
    }
}
