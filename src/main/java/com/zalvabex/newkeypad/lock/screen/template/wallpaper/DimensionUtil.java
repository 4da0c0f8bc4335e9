package com.zalvabex.newkeypad.lock.screen.template.wallpaper;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

import com.zalvabex.newkeypad.lock.screen.R;

/**
 * Screen sizes, the bundled wallpapers and the API-level checks that guard newer framework calls.
 */
public class DimensionUtil {

    /**
     * The bundled wallpapers in grid order; BLURRED_WALLPAPER_IDS holds each one's blurred twin at
     * the same index.
     */
    public static final int[] WALLPAPER_IDS = {R.drawable.bg0, R.drawable.earthview};
    public static final int[] BLURRED_WALLPAPER_IDS = {R.drawable.bg0blurr, R.drawable.sunset};

    public static float dpToPx(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * TelephonyManager.getAllCellInfo, which the signal level is read from, came with API 17.
     */
    public static boolean hasAllCellInfo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * SYSTEM_UI_FLAG_IMMERSIVE_STICKY came with API 19.
     */
    public static boolean hasImmersiveMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * SYSTEM_UI_FLAG_LAYOUT_STABLE, part of the flags applyWindowFlags sets, came with API 16.
     */
    public static boolean hasSystemUiFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
