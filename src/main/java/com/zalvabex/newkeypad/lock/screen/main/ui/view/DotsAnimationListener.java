/*
 * Resets PinView's dot row around the wrong-PIN shake animation: at its start all four dots are
 * shown filled, and when it ends every dot is emptied and pinComplete is cleared so the keypad
 * accepts digits again.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.zalvabex.newkeypad.lock.screen.R;

class DotsAnimationListener implements Animation.AnimationListener {
    final PinView pinView;

    DotsAnimationListener(PinView pinView) {
        this.pinView = pinView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        for (int i = 0; i < 4; i++)
            pinView.dotViews[i].setImageResource(R.drawable.dot);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        for (ImageView dot : pinView.dotViews) {
            dot.setImageResource(R.drawable.empty);
        }
        pinView.pinComplete = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
