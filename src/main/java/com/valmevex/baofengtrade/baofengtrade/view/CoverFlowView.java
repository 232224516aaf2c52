package com.valmevex.baofengtrade.baofengtrade.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the adapter's cards in a row: the selected one large in the middle, its neighbours
 * smaller and faded at both sides. A tap on a side card moves the selection one step that way,
 * round the end of the list. The selected card is always the last one asked of the adapter, so an
 * adapter can take the selection from getImage.
 */
public class CoverFlowView<A extends CoverFlowAdapter> extends View {
    private static final float SIDE_SCALE = 0.75f;
    private final Paint sidePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint centrePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();
    private A adapter;
    private int selected;

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sidePaint.setAlpha(128);
    }

    public void setAdapter(A adapter) {
        this.adapter = adapter;
        selected = 0;
        invalidate();
    }

    public A getAdapter() {
        return adapter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int count = adapter.getCount();
        if (count > 1) {
            drawCard(canvas, adapter.getImage(selected + count - 1), -1, SIDE_SCALE, sidePaint);
            drawCard(canvas, adapter.getImage(selected + 1), 1, SIDE_SCALE, sidePaint);
        }
        drawCard(canvas, adapter.getImage(selected), 0, 1f, centrePaint);
    }

    /**
     * side -1 is left, 0 the middle, 1 right. The middle card fits the height and 60% of the
     * width; a side card is centred where the middle card's edge is.
     */
    private void drawCard(Canvas canvas, Bitmap bitmap, int side, float scale, Paint paint) {
        if (bitmap == null) {
            return;
        }
        float fit = Math.min((float) getHeight() / bitmap.getHeight(), getWidth() * 0.6f / bitmap.getWidth());
        float width = bitmap.getWidth() * fit * scale;
        float height = bitmap.getHeight() * fit * scale;
        float centreX = getWidth() / 2f + side * bitmap.getWidth() * fit / 2f;
        rect.set(centreX - width / 2f, (getHeight() - height) / 2f, centreX + width / 2f, (getHeight() + height) / 2f);
        canvas.drawBitmap(bitmap, null, rect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() < 2) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int count = adapter.getCount();
            if (event.getX() < getWidth() / 3f) {
                selected = (selected + count - 1) % count;
            } else if (event.getX() > getWidth() * 2f / 3f) {
                selected = (selected + 1) % count;
            }
            invalidate();
            performClick();
        }
        return true;
    }
}
