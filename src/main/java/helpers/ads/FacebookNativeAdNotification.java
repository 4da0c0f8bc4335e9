/*
 * Shows a native ad styled as a lock-screen notification row. Every constructor calls init, which
 * creates the ad, inflates the row and tints its texts with the font colour from ViewUtil; the
 * view starts GONE. Attaching to the window requests the ad when it is not loaded and the ads
 * preference (default true) allows. onAdLoaded fills the row, registers every part as clickable
 * and shows it. Detaching a loaded ad destroys it and puts a fresh, unloaded ad in its place for
 * the next attach.
 */
package helpers.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.ImpressionListener;
import com.facebook.ads.NativeAd;
import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.ui.LockScreenActivity;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;
import com.zalvabex.newkeypad.lock.screen.main.util.ViewUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdNotification extends RelativeLayout implements AdListener, ImpressionListener {
    private NativeAd nativeAd;
    private ImageView iconView;
    private TextView titleView, timeView;
    private TextView textView, countView;
    /**
     * Registered as clickable in onAdLoaded but given no content there.
     */
    private View sponsoredView;

    public FacebookNativeAdNotification(Context context) {
        super(context);

        init();
    }

    public FacebookNativeAdNotification(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FacebookNativeAdNotification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FacebookNativeAdNotification(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        setVisibility(GONE);

        nativeAd = new NativeAd(getContext(), "YOUR_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(this);
        nativeAd.setImpressionListener(this);
        // The same three settings are repeated in onDetachedFromWindow for each replacement ad.
        nativeAd.setMediaViewAutoplay(false);

        inflate(getContext(), R.layout.notification_ad_content, this);

        iconView = (ImageView) findViewById(R.id.notification_icon_image_view);
        titleView = (TextView) findViewById(R.id.notification_title_text_view);
        timeView = (TextView) findViewById(R.id.notification_time_text_view);
        textView = (TextView) findViewById(R.id.notification_text_text_view);
        countView = (TextView) findViewById(R.id.notification_count_text_view);
        sponsoredView = findViewById(R.id.notification_sponsored);

        // All four text views share this one colour, looked up through the application context.
        int color = ViewUtil.getFontColor(getContext().getApplicationContext());

        timeView.setTextColor(color);
        titleView.setTextColor(color);
        textView.setTextColor(color);
        countView.setTextColor(color);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.i("FbNotifAd", "onAdClicked");

        // Requires the host context to be a LockScreenActivity. A click on the ad locks the
        // screen.
        LockScreenActivity lockScreenActivity = (LockScreenActivity) getContext();
        lockScreenActivity.lockScreen();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad == nativeAd) {
            String title = nativeAd.getAdTitle();
            String iconUrl = nativeAd.getAdIcon().getUrl();
            String callToAction = nativeAd.getAdCallToAction();
            String text;

            // Only a NullPointerException thrown by the lookup falls back to the default body
            // string. A null return is passed to the view as is.
            try {
                text = nativeAd.getAdBody();
            } catch (NullPointerException ex) {
                text = getContext().getString(R.string.default_notification_ad_body);
            }

            // update icon
            Picasso.with(getContext()).load(iconUrl).into(iconView);

            // The call-to-action text goes into the time field, where a notification would show
            // its time.
            timeView.setText(callToAction);
            textView.setText(text);
            titleView.setText(title);

            // Every part of the row is clickable, including the count view and the sponsored
            // label.
            List<View> clickable_items = new ArrayList<>();
            clickable_items.add(iconView);
            clickable_items.add(titleView);
            clickable_items.add(timeView);
            clickable_items.add(textView);
            clickable_items.add(countView);
            clickable_items.add(sponsoredView);

            nativeAd.registerViewForInteraction(this, clickable_items);

            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (ad == nativeAd) Log.e("FbNotifAd", "IMPRESSION LOGGED!!!");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        boolean ads_enabled = PrefsUtil.getBoolean(getContext(), "com.hex.lockscreenios9.ads", true);

        // Requests only when not already loaded, so an attach with a loaded ad sends no new
        // request.
        if (!nativeAd.isAdLoaded() && ads_enabled) {
            nativeAd.loadAd();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // An ad that never loaded is kept, and the next attach requests it again.
        if (nativeAd.isAdLoaded()) {
            nativeAd.unregisterView();
            nativeAd.destroy();
            // A destroyed ad can't load again: the next attach loads a new one.
            nativeAd = new NativeAd(getContext(), "YOUR_NATIVE_PLACEMENT_ID");
            nativeAd.setAdListener(this);
            nativeAd.setImpressionListener(this);
            nativeAd.setMediaViewAutoplay(false);
        }
    }
}
