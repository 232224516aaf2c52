// Stand-in for EasyRollingNumber (com.newcaoguo.easyrollingnumber.view.ScrollingDigitalAnimation),
// which no registry here serves. A TextView that counts up (or down) from a start number to an
// end number over the set duration and ends showing the end text.
package com.newcaoguo.easyrollingnumber.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ScrollingDigitalAnimation extends TextView {

    private long duration = 1000;
    private ValueAnimator animator;

    public ScrollingDigitalAnimation(Context context) {
        this(context, null);
    }

    public ScrollingDigitalAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Rolls from start to end in whole-number steps; text that is not a number is shown as is. */
    public void setNumberString(String start, final String end) {
        if (animator != null) {
            animator.cancel();
        }
        final BigDecimal from;
        final BigDecimal to;
        try {
            from = new BigDecimal(start.trim());
            to = new BigDecimal(end.trim());
        } catch (RuntimeException e) {
            setText(end);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                if (fraction >= 1f) {
                    setText(end);
                } else {
                    BigDecimal step = to.subtract(from).multiply(BigDecimal.valueOf(fraction));
                    setText(from.add(step).setScale(0, RoundingMode.DOWN).toPlainString());
                }
            }
        });
        setText(start);
        animator.start();
    }
}
