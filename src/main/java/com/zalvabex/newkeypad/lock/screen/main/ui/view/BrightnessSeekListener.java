package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.content.ContentResolver;
import android.provider.Settings;
import android.widget.SeekBar;

/**
 * Moving the bar switches the brightness to manual and writes the bar's value. Changes made by code,
 * such as parking the bar in auto mode, write nothing.
 */
class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RightPanelView panel;

    BrightnessSeekListener(RightPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            ContentResolver resolver = panel.getContext().getContentResolver();
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, progress);
            panel.updateBrightnessIcon();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
