/*
 * Provides the item animations for a RecyclerView item animator. Removed items fade to transparent
 * over the remove duration. Added items start fully transparent and fade in with a bounce easing.
 * The holder of each started animation is added to the inherited remove or add list.
 */
package com.marshalchen.ultimaterecyclerview.animators;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.animation.BounceInterpolator;

public class BounceInAnimator extends BaseItemAnimator {

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setListener(new DefaultRemoveVpaListener(holder))
                .start();
        // The holder is recorded after start(), in the same list its remove listener is built for.
        mRemoveAnimations.add(holder);
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .alpha(1)
                .setDuration(getAddDuration())
                .setListener(new DefaultAddVpaListener(holder))
                .setInterpolator(new BounceInterpolator())
                .start();
        mAddAnimations.add(holder);
    }

    @Override
    protected void preAnimateAdd(RecyclerView.ViewHolder holder) {
        // Zero alpha here gives the add animation a range to fade in over, since animateAddImpl
        // only sets the end value of 1.
        ViewCompat.setAlpha(holder.itemView, 0);
    }
}
