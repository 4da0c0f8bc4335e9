/*
 * Runnable that PinView posts to its Handler after the fourth digit, so run executes on the
 * Handler's thread rather than as a started thread. It hands the current password to the listener
 * and then clears the entered PIN; if the view has been collected, it does nothing.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import java.lang.ref.WeakReference;

class PasswordCheckThread extends Thread {
    private WeakReference<PinView> pinViewRef;
    private String password;

    public PasswordCheckThread(String password, WeakReference<PinView> pinViewRef) {
        this.password = password;
        this.pinViewRef = pinViewRef;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void run() {
        PinView pinView = pinViewRef.get();
        if (pinView != null) {
            pinView.passwordListener.onPasswordEntered(pinView, password);
            pinView.clearPin();
        }
    }
}
