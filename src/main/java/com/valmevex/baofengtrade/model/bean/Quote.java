package com.valmevex.baofengtrade.model.bean;

import java.io.Serializable;

/**
 * 行情（K 线蜡烛）: time in epoch milliseconds, open, high, low and close.
 */
public class Quote implements Serializable {
    private long time;
    private double open;
    private double high;
    private double low;
    private double close;

    /**
     * One group of the history quotes text, "time,open,high,low,close". A group without five
     * values gives an all-zero quote.
     */
    public Quote(String csv) {
        String[] values = csv.split(",");
        if (values.length >= 5) {
            time = Long.parseLong(values[0].trim());
            open = Double.parseDouble(values[1].trim());
            high = Double.parseDouble(values[2].trim());
            low = Double.parseDouble(values[3].trim());
            close = Double.parseDouble(values[4].trim());
        }
    }

    /**
     * A single price at a time, as a point of a line.
     */
    public Quote(long time, double close) {
        this(time, close, close, close, close);
    }

    public Quote(long time, double open, double high, double low, double close) {
        this.time = time;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
    }

    public long getTime() {
        return time;
    }

    public double getOpen() {
        return open;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getClose() {
        return close;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    /**
     * 涨：close above open. A flat candle counts as a fall.
     */
    public boolean isRise() {
        return close > open;
    }

    /**
     * Folds a live quote into this candle: its close becomes the close and widens high and low.
     */
    public void update(Quote quote) {
        close = quote.getClose();
        high = Math.max(high, close);
        low = Math.min(low, close);
    }

    @Override
    public String toString() {
        return "Quote{" + time + "," + open + "," + high + "," + low + "," + close + "}";
    }
}
