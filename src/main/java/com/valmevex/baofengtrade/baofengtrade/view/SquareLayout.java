/*
 * A RelativeLayout that forces itself and its children into a square whose side equals the width
 * it measures. It takes the width and height allowed by the parent's specs, then measures again
 * with both sides fixed exactly to that width.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 确保控件宽高正方形
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize with 0 gives the spec's size in AT_MOST or EXACTLY mode and 0 when
        // unspecified, so an unbounded width yields a 0 by 0 square.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // 宽高都取测量宽度
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        // Using the width for both specs makes it square, for example a 300 wide, at most 800 tall
        // spec ends as 300 by 300.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
