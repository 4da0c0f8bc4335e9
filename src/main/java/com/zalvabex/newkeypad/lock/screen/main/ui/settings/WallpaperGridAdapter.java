/*
 * Wallpaper cells are ImageViews sized from the cell width at a 2:3 width-to-height shape, and
 * Picasso fills them from an android.resource URI built out of each drawable's resource id.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zalvabex.newkeypad.lock.screen.template.wallpaper.DimensionUtil;

/**
 * Grid adapter over DimensionUtil.WALLPAPER_IDS. Each cell shows one bundled wallpaper, and the
 * position serves as both the item and the id.
 */
class WallpaperGridAdapter extends BaseAdapter {

    final PreloadedWallpapersActivity activity;
    /**
     * Cell width in pixels, fixed when the adapter is built; each cell's height is derived from
     * it.
     */
    public final int size;

    public WallpaperGridAdapter(PreloadedWallpapersActivity activity, int cellWidth) {
        this.activity = activity;
        this.size = cellWidth;
    }

    public int getCount() {
        return DimensionUtil.WALLPAPER_IDS.length;
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(parent.getContext());
            // Height is 1.5 times the width, cut down to an int: a width of 240 gives 360, and 241
            // gives 361 (from 361.5).
            imageView.setLayoutParams(new AbsListView.LayoutParams(this.size, (int) (1.5D * this.size)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // A recycled cell keeps the size and scale type set when it was created, so only its
            // image is replaced below.
            imageView = (ImageView) convertView;
        }
        int resId = DimensionUtil.WALLPAPER_IDS[position];
        Resources res = activity.getResources();
        Uri uri = Uri.parse("android.resource://" + res.getResourcePackageName(resId) + '/' + res.getResourceTypeName(resId) + '/' +
                res.getResourceEntryName(resId));
        // fit() waits for the view's measured size and centerCrop() fills it, so the image is
        // scaled down to the cell instead of decoded at full size; loading into a recycled view
        // replaces its earlier request.
        Picasso.with(parent.getContext())
                .load(uri)
                .fit()
                .centerCrop()
                .into(imageView);
        return imageView;
    }

}
