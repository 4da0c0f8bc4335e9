/*
 * Color picker confirm handler that saves the chosen font color as an int preference, then closes
 * the picker.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;

class FontColorSelectedListener implements ColorPickerClickListener {

    final SettingsActivity activity;

    FontColorSelectedListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // Only the selected color is kept, as a packed color int; the allColors palette is not
        // stored.
        PrefsUtil.putInt(activity.getApplicationContext(),
                selectedColor, "com.hex.lockscreenios9.preferences.fontcolor");
        dialog.dismiss();
    }
}
