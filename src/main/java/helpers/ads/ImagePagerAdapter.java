/*
 * Turns a list of bitmaps into ViewPager pages. instantiateItem builds a new fit-centered
 * ImageView for the entry at that position and adds it to the container, and destroyItem removes
 * it again. Because the view itself is returned as the page key, isViewFromObject only has to
 * compare identity.
 */
package helpers.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One page per listed app, in the order of the backend's list; a page whose image failed is blank.
 */
class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List items;

    ImagePagerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A null entry gives a blank page; an entry that is not a Bitmap throws ClassCastException
        // here.
        page.setImageBitmap((Bitmap) items.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
