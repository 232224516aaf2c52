/*
 * Draws a candlestick chart of the latest quotes, with moving averages of the close over 5, 10 and
 * 20 periods and a touch crosshair that shows a price, time and open/close/high/low box. onDraw
 * draws each visible candle, stores its column in kLineRects, then draws the averages and, if
 * showCrosshair is set, the selection. Touch calls hit-test kLineRects through selectRectAt, which
 * turns the crosshair on and schedules a redraw through messageHandler. Each drawn selection
 * schedules a message that hides it again. setCurrentQuote either folds a live quote into the last
 * candle or posts a GetHistoryQuotes event, then recomputes the scale and redraws. Hit tests use
 * the columns from the most recent onDraw.
 */
package com.valmevex.baofengtrade.baofengtrade.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.utils.UiUtil;
import com.valmevex.baofengtrade.model.EventBus.GetHistoryQuotes;
import com.valmevex.baofengtrade.model.Utils.TimeUtil;
import com.valmevex.baofengtrade.model.bean.KLineQuoteRect;
import com.valmevex.baofengtrade.model.bean.Quote;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KLineView extends LineView {

    /** 上涨画笔 */
    private Paint riseFillPaint = new Paint();
    /** 下跌画笔 */
    private Paint fallFillPaint = new Paint();
    /** 平均线画笔 */
    private Paint averageLinePaint = new Paint();
    /** 文字画笔 */
    private Paint infoTextPaint = new Paint();
    /** 坐标轴文字画笔 */
    private Paint axisTextPaint2 = new Paint();
    /** 指示器线画笔 */
    private Paint crosshairPaint = new Paint();
    /**
     * Taken from infoTextPaint once its text size is set, and used for every line height in the
     * selection box.
     */
    private Paint.FontMetrics fontMetrics;

    /**
     * Carries the crosshair timers: message 1 hides the crosshair, 2 cancels pending redraws, and
     * 3 redraws.
     */
    private Handler messageHandler;

    /**
     * 已绘制的K线矩形列表
     */
    private ArrayList<KLineQuoteRect> kLineRects;
    /**
     * Length of one candle period. It sets the span of the time axis and decides whether a new
     * quote updates the last candle.
     */
    private long rangeMillis = 60 * 1000;
    private boolean showCrosshair = false;
    private Path averagePath = new Path();
    /**
     * Only a starting value. initPaints2 replaces it with the measured height of the info text.
     */
    private int fontHeight = 16;
    private float candleCenterX;
    private int textX;
    /**
     * 重复更新时间（毫秒）
     */
    private long refreshDelayMs = 2000;
    private Quote selectedQuote = null;
    private KLineQuoteRect selectedRect = null;
    /**
     * Index into dataList. It is set together with selectedRectIndex, which indexes kLineRects,
     * and both come from the same hit rectangle.
     */
    private int selectedQuoteIndex = 0;
    private int selectedRectIndex = 0;
    private float boxTopY;
    private float boxBottomY;
    private float boxRightX;
    /**
     * Holds the top Y of the box. boxRightY holds the bottom Y, and both bound the filled box
     * behind the text.
     */
    private float boxLeftY;
    private float boxRightY;
    private float horizontalPadding = UiUtil.dpToPx(3);
    private float verticalPadding  = UiUtil.dpToPx(3);
    private float tagOffset        = UiUtil.dpToPx(3);
    /**
     * Recomputed on each selection draw from the measured label width.
     */
    private int tagWidth = 200;
    private int boxHeight = 100;
    private int halfBoxHeight = 60;
    private float upperY;
    private float lowerY;
    private float midY;
    private float pathLeftX;
    private float pathRightX;
    private float tagLineX;
    private int tagLeftBound;
    private int tagRightBound;
    private float textWidth;
    private float borderWidth = UiUtil.dpToPx(1);
    private final float textSize2 = UiUtil.dpToPx(8);
    private Context context;
    /**
     * Time of the last candle for which history was already requested, so each last-candle time
     * posts at most one GetHistoryQuotes event.
     */
    long lastHistoryTime = 0;

    public KLineView(Context context) {
        this(context, null);
        this.context= context;
    }

    public KLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);this.context= context;
    }

    public KLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context= context;
        // The paints are set up before anything can draw, and the scale is computed from the data
        // already in dataList.
        initPaints2();
        computeRange();
        // Without this, a ViewGroup-style view may skip onDraw entirely, and no candles would
        // appear.
        setWillNotDraw(false);
        kLineRects = new ArrayList<>();

        // Handler() binds to the looper of the constructing thread, so the view has to be built on
        // the UI thread for postInvalidate timing to work there.
        initMessageHandler();
    }

    /**
     * 取开头的值
     */
    private int getFirstIndex() {
        // With 50 quotes and a show count of 30, drawing starts at index 20. With 10 quotes it
        // starts at 0.
        int firstIndex = 0;
        if (dataList.size() > getShowCount()) {
            firstIndex = dataList.size() - getShowCount();
        }
        return firstIndex;
    }

    /**
     * Widens maxPrice and minPrice from their current values, so callers reset them first, as
     * setCurrentQuote does. It then adds headroom and sets the time axis.
     */
    @Override
    protected void computeRange() {
        int firstIndex = getFirstIndex();
        for (int i = firstIndex; i < dataList.size(); i++) {
            Quote quote = dataList.get(i);
            if (quote.getHigh() > maxPrice) {
                maxPrice = quote.getHigh();
            }
            if (quote.getLow() < minPrice) {
                minPrice = quote.getLow();
            }
        }

        // The spread is cut into six steps. One step is added above the high and the range is set
        // to eight steps. For example, a high of 106 and a low of 100 give step 1, max 107 and
        // range 8.
        priceStep = (maxPrice - minPrice) / 6;
        maxPrice = maxPrice + priceStep;
        priceRange = 8 * priceStep;
        /* 获取底部时间 */
        int size = dataList.size();
        // The time axis ends now and reaches back one candle period per shown slot: 30 one-minute
        // periods make a 30-minute span.
        maxTime = TimeUtil.getCurrentTime();
        timeRange = rangeMillis * getShowCount();
        minTime = (long) (maxTime - timeRange);
    }

    @Override
    protected String formatTime(long time) {
        return TimeUtil.formatTime(time);
    }

    @Override
    protected int getShowCount() {
        return 30;
    }

    /**
     * 如果x轴显示时间，需要重写此方法
     */
    @Override
    protected List<Long> getTimeList() {
        // The tick step is a fifth of the span, in whole minutes. For example, a 30-minute span
        // gives 1800 seconds and a step of 6, so ticks fall at 0, 6, 12, 18 and 24 minutes after
        // minTime, with maxTime itself excluded.
        List<Long> res = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(minTime);
        int minute = 5;
        long second = (maxTime - minTime) / 1000;
        // The loop below moves forward only while this step is positive, which needs a span of at
        // least five minutes.
        int dividerCount = (int) (second / 60 / minute);
        while (calendar.getTimeInMillis() < maxTime) {
            res.add(calendar.getTimeInMillis());
            calendar.add(Calendar.MINUTE, dividerCount);
        }
        return res;
    }

    private int getFontHeight() {
        // Measured from the font's top to its descent, rounded up, plus 2 pixels of spacing.
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
    }

    private void initPaints2() {
        riseFillPaint.setColor(Color.parseColor("#F9293D"));
        fallFillPaint.setColor(Color.parseColor("#19962A"));
        // The line thickness is taken from the inherited padding value.
        averageLinePaint.setStrokeWidth(padding);
        averageLinePaint.setColor(Color.parseColor("#bd9532"));
        averageLinePaint.setAntiAlias(true);
        averageLinePaint.setStrokeCap(Paint.Cap.ROUND);
        averageLinePaint.setStyle(Paint.Style.STROKE);
        infoTextPaint.setColor(Color.parseColor("#000000"));
        infoTextPaint.setTextSize(textSize2);
        infoTextPaint.setAntiAlias(true);
        axisTextPaint2.setTextSize(textSize2);
        axisTextPaint2.setColor(Color.parseColor("#ffffff"));
        axisTextPaint2.setAntiAlias(true);
        crosshairPaint.setColor(Color.parseColor("#ff2222"));
        crosshairPaint.setStrokeWidth(2);
        crosshairPaint.setAntiAlias(true);
        // This must follow setTextSize, because the metrics depend on the text size.
        fontMetrics = infoTextPaint.getFontMetrics();
        fontHeight = getFontHeight();
    }

    /**
     * Gives one average point per visible slot that has quoteCount closes available, and an empty
     * list when there are no more quotes than the period.
     */
    private List<Quote> getAverageQuotes(int quoteCount) {
        List<Quote> averageQuotes = new ArrayList<>();
        if (quoteCount < dataList.size()) {
            // When there are fewer quotes than visibleCount, this start is negative. Those early
            // indexes get start below 0 and are skipped, so no negative index is read.
            int firstIndex = dataList.size() - visibleCount;
            /* 计算指定范围内的平均值并添加到线项目 */
            for (int i = firstIndex; i < dataList.size(); i++) {
                double closePriceSum = 0;
                // Each point averages the quoteCount closes up to and including i, and is stamped
                // with i's time. For example, count 5 and i = 20 average closes 16 to
                // 20.
                int start = i - quoteCount + 1;
                if (start >= 0) {
                    List<Quote> sub = dataList.subList(start, i + 1);
                    for (Quote quote : sub) {
                        closePriceSum += quote.getClose();
                    }
                    double averageClosePrice = closePriceSum / quoteCount;
                    Quote lastQuote = dataList.get(i);
                    averageQuotes.add(new Quote(lastQuote.getTime(), averageClosePrice));
                }
            }
        }
        return averageQuotes;
    }

    /**
     * The averages are aligned to the right so the last point sits in the last slot. For example,
     * with 30 slots and 26 points, drawing starts in slot 4.
     */
    private void drawAverageLine(Canvas canvas, int count, int color) {
        averagePath.reset();
        List<Quote> averageQuotes = getAverageQuotes(count);
        int firstIndex = visibleCount - averageQuotes.size();
        // Matches the candle centers in onDraw, which are shifted a further half pixel to the
        // left.
        float startX = firstIndex * (gap + itemWidth) + gap + itemWidth / 2;
        int i = 0;
        for (Quote averageQuote : averageQuotes) {
            float x = startX + i * (gap + itemWidth);
            float preY = priceToY(averageQuote.getClose());
            if (i == 0) {
                averagePath.moveTo(x, preY);
            } else {
                averagePath.lineTo(x, preY);
            }
            i++;
        }

        // The paint is shared by all three averages, so its color is set on each call just before
        // drawing.
        averageLinePaint.setColor(color);
        canvas.drawPath(averagePath, averageLinePaint);
    }

    /**
     * Scans the columns from the last onDraw. Each miss before a match clears showCrosshair, the
     * match sets it and stops, and if nothing matches the flag ends false.
     */
    public void selectRectAt(float x, float y, float w, float h) {
        if (kLineRects == null) {
            return;
        }
        for (int i = 0, size = kLineRects.size(); i < size; i++) {
            KLineQuoteRect rect = kLineRects.get(i);
            if (rect.contains(x, y, w, h)) {
                showCrosshair = true;
                selectedQuoteIndex = rect.getIndex();
                selectedRectIndex = i;
                // Pending redraw and hide messages are dropped so an earlier timer cannot cut the
                // new selection short. A redraw follows 10 ms later.
                messageHandler.removeMessages(3);
                messageHandler.removeMessages(1);
                messageHandler.sendEmptyMessageDelayed(3, 10);
                break;
            } else {
                showCrosshair = false;
            }
        }
    }

    /**
     * 绘制选择结果
     *
     * @param canvas      画布
     * @param showMessage 是否显示消息
     */
    private void drawSelection(Canvas canvas, boolean showMessage) {
        // Nothing is drawn unless the crosshair is on and both the quotes and the drawn columns
        // exist. The stored indexes come from the last selectRectAt.
        if (!showMessage) {
            return;
        }
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (kLineRects == null || kLineRects.isEmpty()) {
            return;
        }
        selectedQuote = dataList.get(selectedQuoteIndex);
        selectedRect = kLineRects.get(selectedRectIndex);
        // Truncated to whole pixels so the crosshair lines land on pixel boundaries.
        candleCenterX = (int) ((selectedRect.getLeft() + selectedRect.getRight()) / 2);

        // The tag width is sized from the highest-price label.
        textWidth = axisTextPaint2.measureText(context.getString(R.string.highest_price)+formatPrice(selectedQuote.getHigh()));
        tagWidth = (int) (textWidth + horizontalPadding * 2 + tagOffset);
        // Flips the box to the left of the candle when it would run past the right edge. For
        // example, width 1000, center 900 and tag 150 give 1050, so the box is drawn to the left
        // and boxRightX becomes its left edge.
        if (candleCenterX + tagWidth > getWidth()) {
            tagLineX = candleCenterX - tagOffset;
            boxRightX = tagLineX - tagWidth;
            tagLeftBound = (int) boxRightX + 1;
            tagRightBound = (int) tagLineX - 1;
            textX = (int) (boxRightX + horizontalPadding);
            pathLeftX = candleCenterX - 1;
            pathRightX = tagLineX - 1;
        } else {
            tagLineX = candleCenterX + tagOffset;
            boxRightX = tagLineX + tagWidth;
            tagLeftBound = (int) tagLineX + 1;
            tagRightBound = (int) boxRightX - 1;
            textX = (int) (tagLineX + horizontalPadding);
            pathLeftX = candleCenterX + 1;
            pathRightX = tagLineX + 1;
        }
        // The tag points at the middle of the candle body, halfway between open and close.
        midY = (priceToY(selectedQuote.getOpen()) + priceToY(selectedQuote.getClose())) / 2;
        // The box holds four text lines, with padding above each line and below the last one.
        boxHeight = (int) (verticalPadding * 5 + fontHeight * 4);
        halfBoxHeight = boxHeight / 2;
        upperY = midY - tagOffset;
        lowerY = midY + tagOffset;
        boxTopY = upperY - halfBoxHeight;
        boxBottomY = lowerY + halfBoxHeight;
        boxLeftY = boxTopY;
        boxRightY = boxBottomY;
        float closeY = priceToY(selectedQuote.getClose());
        // A horizontal line at the close price runs from the left edge up to the price axis.
        canvas.drawLine(0, closeY, getWidth() - axisWidth, closeY, axisTextPaint2);
        canvas.drawLine(candleCenterX, 0, candleCenterX, getHeight() - borderWidth, axisTextPaint2);
        // 绘制y轴文本
        String yText = formatPrice(selectedQuote.getClose());
        textWidth = axisTextPaint2.measureText(yText);
        int yTextRectWidth = (int) (textWidth + horizontalPadding * 2);
        canvas.drawRect(new Rect(0, (int) (closeY - fontHeight / 2), yTextRectWidth, (int) (closeY + fontHeight / 2)), riseFillPaint);
        // Placing the baseline a quarter font height below the line centers the text roughly on
        // the close price.
        canvas.drawText(yText, horizontalPadding, closeY + fontHeight / 4, axisTextPaint2);
        // 绘制X轴文本
        String xText = formatTime(selectedQuote.getTime());
        textWidth = axisTextPaint2.measureText(xText);
        int xTextRectWidth = (int) (textWidth + horizontalPadding * 2);
        // The time label is centered under the candle and pushed right to 0 if it would start
        // off-screen.
        int left = candleCenterX - xTextRectWidth / 2 >= 0 ? (int) (candleCenterX - xTextRectWidth / 2) : 0;
        int right = left + xTextRectWidth;
        int bottom = (int) (getHeight() - borderWidth);
        int top = bottom - fontHeight;
        canvas.drawRect(new Rect(left, top, right, bottom), riseFillPaint);
        canvas.drawText(xText, left + horizontalPadding, (top + bottom) / 2 + fontHeight / 4, axisTextPaint2);
        // 画tag指示器
        Path tag = new Path();
        tag.moveTo(pathLeftX, midY);
        tag.lineTo(pathRightX, upperY + 1);
        tag.lineTo(pathRightX, lowerY - 1);
        tag.close();
        canvas.drawPath(tag, axisTextPaint2);
        canvas.drawRect(new Rect(tagLeftBound, (int) boxLeftY + 1, tagRightBound, (int) boxRightY), axisTextPaint2);
        // 画指示器线
        canvas.drawLine(candleCenterX, midY, tagLineX, upperY, crosshairPaint);
        canvas.drawLine(candleCenterX, midY, tagLineX, lowerY, crosshairPaint);
        canvas.drawLine(tagLineX, upperY, tagLineX, boxTopY, crosshairPaint);
        canvas.drawLine(tagLineX, lowerY, tagLineX, boxBottomY, crosshairPaint);
        canvas.drawLine(tagLineX, boxTopY, boxRightX, boxTopY, crosshairPaint);
        canvas.drawLine(tagLineX, boxBottomY, boxRightX, boxBottomY, crosshairPaint);
        canvas.drawLine(boxRightX, boxTopY, boxRightX, boxBottomY, crosshairPaint);
        // Each text line sits one font height plus one padding below the one before it.
        canvas.drawText("Opening：" + selectedQuote.getOpen(), textX, boxTopY + fontHeight + verticalPadding, infoTextPaint);
        canvas.drawText("Closing：" + selectedQuote.getClose(), textX, boxTopY + fontHeight * 2 + verticalPadding * 2, infoTextPaint);
        canvas.drawText("H：" + selectedQuote.getHigh(), textX, boxTopY + fontHeight * 3 + verticalPadding * 3, infoTextPaint);
        canvas.drawText("L：" + selectedQuote.getLow(), textX, boxTopY + fontHeight * 4 + verticalPadding * 4, infoTextPaint);

        // Each drawn selection schedules its own hide.
        messageHandler.sendEmptyMessageDelayed(1, refreshDelayMs);
    }

    private void initMessageHandler() {
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Case 1 hides the crosshair and schedules the redraw that removes it. Case 3 only
                // redraws. Case 2 cancels a pending redraw.
                switch (msg.what) {
                    case 1:
                        showCrosshair = false;
                        messageHandler.removeMessages(3);
                        messageHandler.sendEmptyMessageDelayed(3, refreshDelayMs);
                        break;
                    case 2:
                        messageHandler.removeMessages(3);
                        break;
                    case 3:
                        postInvalidate();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void setEnableShowQuote(boolean isShow) {
    }

    /**
     * Takes effect at the next computeRange or setCurrentQuote and does not redraw by itself.
     */
    public void setRange(long rangeMillis) {
        this.rangeMillis = rangeMillis;
    }

    @Override
    public void setCurrentQuote(Quote currentQuote) {
        super.setCurrentQuote(currentQuote);
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        Quote lastQuote = dataList.get(dataList.size() - 1); //最后一个
        // With one-minute candles, a quote 30 seconds after the last candle's time updates that
        // candle. One 60 seconds or more later requests history instead.
        if (lastQuote.getTime() + rangeMillis > currentQuote.getTime()) { //实时更新
            dataList.get(dataList.size() - 1).update(currentQuote);
        } else {  //加载历史
            if(lastQuote.getTime()!=lastHistoryTime){
                lastHistoryTime = lastQuote.getTime();
                EventBus.getDefault().post(new GetHistoryQuotes());
            }
        }
        // The scale is reset before computeRange, because computeRange only widens the existing
        // bounds.
        resetRange();
        computeRange();
        this.invalidate();
    }

    /**
     * 绘制行情预览图
     *
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (kLineRects == null) {
            kLineRects = new ArrayList<>();
        }
        kLineRects.clear();
        // The same right-aligned window of visibleCount quotes used by the averages.
        int visibleQuoteIndex = dataList.size() - visibleCount;
        for (int index = visibleQuoteIndex; index < dataList.size(); index++) {
            Quote quote = dataList.get(index);
            float candleCenterX = gap + (itemWidth + gap) * (index - visibleQuoteIndex) + itemWidth / 2;
            // Shifted half a pixel so one-pixel wicks line up with the pixel grid.
            candleCenterX -= 0.5F;
            float highY = priceToY(quote.getHigh());
            float lowY = priceToY(quote.getLow());
            canvas.drawLine(candleCenterX - 0, highY, candleCenterX - 0, lowY, quote.isRise() ? riseFillPaint : fallFillPaint);
            float candleWidth = itemWidth;
            float candleHeight = getHeight();
            float left = candleCenterX - candleWidth / 2;
            float right = candleCenterX + candleWidth / 2;
            float openY;
            float closeY;
            Paint paint;
            // The body runs from the higher price's Y to the lower one's and is at least 1 pixel
            // tall, so a candle whose open equals its close still shows as a thin bar.
            if (quote.isRise()) {
                openY = priceToY(quote.getClose());
                closeY = Math.max(priceToY(quote.getOpen()), priceToY(quote.getClose()) + 1);
                paint = riseFillPaint;
            } else {
                openY = priceToY(quote.getOpen());
                closeY = Math.max(priceToY(quote.getClose()), priceToY(quote.getOpen()) + 1);
                paint = fallFillPaint;
            }
            canvas.drawRect(left, openY, right, closeY, paint);
            // The hit column spans the full view height, so a touch anywhere above or below a
            // candle still selects it.
            KLineQuoteRect quoteRectDrawInfo = new KLineQuoteRect();
            quoteRectDrawInfo.setLeft(left);
            quoteRectDrawInfo.setRight(right);
            quoteRectDrawInfo.setTop(0);
            quoteRectDrawInfo.setBottom(candleHeight);
            quoteRectDrawInfo.setIndex(index);
            kLineRects.add(quoteRectDrawInfo);
        }
        drawAverageLine(canvas, 5, getResources().getColor(R.color.average_line_5));
        drawAverageLine(canvas, 10, getResources().getColor(R.color.average_line_10));
        drawAverageLine(canvas, 20, getResources().getColor(R.color.average_line_20));
        canvas.save();
        canvas.restore();
        // Drawn last so the crosshair and box lie over the candles and averages.
        drawSelection(canvas, showCrosshair);
    }

    public void showCrossLine(float x, float y, float w, float h) {
        // Passes the touch to the same hit test used by scrollChart.
        selectRectAt(x, y, w, h);
    }

    public void scrollChart(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        // Hit-tests at the current finger position and passes the scroll distances through as the
        // width and height arguments.
        selectRectAt(moveEvent.getX(), moveEvent.getY(), distanceX , distanceY);
    }

}
