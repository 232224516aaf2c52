/*
 * Draws an intraday line chart over LineView's grid: each quote's close is plotted against its
 * time and the points are joined into one stroked path that ends at currentQuote. The same path is
 * then closed down to the chart bottom and filled with a translucent colour read from the
 * fillColor attribute, and a dot marks the current point. computeRange sets the price and time
 * spans that the base mapping methods use.
 */
package com.valmevex.baofengtrade.baofengtrade.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.utils.UiUtil;
import com.valmevex.baofengtrade.model.Utils.TimeUtil;
import com.valmevex.baofengtrade.model.bean.Quote;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时图
 */
public class TimeLineView extends LineView {

    private Paint linePaint = new Paint();
    private Paint backgroundPaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint dotPaint = new Paint();

    private final float dotRadius = UiUtil.dpToPx((float) 5.0);
    private int fillColor = 0;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimeLineView);
        // The default is parsed as ARGB, with a small alpha in its leading byte, so the fill is
        // translucent.
        fillColor = ta.getColor(R.styleable.TimeLineView_fillColor, Color.parseColor("#17ffc73c"));
        ta.recycle();
        // Must run after fillColor is read, because fillPaint takes that colour.
        initPaints3();
    }

    private float quoteToX(Quote quote) {
        // Maps only by time through the base timeToX, so x does not depend on the quote's index.
        return timeToX(quote.getTime(), -33);
    }

    private float quoteToY(Quote quote) {
        return priceToY(quote.getClose());
    }


    private void initPaints3() {

        linePaint.setStrokeWidth(padding);
        linePaint.setColor(Color.parseColor("#bd9532"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        backgroundPaint.setColor(Color.parseColor("#151517"));

        dotPaint.setColor(Color.parseColor("#FFC73C"));
    }


    @Override
    protected void computeRange() {
        for (Quote quote : dataList) {
            if (quote.getClose() > maxPrice) {
                maxPrice = quote.getClose();
            }
            if (quote.getClose() < minPrice) {
                minPrice = quote.getClose();
            }
            if (quote.getTime() > maxTime) {
                maxTime = quote.getTime();
            }
            if (quote.getTime() < minTime) {
                minTime = quote.getTime();
            }
        }
        // Adds one step of space above the highest close and one below the lowest. Example: closes
        // 100 to 112 give step 2, maxPrice 114 and range 16, so the view spans 114 down to 98.
        // Equal closes give a range of 0.
        priceStep = (maxPrice - minPrice) / 6;
        maxPrice += priceStep;
        priceRange = 8 * priceStep;
        // Zero when all quotes share one time, for example a single quote.
        timeRange = maxTime - minTime;
    }

    @Override
    protected String formatTime(long time) {
        return TimeUtil.formatTime(time);
    }

    @Override
    protected int getShowCount() {
        return dataList.size();
    }

    @Override
    protected List<Long> getTimeList() {
        List<Long> list = new ArrayList<>();
        // Takes every 14th quote, walking back from the last one; index 0 is never included.
        for (int i = dataList.size() - 1; i > 0; i -= 14) {
            list.add(dataList.get(i).getTime());
        }
        return list;
    }

    /**
     * 画分时线和线下方的填充区域, 并在当前价格处画圆点
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In the layout editor, or with no data, only the base grid is drawn.
        if (isInEditMode() || dataList.isEmpty()) {
            return;
        }
        //画线
        path.reset();
        for (int i = 0; i < dataList.size(); i++) {
            float x = quoteToX(dataList.get(i));
            float y = quoteToY(dataList.get(i));
            if (i == 0) {
                path.moveTo(x, y);//path预置线
            } else {
                path.lineTo(x, y);//path设置线路
            }
        }

        // currentQuote is set by setDataList whenever that list was not empty, so it exists once
        // dataList has data.
        float currentX = quoteToX(currentQuote);
        // Extends the line to the current quote, which may be newer than the last entry in the
        // list.
        path.lineTo(quoteToX(currentQuote), quoteToY(currentQuote));//每次更新线的路径
        canvas.drawPath(path, linePaint);
        // Drops to the chart bottom and runs back to x = 0, so closing the path encloses the area
        // under the line for the fill.
        path.lineTo(currentX, getHeight() - bottomMargin);
        path.lineTo(0, getHeight() - bottomMargin);
        path.close();

        canvas.drawPath(path, fillPaint);

        // Draws with half of dotRadius as the radius.
        canvas.drawCircle(currentX, quoteToY(currentQuote), dotRadius / 2, dotPaint);//每次更新画圆心
    }
}
