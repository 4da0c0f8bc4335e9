// Re-exports the app's generated styleable arrays for the custom views (NumberImageView, TextViewWithFont).
package com.zalvabex.reserved;

import com.zalvabex.newkeypad.lock.screen.R;

public final class Styleable {
    public static final int[] NumberImageView = R.styleable.NumberImageView;
    public static final int[] RobotoTextView = R.styleable.RobotoTextView;
}
