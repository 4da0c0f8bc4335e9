/* Stand-in for UltimateRecyclerView's BaseItemAnimator (not served): runs add and remove animations
   through the subclass's animateAddImpl/animateRemoveImpl; moves and changes are not animated. */
package com.marshalchen.ultimaterecyclerview.animators;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;

public abstract class BaseItemAnimator extends SimpleItemAnimator {
    private final ArrayList<RecyclerView.ViewHolder> mPendingAdds = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mPendingRemoves = new ArrayList<>();
    protected ArrayList<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    protected ArrayList<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();

    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    protected void preAnimateAdd(RecyclerView.ViewHolder holder) {}

    protected void preAnimateRemove(RecyclerView.ViewHolder holder) {}

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAdd(holder);
        mPendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateRemove(holder);
        mPendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // Moves are reported finished at once and never animated in this stub, unlike the
        // library's animator, which queues them and slides each item into place.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // Changes are reported finished at once and never animated in this stub, unlike the
        // library's animator, which queues them and cross-fades the old and new views.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) dispatchChangeFinished(newHolder, false);
        return false;
    }

    @Override
    public void runPendingAnimations() {
        ArrayList<RecyclerView.ViewHolder> removes = new ArrayList<>(mPendingRemoves);
        ArrayList<RecyclerView.ViewHolder> adds = new ArrayList<>(mPendingAdds);
        mPendingRemoves.clear();
        mPendingAdds.clear();
        for (RecyclerView.ViewHolder holder : removes) animateRemoveImpl(holder);
        // Adds start right after the removes, with no delay, in this stub; the library's animator
        // holds adds back until removes, moves and changes have had time to run.
        for (RecyclerView.ViewHolder holder : adds) animateAddImpl(holder);
    }

    @Override
    public boolean isRunning() {
        return !mPendingAdds.isEmpty() || !mPendingRemoves.isEmpty() || !mAddAnimations.isEmpty() || !mRemoveAnimations.isEmpty();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Cancelling a running animation normally ends it through its listener already.
        ViewCompat.animate(holder.itemView).cancel();
        if (mPendingAdds.remove(holder) | mAddAnimations.remove(holder)) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        if (mPendingRemoves.remove(holder) | mRemoveAnimations.remove(holder)) {
            reset(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        ArrayList<RecyclerView.ViewHolder> all = new ArrayList<>(mPendingRemoves);
        all.addAll(mPendingAdds);
        all.addAll(mRemoveAnimations);
        all.addAll(mAddAnimations);
        for (RecyclerView.ViewHolder holder : all) endAnimation(holder);
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) dispatchAnimationsFinished();
    }

    private static void reset(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
    }

    protected class DefaultAddVpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) { this.holder = holder; }

        @Override public void onAnimationStart(View view) { dispatchAddStarting(holder); }

        @Override public void onAnimationCancel(View view) {}

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            reset(view);
            dispatchAddFinished(holder);
            mAddAnimations.remove(holder);
            dispatchFinishedWhenDone();
        }
    }

    protected class DefaultRemoveVpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) { this.holder = holder; }

        @Override public void onAnimationStart(View view) { dispatchRemoveStarting(holder); }

        @Override public void onAnimationCancel(View view) {}

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            reset(view);
            dispatchRemoveFinished(holder);
            mRemoveAnimations.remove(holder);
            dispatchFinishedWhenDone();
        }
    }
}
