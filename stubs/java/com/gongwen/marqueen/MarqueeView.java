// Stand-in for Marqueen (com.gongwen.marqueen.MarqueeView), which no registry here serves.
// A ViewFlipper that shows its factory's item views one after another, each sliding up into
// place (flip interval, startFlipping and stopFlipping are ViewFlipper's own).
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView<T extends View, E> extends ViewFlipper {

    private long animDuration = 1000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimDuration(animDuration);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        factory.marqueeView = this;
        showViews(factory.views);
    }

    /** The time one item takes to slide in (and the previous one out). */
    public void setAnimDuration(long duration) {
        animDuration = duration;
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(animDuration);
        return animation;
    }

    void showViews(List<T> views) {
        removeAllViews();
        for (T view : views) {
            addView(view);
        }
    }
}
