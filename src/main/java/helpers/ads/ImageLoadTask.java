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
 * Loads the other apps and their images in the background, then shows them in the pager. An image
 * that fails to load is left out.
 */
class ImageLoadTask extends AsyncTask<String, Void, List<Bitmap>> {
    private final Context context;
    private final FullScreenInterstitial activity;

    ImageLoadTask(Context context, FullScreenInterstitial activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected List<Bitmap> doInBackground(String... params) {
        activity.loadMoreApps();
        List<Bitmap> bitmaps = new ArrayList<>();
        if (activity.imageUrlArray != null) {
            List<String> shownUrls = new ArrayList<>();
            for (int i = 0; i < activity.imageUrlArray.length && i < activity.urlArray.length; i++) {
                try (InputStream in = new URL(activity.imageUrlArray[i]).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                        shownUrls.add(activity.urlArray[i]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The market links keep page order: a page left out takes its link with it.
            activity.urlArray = shownUrls.toArray(new String[0]);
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
