package com.zalvabex.newkeypad.lock.screen.main.ui.view;

/**
 * What a PasswordListener can do with the keypad that handed it an entry: accept it or reject it.
 */
public interface KeypadInterface {
    void submit();

    void clearInput();

    void setPasswordListener(PasswordListener listener);
}
