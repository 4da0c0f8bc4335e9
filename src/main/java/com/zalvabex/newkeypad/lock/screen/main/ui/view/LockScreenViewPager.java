/*
 * ViewPager whose swiping can be switched off at runtime through setPagingEnabled.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockScreenViewPager extends ViewPager {

    private boolean pagingEnabled = true;


    public LockScreenViewPager(Context context) {
        super(context);
    }

    public LockScreenViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While paging is disabled, both touch hooks return false without consulting ViewPager, so
        // the pager never intercepts a drag and child views keep receiving their touches.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
