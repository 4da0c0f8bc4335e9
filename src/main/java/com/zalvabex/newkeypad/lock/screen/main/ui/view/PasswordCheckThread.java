package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import java.lang.ref.WeakReference;

/**
 * Posted as a Runnable, so run executes on the handler's thread. If the view has been collected,
 * the check is dropped.
 */
class PasswordCheckThread extends Thread {
    private WeakReference pinViewRef;
    private String password;

    public PasswordCheckThread(String password, WeakReference pin) {
        this.password = password;
        this.pinViewRef = pin;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void run() {
        PinView pin = (PinView) pinViewRef.get();
        if (pin != null) {
            // passwordListener must be set before the fourth digit. The input is cleared only
            // after the listener returns.
            pin.passwordListener.onPasswordEntered(pin, password);
            pin.clearPin();
        }
    }
}
