/* Stand-in for the SeekBarCompat library (not served): a plain framework SeekBar usable in XML layouts. */
package app.minimize.com.seek_bar_compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarCompat extends SeekBar {
    public SeekBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
