/*
 * A layout that shows one native ad. loadAd hides the view, creates the ad for the given
 * placement, and requests it only when the ads preference (default true) allows. It then inflates
 * the ad layout and AdChoices control. When the load is reported, onAdLoaded fills the title,
 * body, call-to-action, icon and media, registers the clickable parts and makes the view visible.
 * The view fields are set only in loadAd, so onAdLoaded depends on it having run. A click locks
 * the screen through the host activity, and detaching unregisters and destroys the ad.
 */
package helpers.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.ImpressionListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.ui.LockScreenActivity;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdContainer extends RelativeLayout implements AdListener, ImpressionListener {

    private View headerLayout;
    private View buttonFrame;
    private NativeAd nativeAd;
    private TextView adTitleView;
    private TextView adBodyView;
    private TextView ctaButton;
    private ImageView adIconView;
    private MediaView mediaView;
    /**
     * Called on every load callback before the ad-identity check, so it fires even when the loaded
     * ad is not the current one.
     */
    private AdCompletionListener onAdLoadedListener;

    public FacebookNativeAdContainer(Context context) {
        super(context);
    }

    public FacebookNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FacebookNativeAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FacebookNativeAdContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void loadAd(String fbNativeAdId) {
        // The view stays hidden until onAdLoaded, so with the preference off or a failed load it
        // never becomes visible.
        setVisibility(GONE);
        nativeAd = new NativeAd(getContext(), fbNativeAdId);
        nativeAd.setAdListener(this);
        nativeAd.setImpressionListener(this);
        nativeAd.setMediaViewAutoplay(false);

        boolean ads_enabled = PrefsUtil.getBoolean(getContext(), "com.hex.lockscreenios9.ads", true);

        // isAdLoaded is false for the ad just created, so in practice the preference alone decides
        // whether a request is made.
        if (!nativeAd.isAdLoaded() && ads_enabled) {
            nativeAd.loadAd();
        }

        // Inflation comes after loadAd is called, and onAdLoaded relies on the view lookups that
        // follow.
        inflate(getContext(), R.layout.ad_container, this);

        adTitleView = (TextView) findViewById(R.id.ad_title);
        adBodyView = (TextView) findViewById(R.id.ad_body);
        ctaButton = (TextView) findViewById(R.id.ad_cta_button);
        adIconView = (ImageView) findViewById(R.id.ad_icon);
        mediaView = (MediaView) findViewById(R.id.ad_mediaview);
        headerLayout = findViewById(R.id.header_layout);
        buttonFrame = findViewById(R.id.button_frame);

        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd);

        // The frame and the AdChoices view inside it each get their own click listener.
        findViewById(R.id.adchoices_frame).setOnClickListener(new AdChoicesClickListener(this, adChoicesView));
        adChoicesView.setOnClickListener(new AdContainerClickListener(this));
        ((FrameLayout) findViewById(R.id.adchoices_frame)).addView(adChoicesView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.i("AdContainer", "onAdClicked");
        // The cast requires this view's context to be a LockScreenActivity; any other host throws
        // ClassCastException.
        LockScreenActivity lockScreenActivity = (LockScreenActivity) getContext();
        lockScreenActivity.lockScreen();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.i("AdContainer", "onAdLoaded");

        if (onAdLoadedListener != null) onAdLoadedListener.onCompleted();

        // Callbacks for any ad other than the one created by the last loadAd change nothing on
        // screen.
        if (ad == nativeAd) {
            String icon_link = nativeAd.getAdIcon().getUrl();
            Picasso.with(getContext()).load(icon_link).into(adIconView);


            adTitleView.setText(nativeAd.getAdTitle());
            adBodyView.setText(nativeAd.getAdBody());
            ctaButton.setText(nativeAd.getAdCallToAction());
            mediaView.setNativeAd(nativeAd);

            List<View> clickable_items = new ArrayList<>();
            clickable_items.add(headerLayout);
            clickable_items.add(mediaView);
            clickable_items.add(ctaButton);
            clickable_items.add(buttonFrame);

            // Only these four views are registered for the ad's click; the title, body and icon
            // are shown but not registered.
            nativeAd.registerViewForInteraction(this, clickable_items);

            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Only calls super; the load is started from loadAd, not on attach.
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // nativeAd is null if loadAd never ran. Views are registered only in onAdLoaded, so
        // unregistering applies only to a loaded ad.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded())
                nativeAd.unregisterView();
            nativeAd.destroy();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Errors are only logged, and the view stays GONE.
        Log.i("AdContainer", "onAdError");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (ad == nativeAd) Log.e("AdContainer", "IMPRESSION LOGGED!!!");
    }

    public void setOnAdLoadedListener(AdCompletionListener listener) {
        // Set this before the ad loads to be told when it does; passing null turns the callback
        // off.
        onAdLoadedListener = listener;
    }
}
