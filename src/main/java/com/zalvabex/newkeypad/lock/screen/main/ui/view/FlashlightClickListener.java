package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

/**
 * Turns the torch on through the panel's static camera, and off again by releasing it. The button is
 * activated while the torch is on.
 */
class FlashlightClickListener implements View.OnClickListener {
    final RightPanelView panel;
    final ImageView button;

    FlashlightClickListener(RightPanelView panel, ImageView button) {
        this.panel = panel;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (RightPanelView.camera == null) {
            RightPanelView.camera = Camera.open();
            Camera.Parameters parameters = RightPanelView.camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            RightPanelView.camera.setParameters(parameters);
            RightPanelView.camera.startPreview();
            button.setActivated(true);
        } else {
            Camera.Parameters parameters = RightPanelView.camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            RightPanelView.camera.setParameters(parameters);
            panel.releaseCamera();
            button.setActivated(false);
        }
    }
}
