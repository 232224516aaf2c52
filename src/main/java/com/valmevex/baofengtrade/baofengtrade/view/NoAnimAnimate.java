/*
 * A RecyclerView item animator that turns off all item animations. Each animate callback
 * immediately reports that the holder has finished and returns false, so RecyclerView never waits
 * for runPendingAnimations, which does nothing. isRunning always returns false, and the end
 * methods have nothing to stop.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoAnimAnimate extends RecyclerView.ItemAnimator {

    @Override
    public void runPendingAnimations() {

    }

    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable RecyclerView.ItemAnimator.ItemHolderInfo preInfo, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // Reporting the finish at once lets RecyclerView recycle or settle the holder without
        // delay, and returning false means no pending animation is queued.
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        dispatchAnimationFinished(oldHolder);
        // A change can reuse one holder for both the old and the new state, so the second dispatch
        // is made only for a different holder, which keeps the same holder from being reported
        // twice.
        if (newHolder != oldHolder) dispatchAnimationFinished(newHolder);
        return false;
    }

    @Override
    public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo, @Nullable RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void endAnimations() {

    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {

    }
}
