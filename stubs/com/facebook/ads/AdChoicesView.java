/* Stand-in for the Facebook Audience Network SDK (not served): the AdChoices badge of a native ad; empty here. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
    }
}
