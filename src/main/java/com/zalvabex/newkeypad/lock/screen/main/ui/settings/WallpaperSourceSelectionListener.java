/*
 * Single-choice handler for where the wallpaper comes from: index 0 opens the bundled wallpaper
 * grid and index 1 opens the system image picker, each started for a result.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class WallpaperSourceSelectionListener implements MaterialDialog.ListCallbackSingleChoice {

    final SettingsActivity activity;

    WallpaperSourceSelectionListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which,
                               CharSequence text) {
        switch (which) {
            case 0:
                Intent wallpapersIntent = new Intent(activity, PreloadedWallpapersActivity.class);
                // 114 and 113 are the request codes the results come back with, which is what
                // separates the bundled grid from the gallery.
                activity.startActivityForResult(wallpapersIntent, 114);
                break;
            case 1:
                Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(pickImageIntent, 113);
                break;
            // Any other index starts nothing but still returns true, accepting the choice.
            default: break;
        }
        return true;
    }
}
