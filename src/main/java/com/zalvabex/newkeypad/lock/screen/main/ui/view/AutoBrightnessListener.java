package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.View;

/**
 * Flips the brightness between automatic and manual; a missing setting counts as automatic, as in
 * updateBrightnessIcon.
 */
class AutoBrightnessListener implements View.OnClickListener {
    final RightPanelView panel;

    AutoBrightnessListener(RightPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        ContentResolver resolver = panel.getContext().getContentResolver();
        int mode = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        panel.updateBrightnessIcon();
    }
}
