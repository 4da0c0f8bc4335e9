package helpers.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the other apps and loads their images in the background, then shows them in the pager:
 * one page per listed app, in the list's order. An image that fails to load leaves its page blank.
 */
class ImageLoadTask extends AsyncTask<String, Void, List<Bitmap>> {
    private final Context context;
    private final FullScreenInterstitial activity;

    ImageLoadTask(Context context, FullScreenInterstitial activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * loadMoreApps makes its request itself and, when the list can't be had, has the main thread
     * show a toast and finish.
     */
    @Override
    protected List<Bitmap> doInBackground(String... params) {
        activity.loadMoreApps();
        List<Bitmap> bitmaps = new ArrayList<>();
        if (activity.imageUrlArray != null) {
            for (int i = 0; i < activity.imageUrlArray.length && i < activity.urlArray.length; i++) {
                Bitmap bitmap = null;
                try (InputStream in = new URL(activity.imageUrlArray[i]).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bitmaps.add(bitmap);
            }
        }
        return bitmaps;
    }

    @Override
    protected void onPostExecute(List<Bitmap> bitmaps) {
        activity.items.addAll(bitmaps);
        activity.adapter = new ImagePagerAdapter(context, activity.items);
        activity.pager.setAdapter(activity.adapter);
        activity.progressDialog.dismiss();
    }
}
