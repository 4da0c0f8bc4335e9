/*
 * Pager adapter with exactly two keypad previews, for style indexes 0 and 1. Both views are built
 * once in the constructor and reused each time the pager asks for a page. instantiateItem adds the
 * prebuilt view to the container and returns that same view as the page key, which is why
 * isViewFromObject can compare by identity.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.PinView;

/**
 * View pager adapter with 2 sample styles
 */
class PinPagerAdapter extends PagerAdapter {

    private final int pageCount = 2;
    private final PinView firstPinView;
    private final PinView secondPinView;

    public PinPagerAdapter(Context context) {

        // The second argument selects the style index, and both previews are put in style-activity
        // mode before any page is shown.
        firstPinView = new PinView(context, 0, true);
        firstPinView.setStyleActivity(true);
        secondPinView = new PinView(context, 1, true);
        secondPinView.setStyleActivity(true);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places each preview above the set-style button when its parent is a RelativeLayout.
        lp.addRule(RelativeLayout.ABOVE, R.id.activity_keypad_set_style_button);

        firstPinView.setLayoutParams(lp);
        secondPinView.setLayoutParams(lp);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // getCount limits positions to 0 and 1, so any position other than 0 yields the second
        // view.
        if (position == 0) {
            container.addView(firstPinView);
            view = firstPinView;
        } else {
            container.addView(secondPinView);
            view = secondPinView;
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, so reference equality is enough.
        return view == object;
    }
}
