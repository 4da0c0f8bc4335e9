/*
 * Sizes, colours, fonts and animations for lock-screen views. getScaledWidth multiplies the
 * default display's pixel width by a fraction, and fitTextSize measures text against that width
 * with a Paint. The font colour and the font asset path are read through PrefsUtil, with white and
 * a bundled Roboto Thin asset as fallbacks. The two slide methods move a RelativeLayout vertically
 * by the top_toast_height dimension, one bringing it down into view and the other taking it back
 * up.
 */
package com.zalvabex.newkeypad.lock.screen.main.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvabex.newkeypad.lock.screen.R;

public class ViewUtil {
	
	/**
	 * Grows the text size from 20 in steps of 2 and returns the first size at which the text is wider than
	 * the given fraction of the screen width.
	 */
	public static float fitTextSize(Context context, String text, Typeface typeface, float maxWidthFraction) {
		// The size grows before the first measurement, so the smallest value returned is 22.
		float currSize = 20;
		boolean fits = true;
	
		// For a 1080 px wide screen and a fraction of 0.8, the limit is 864 px.
		int scaledWidth = getScaledWidth(context, maxWidthFraction);
	
		Paint paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(currSize);
	
		while (fits) {
			currSize += 2;
			paint.setTextSize(currSize);
			if (paint.measureText(text) > scaledWidth) {
				fits = false;
			}
		}
		return currSize;
	}

	
	
	public static int getFontColor(Context context){
		// A missing key yields opaque white.
		return PrefsUtil.getInt(context, "com.hex.lockscreenios9.preferences.fontcolor", Color.WHITE);
	}
	
	public static int getScaledWidth(Context context, float fraction) {
        // The cast truncates: 1080 × 0.333 = 359.64 becomes 359.
        return (int) (ViewUtil.getScreenWidth(context) * fraction);
    }

	public static Typeface loadTypeface(Context context, String assetFilename) {
		return Typeface.createFromAsset(context.getAssets(), assetFilename);
	}

	public static void slideDownIn(Context context, RelativeLayout layout) {
		float topToastHeight = context.getResources().getDimension(R.dimen.top_toast_height);
		// The layout starts one banner height above its place and ends at its laid-out position;
		// setFillAfter keeps it there after the animation ends.
		TranslateAnimation animation = new TranslateAnimation(0, 0, -(int) topToastHeight, 0);
		animation.setDuration(500);
		// The slide waits 500 ms before starting, then runs for 500 ms.
		animation.setStartOffset(500);
		animation.setFillAfter(true);
		layout.startAnimation(animation);
	}
	
	public static void applyFont(Context context, TextView textView) {
		// The stored value is an asset path; it is read through the application context.
		String fontPath = PrefsUtil.getString(context.getApplicationContext(), "com.hex.lockscreenios9.preferences.fontkey");
		if (TextUtils.isEmpty(fontPath)) {
			fontPath = "fonts/RobotoThin.ttf";
		}
		textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
	}

	
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}
	
	public static void slideUpOut(Context context, RelativeLayout layout) {
		float topToastHeight = context.getResources().getDimension(R.dimen.top_toast_height);
		// This mirrors slideDownIn but has no start offset, so the slide starts at once.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -(int) topToastHeight);
		animation.setDuration(500);
		animation.setFillAfter(true);
		layout.startAnimation(animation);
	}
}
