package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.view.View;

/**
 * Steps the ringer from normal to vibrate to silent and back to normal.
 */
class RingerModeListener implements View.OnClickListener {
    final RightPanelView panel;

    RingerModeListener(RightPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // SILENT is 0, VIBRATE 1 and NORMAL 2, so each step goes one down and wraps from 0 to 2.
        int mode = (panel.audioManager.getRingerMode() + 2) % 3;
        panel.audioManager.setRingerMode(mode);
        panel.setRingerModeIcon(mode);
    }
}
