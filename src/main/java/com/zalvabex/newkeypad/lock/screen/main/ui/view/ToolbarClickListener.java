package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.content.Intent;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.zalvabex.newkeypad.lock.screen.R;

/**
 * Each toolbar icon names the screen it opens; the lock screen opens it once it is unlocked.
 */
class ToolbarClickListener implements View.OnClickListener {
    final RightPanelView panel;

    ToolbarClickListener(RightPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.toolbar_settings:
                intent = new Intent(Settings.ACTION_SETTINGS);
                break;
            case R.id.toolbar_calculator:
                intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR);
                break;
            case R.id.toolbar_alarm:
                intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                break;
            case R.id.toolbar_camera:
                intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                break;
            case R.id.toolbar_calendar:
                intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
                break;
            default:
                return;
        }
        if (panel.toolbarCallback != null) {
            panel.toolbarCallback.openAfterUnlock(intent);
        }
    }
}
