/*
 * Makes every RadioButton nested anywhere inside this layout mutually exclusive. After inflation
 * it walks the view tree once and gives each button the same listener; when one becomes checked,
 * the listener walks the tree again and unchecks every other button. Only buttons present when
 * inflation finishes get the listener.
 */
package com.valmevex.baofengtrade.appbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose RadioButtons may sit at any depth inside it (a RadioGroup only groups its
 * direct children): checking one, by tap or by setChecked, unchecks the others.
 */
public class MyRadioGroup extends LinearLayout {
    private final CompoundButton.OnCheckedChangeListener exclusive = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking the others fires this listener again with isChecked false, which is
            // ignored, so the walk does not recurse into itself.
            if (isChecked) {
                uncheckOthers(MyRadioGroup.this, button);
            }
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listen(this);
    }

    /**
     * Depth-first; setting the listener replaces any listener a button had before.
     */
    private void listen(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(exclusive);
            } else if (child instanceof ViewGroup) {
                listen((ViewGroup) child);
            }
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The button just checked is skipped by identity, so it keeps its checked state.
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
