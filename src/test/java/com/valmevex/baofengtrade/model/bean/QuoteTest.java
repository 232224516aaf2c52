/*
 * Reads a history reply with Gson into AppHistoryQuotesInfo. getQuoteList turns its quotesArr text
 * into Quote candles. It then folds a live price into the last candle.
 */
package com.valmevex.baofengtrade.model.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppHistoryQuotesInfo;

import org.junit.Test;

import java.util.List;

/** Code 58: the quotesArr text of a history reply becomes candles, oldest first. */
public class QuoteTest {

    @Test
    public void quotesArrayParsesIntoCandles() {
        // quotesArr is a string that holds a JSON array, not a nested array. Each inner array is
        // read in the order time, open, high, low, close, as the assertions show.
        String dataList = "{\"type\":\"SB\",\"range\":\"M1\",\"decimalPlace\":2,"
                + "\"quotesArr\":\"[[1700000000000,10.5,12.25,10.0,12.0],[1700000060000,12.0,12.5,11.0,11.5]]\"}";
        List<Quote> candles = new Gson().fromJson(dataList, AppHistoryQuotesInfo.class).getQuoteList();

        assertEquals(2, candles.size());
        Quote first = candles.get(0);
        assertEquals(1700000000000L, first.getTime());
        // A delta of 0 means the doubles must match exactly.
        assertEquals(10.5, first.getOpen(), 0);
        assertEquals(12.25, first.getHigh(), 0);
        assertEquals(10.0, first.getLow(), 0);
        assertEquals(12.0, first.getClose(), 0);
        // Close 12.0 is above open 10.5, so the candle rises.
        assertTrue(first.isRise());
        assertEquals(1700000060000L, candles.get(1).getTime());
        // Opens at 12.0 and closes at 11.5, so it does not rise.
        assertFalse(candles.get(1).isRise());

        // A live price folded into the last candle moves its close and widens its range.
        candles.get(1).update(new Quote(1700000065000L, 13.0));
        // 13.0 becomes the close. It also becomes the high, since it is above the old high of
        // 12.5. The low stays 11.0, since 13.0 is not below it.
        assertEquals(13.0, candles.get(1).getClose(), 0);
        assertEquals(13.0, candles.get(1).getHigh(), 0);
        assertEquals(11.0, candles.get(1).getLow(), 0);
    }
}
