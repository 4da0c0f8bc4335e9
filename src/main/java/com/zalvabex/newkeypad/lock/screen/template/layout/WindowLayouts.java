/*
 * Builds three full-screen, translucent window layout parameter sets once, in a static
 * initializer, for showing a view as a system overlay window. Every set fills the parent both
 * ways, uses the same window animation style and fixes orientation so the sensor cannot rotate it.
 * The sets differ only in window type, flags and gravity. Only the top-gravity set is handed out,
 * and each caller gets the same shared instance.
 */
package com.zalvabex.newkeypad.lock.screen.template.layout;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zalvabex.newkeypad.lock.screen.R;

public class WindowLayouts {
    private final static WindowManager.LayoutParams centerLockParams, topLockParams, centerAltParams;

    static {
        // A system alert window that is shown over the keyguard and asks for it to be dismissed.
        // The TRANSLUCENT pixel format lets transparent parts of the view show what lies beneath.
        centerLockParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT
        );
        centerLockParams.windowAnimations = R.style.WindowAnimation;
        centerLockParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        centerLockParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;

        // A system error window type with FLAG_LAYOUT_IN_SCREEN, so the window is laid out over
        // the whole screen and anchored at the top.
        topLockParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT
        );
        topLockParams.windowAnimations = R.style.WindowAnimation;
        topLockParams.gravity = Gravity.TOP;
        topLockParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;

        // The same as the centered lock set, plus a translucent status bar and drawing of the
        // system bar backgrounds.
        centerAltParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                PixelFormat.TRANSLUCENT
        );
        centerAltParams.windowAnimations = R.style.WindowAnimation;
        centerAltParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        centerAltParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
    }

    /**
     * Returns the static object itself, so any caller that edits its fields changes them for every
     * later caller.
     */
    public static WindowManager.LayoutParams getTopLockParams() {
        return topLockParams;
    }
}
