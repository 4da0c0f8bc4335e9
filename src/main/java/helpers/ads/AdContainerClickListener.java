/*
 * Launches an external view of a fixed web page whenever the ad container is clicked, starting the
 * activity from the container's own context.
 */
package helpers.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the AdChoices page, as the settings screen's AdChoices link does.
 */
class AdContainerClickListener implements View.OnClickListener {
    final FacebookNativeAdContainer container;

    AdContainerClickListener(FacebookNativeAdContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/ads/ad_choices"));
        // NEW_TASK lets startActivity work even when the container's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        container.getContext().startActivity(intent);
    }
}
