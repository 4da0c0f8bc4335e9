package com.zalvabex.newkeypad.lock.screen.main.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Makes the blurred twin of a picked wallpaper: the image is scaled down, box-blurred and saved in
 * the app's files, and its URI is stored as the blurred wallpaper.
 */
public class BlurHelper {
	/** Longest side of the blurred copy; it is shown stretched, so more detail would be lost anyway. */
	private static final int MAX_SIZE = 480;
	private static final int RADIUS = 12;

	public static void blurImage(Activity activity, String uri) {
		try {
			InputStream in = activity.getContentResolver().openInputStream(Uri.parse(uri));
			Bitmap source = BitmapFactory.decodeStream(in);
			in.close();
			float scale = Math.min(1f, (float) MAX_SIZE / Math.max(source.getWidth(), source.getHeight()));
			Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, (int) (source.getWidth() * scale)),
					Math.max(1, (int) (source.getHeight() * scale)), true);
			Bitmap blurred = blur(small, RADIUS);
			File file = new File(activity.getFilesDir(), "wallpaper_blur.png");
			FileOutputStream out = new FileOutputStream(file);
			blurred.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// Every blur is written to this file: the cached bitmap of an earlier one must go.
			Picasso.with(activity).invalidate(file);
			PrefsUtil.setWallpaperBlur(activity.getApplicationContext(), Uri.fromFile(file).toString());
		} catch (Exception e) {
			Log.e("BlurHelper", "Failed to blur " + uri, e);
		}
	}

	/**
	 * A box blur run horizontally then vertically, each pixel the mean of the 2 * radius + 1 pixels
	 * around it, edges clamped.
	 */
	static Bitmap blur(Bitmap bitmap, int radius) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] pass = new int[pixels.length];
		boxBlur(pixels, pass, width, height, radius, 1, width);
		boxBlur(pass, pixels, height, width, radius, width, 1);
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	/**
	 * Blurs each of the lines lines of length pixels; step is the distance between neighbours in a
	 * line and lineStep the distance between lines.
	 */
	private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
		int window = 2 * radius + 1;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -radius; i <= radius; i++) {
				int p = in[start + clamp(i, length) * step];
				a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
			}
			for (int i = 0; i < length; i++) {
				out[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
				int leaving = in[start + clamp(i - radius, length) * step];
				int entering = in[start + clamp(i + radius + 1, length) * step];
				a += (entering >>> 24) - (leaving >>> 24);
				r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
				g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
				b += (entering & 0xff) - (leaving & 0xff);
			}
		}
	}

	private static int clamp(int i, int length) {
		return Math.max(0, Math.min(length - 1, i));
	}
}
