/*
 * Provides an abstract chart view that draws the shared background of price charts: six horizontal
 * grid lines, two side borders, five price labels on the left, time labels along the bottom, and a
 * highlighted line with an arrow tag at the current quote's close. Subclasses supply computeRange
 * and formatTime. setDataList and updateLastQuote clear the min/max fields with resetRange, call
 * computeRange to refill maxPrice, minPrice, priceRange and timeRange, then invalidate. onDraw
 * then maps prices and times to pixels through priceToY, yToPrice and timeToX. The shared path
 * field is rebuilt here and again by subclasses after super.onDraw returns.
 */
package com.valmevex.baofengtrade.baofengtrade.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.valmevex.baofengtrade.baofengtrade.utils.UiUtil;
import com.valmevex.baofengtrade.model.bean.Quote;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 走势图的公共基类
 * 绘制网格线、y轴价格刻度、x轴时间刻度以及当前价格线和价格标签
 */
public abstract class LineView extends View {
    /**
     * UiUtil.dpToPx converts each of these sizes, so pixel values depend on what it returns.
     */
    protected final float padding = UiUtil.dpToPx((float) 1.0);
    private final float textSize = UiUtil.dpToPx((float) 8.0);
    private final float bigTextSize = UiUtil.dpToPx((float) 9.0);
    /**
     * Serves both as the lift of price labels above their grid line and as the horizontal padding
     * inside the price tag.
     */
    protected final float baselineOffset = UiUtil.dpToPx((float) 4.0);

    /**
     * Width reserved on the right; it is subtracted from the view width when counting visible
     * items and when mapping time to x.
     */
    protected final float axisWidth = UiUtil.dpToPx((float) 55.0);
    /**
     * Strip at the bottom left for time labels; getChartHeight subtracts it.
     */
    protected final float bottomMargin = UiUtil.dpToPx((float) 20.0);
    private final float tagArrowWidth = UiUtil.dpToPx((float) 11.0);
    private final float tagHeight = UiUtil.dpToPx((float) 13.0);

    private Paint gridPaint = new Paint();    // 网格线的Paint
    protected Paint axisTextPaint = new Paint();//文字的Paint
    private Paint highlightPaint = new Paint(); // 当前价格线和价格标签背景的Paint
    private Paint tagTextPaint = new Paint(); // 当前价格标签文字的Paint
    protected Path path = new Path();//背景和线的路径

    protected int viewWidth;//K图 view.width
    protected int visibleCount;//显示条数

    protected List<Quote> dataList = new ArrayList<>();//所有的数据
    /**
     * Starting values that computeRange replaces with real extremes; resetRange restores them
     * before each recompute.
     */
    protected double maxPrice = Float.MIN_VALUE;//最大价格
    protected double minPrice = Float.MAX_VALUE;//最小价格
    protected long minTime = Long.MAX_VALUE;//最小时间
    protected long maxTime = Long.MIN_VALUE;//最大时间
    /**
     * Price span mapped onto the full view height; if it is zero, the double divisions in priceToY
     * and yToPrice give infinity or NaN.
     */
    protected double priceRange;//纵轴显示的价格范围
    protected double priceStep;
    protected float timeRange;//max-min时间
    protected float gap = UiUtil.dpToPx((float) 3.0); //项间距
    /**
     * Recomputed in each onDraw as a quarter of visibleCount, but at least 1 so the modulo below
     * never divides by zero.
     */
    protected int labelInterval;//X轴时间标签的间隔条数

    protected float itemWidth = UiUtil.dpToPx((float) 6.0);
    protected Quote currentQuote;//当前价格


    public LineView(Context context) {
        this(context, null);

    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    private void initPaints() {
        gridPaint.setColor(Color.parseColor("#29292c"));
        gridPaint.setStrokeWidth(padding);
        highlightPaint.setColor(Color.parseColor("#F9293D"));
        highlightPaint.setAntiAlias(true);
        axisTextPaint.setColor(Color.parseColor("#81808A"));
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setTextSize(textSize);
        tagTextPaint.setColor(Color.WHITE);
        tagTextPaint.setTextSize(UiUtil.dpToPx((float) 7.0));
        tagTextPaint.setAntiAlias(true);
    }

    protected abstract void computeRange();//计算最大最小值的范围

    protected abstract String formatTime(long time);//显示的时间格式

    protected abstract int getShowCount();

    protected abstract List<Long> getTimeList();


    /**
     * Inverse of priceToY: y = 0 gives maxPrice and y = getHeight() gives maxPrice - priceRange.
     */
    protected double yToPrice(float y) {
        return maxPrice - y / getHeight() * priceRange;
    }

    protected float timeToX(long timeStamp, int index) {
        Logger.d("时间戳: time===" + timeStamp + "------------=startTime" + minTime);
        // Linear mapping: minTime lands at x = 0 and maxTime at the left edge of the axis area,
        // e.g. width 1000, axisWidth 165, halfway time gives x = 417.5.
        return (float) ((timeStamp - minTime) / timeRange * (getWidth() - axisWidth));
    }

    /**
     * y = k * [(x - min) / (max -min)]
     * K图的y坐标=总高*[(最大差价-价格差价)/价格范围]
     *
     * @param price 价格
     * @return price在k线图上的y坐标值
     */
    protected float priceToY(double price) {
        // Example: maxPrice 110, priceRange 40, height 400, price 100 gives (10/40)*400 = 100 px
        // from the top.
        return (float) (((maxPrice - price) / priceRange) * getHeight());
    }

    /**
     * 重置最大最小值范围
     */
    protected void resetRange() {
        maxPrice = Float.MIN_VALUE;
        minPrice = Float.MAX_VALUE;
        minTime = Long.MAX_VALUE;
        maxTime = Long.MIN_VALUE;
    }

    /**
     * 价格转字符串, 保留两位小数
     *
     * @param price 价格
     * @return 格式化后的价格
     */
    protected String formatPrice(double price) {
        // A fixed locale keeps a dot as the decimal separator whatever the device setting, e.g.
        // 3.14159 gives "3.14".
        return String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", price);
    }

    /**
     * 用最新行情替换最后一个Quote并重绘
     *
     * @param quote 最新行情
     */
    public void updateLastQuote(Quote quote) {
        if (quote == null) {
            return;
        }
        // On an empty list the quote is dropped and currentQuote is left unchanged.
        if (!dataList.isEmpty()) {
            dataList.set(dataList.size() - 1, quote);
            // Reset first, because computeRange only widens the stored extremes; without it, old
            // highs and lows from the replaced quote would remain.
            resetRange();
            computeRange();
            invalidate();
        }
    }

    protected int getChartHeight() {
        return (int) (getHeight() - bottomMargin);
    }

    /**
     * 1.画6条水平网格线
     * 2.画k线图y轴左右线
     * 3.画y轴价格刻度
     * 4.画x轴时间刻度
     * 5.画当前价格线和价格标签
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        if (viewWidth > 0) {
            // Example: width 1000 px, axisWidth 165, gap plus itemWidth 27 gives 835/27 = 30
            // items, and so a labelInterval of 7.
            visibleCount = (int) ((viewWidth - axisWidth) / (gap + itemWidth));
            labelInterval = Math.max(visibleCount / 4, 1);
            if (dataList != null) {
                // Capped at the data size so that start in the label loop is never negative.
                visibleCount = Math.min(visibleCount, dataList.size());
            }
        }

        //画水平网格线
        for (int i = 0; i < 6; i++) {
            // Integer arithmetic places lines at 0, 1/5, ..., 5/5 of the chart height.
            canvas.drawLine(0, getChartHeight() * i / 5, getWidth(),
                    getChartHeight() * i / 5, gridPaint);
        }
        canvas.drawLine(0, 0, 0, getChartHeight(), gridPaint);
        canvas.drawLine(getWidth(), 0, getWidth(), getChartHeight(), gridPaint);
        //画y轴刻度
        double price;
        for (int i = 0; i < 5; i++) {
            // Labels sit on the lines at fifths 1 to 5, skipping the top one. getChartHeight()/5
            // is integer division, so a height of 403 gives steps of 80.
            price = yToPrice(getChartHeight() / 5 * (i + 1));
            canvas.drawText(formatPrice(price), padding, getChartHeight() / 5 * (i + 1) - baselineOffset,
                    axisTextPaint);     // Y轴价格
        }

        //画x轴时间刻度, 只显示最后visibleCount条数据
        if (dataList != null) {
            int size = dataList.size();
            // Index of the first visible quote; only the last visibleCount quotes get time labels.
            int start = size - visibleCount;
            for (int i = start; i < size; i++) {
                int position = i - start;
                float x = gap * 1 + position * (itemWidth + gap);
                // Labels the first position and every labelInterval-th after it; with interval 7
                // these are positions 0, 6, 13, 20 and 27.
                if (position == 0 || position % labelInterval == labelInterval - 1) {
                    Long time = dataList.get(i).getTime();
                    String timestamp = formatTime(time);
                    float timestampWidth = axisTextPaint.measureText(timestamp); // 时间标签宽度
                    // Centres the label on x but clamps its left edge at gap so it is not cut off
                    // at the view edge.
                    float minx = Math.max(x - timestampWidth / 2, gap);
                    canvas.drawText(formatTime(time), minx,
                            getHeight() - textSize / 2, axisTextPaint); // X轴 时间
                }
            }
        }

        // With no current quote, only the grid and the labels are drawn.
        if (currentQuote == null) {
            return;
        }
        float currentY = priceToY(currentQuote.getClose());
        String text = formatPrice(currentQuote.getClose());
        float width = tagTextPaint.measureText(text);

        canvas.drawLine(0, currentY, getWidth() - padding, currentY, highlightPaint);
        float tagStartX = getWidth() - padding;
        path.reset();
        // Outlines a tag flush with the right edge: a box as wide as the text plus baselineOffset,
        // with an arrow of tagArrowWidth pointing left at currentY.
        path.moveTo(tagStartX, currentY - tagHeight / 2);
        path.lineTo(tagStartX, currentY + tagHeight / 2);
        path.lineTo(tagStartX - width - baselineOffset, currentY + tagHeight / 2);
        path.lineTo(tagStartX - width - baselineOffset - tagArrowWidth, currentY);
        path.lineTo(tagStartX - width - baselineOffset, currentY - tagHeight / 2);
        path.close();
        canvas.drawPath(path, highlightPaint);
        // The baseline is set half the text size below currentY, so the text sits roughly centred
        // in the tag.
        canvas.drawText(text, tagStartX - width - baselineOffset, currentY + tagTextPaint.getTextSize() / 2 - padding,
                tagTextPaint);


    }

    public void setCurrentQuote(Quote quote) {
        if (quote == null) {
            return;
        }
        currentQuote = quote;
        invalidate();
    }

    /**
     * 设置数据, 并以最后一条作为当前价格
     *
     * @param list quotes
     */
    public void setDataList(List<Quote> list) {
        // The caller's list is kept by reference, so updateLastQuote later writes into that same
        // list; the list must not be null because it is iterated at once.
        dataList = list;
        for (Quote quote : list) {
            Logger.d("LineView", "setDataList: quote: " + quote);
        }
        if (list.size() > 0) {
            // The last quote becomes the current price; an empty list keeps the previous
            // currentQuote.
            currentQuote = list.get(list.size() - 1);
        }
        resetRange();
        computeRange();
        invalidate();
    }
}
