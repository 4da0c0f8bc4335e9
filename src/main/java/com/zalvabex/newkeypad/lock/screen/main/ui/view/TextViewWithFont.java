/*
 * TextView that applies one of five Roboto fonts from the app assets, chosen by the style
 * attribute read in applyFont.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.zalvabex.newkeypad.lock.screen.R;

public class TextViewWithFont extends TextView {
    /**
     * Static and overwritten by every construction, so all instances share the last font loaded; a
     * new Typeface is still created from assets for each view.
     */
    private static Typeface typeface = null;

    public TextViewWithFont(Context context) {
        // The chain ends in the three-argument constructor; with null attributes the style reads
        // as 0, the thin font.
        this(context, null);
    }

    public TextViewWithFont(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RobotoTextView, 0 , 0);
        int robotoStyle = a.getInt(0, 0);
        a.recycle();

        // Values outside 0 to 4 leave the static field as it was, so such a view takes the font of
        // the previously built one, or keeps the default if none was built yet.
        switch (robotoStyle) {
            case 0:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoThin.ttf");
                break;
            case 1:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoLight.ttf");
                break;
            case 2:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensedLight.ttf");
                break;
            case 3:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoRegular.ttf");
                break;
            case 4:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoMedium.ttf");
                break;
        }

        if (typeface != null) {
            Log.e("TYPEFACE", "TYPEFACE: " + typeface.toString());
            setTypeface(typeface);
        }
    }
}
