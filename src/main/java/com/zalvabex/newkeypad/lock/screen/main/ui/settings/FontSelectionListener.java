/*
 * Font list tap handler: the tapped index selects a path from FontAssets.fontPaths, which is saved
 * as the font preference and passed to the activity to apply before the dialog closes.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvabex.newkeypad.lock.screen.main.util.FontAssets;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;

class FontSelectionListener implements MaterialDialog.ListCallback {

    final SettingsActivity activity;

    FontSelectionListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which,
                            CharSequence text) {
        // which must index the same array the list was built from, as FontListAdapter does, or a
        // different font gets saved.
        PrefsUtil.putString(activity.getApplicationContext(),
                FontAssets.fontPaths[which],
                "com.hex.lockscreenios9.preferences.fontkey");
        activity.applyFontSizes(FontAssets.fontPaths[which]);
        dialog.dismiss();
    }

}
