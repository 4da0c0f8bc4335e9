/*
 * Fetches the image at the interstitial's imageUrl on a background thread and stores the decoded
 * bitmap in the activity. Back on the main thread it binds the activity's views, sets that bitmap
 * on adView and dismisses the progress dialog.
 */
package helpers.ads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the interstitial's image in the background, then binds the views and shows it.
 */
class BitmapLoadTask extends AsyncTask<String, Void, String> {
    private final Context context;
    private final Interstitial activity;

    BitmapLoadTask(Context context, Interstitial activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try (InputStream in = new URL(activity.imageUrl).openStream()) {
            activity.bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity.imageUrl;
    }

    @Override
    protected void onPostExecute(String imageUrl) {
        activity.bindViews();
        activity.adView.setImageBitmap(activity.bitmap);
        activity.progressDialog.dismiss();
    }
}
