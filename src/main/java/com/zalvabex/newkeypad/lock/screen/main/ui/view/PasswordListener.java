/*
 * Receives each four-digit PIN together with the keypad it was typed on.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

public interface PasswordListener {
    void onPasswordEntered(KeypadInterface keypadInterface, String password);
}
