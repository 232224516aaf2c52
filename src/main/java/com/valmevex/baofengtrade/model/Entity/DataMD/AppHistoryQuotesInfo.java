/*
 * Holds history quote data. quotesArr is one bracketed string of rows, and getQuoteList splits it
 * into one Quote per row.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;
import com.valmevex.baofengtrade.model.bean.Quote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppHistoryQuotesInfo implements Serializable {

	@SerializedName("type")
	public String type;
	@SerializedName("range")
	public String range;
	@SerializedName("decimalPlace")
	public int decimalPlace;
	@SerializedName("quotesArr")
	public String quotesArr;
	@SerializedName("priceArr")
	public String[] priceArr;
	@SerializedName("timeArr")
	public String[] timeArr;

	public List<Quote> getQuoteList() {

		List<Quote> quoteList = new ArrayList<>();

		// A null quotesArr throws NullPointerException. An empty string yields a single Quote
		// built from an empty string.
		String quotes = quotesArr;
		quotes = quotes.replace("[[", "");
		quotes = quotes.replace("]]", "");

		// Example: "[[1,2],[3,4]]" loses its outer brackets to become "1,2],[3,4", then splits on
		// "],[" into "1,2" and "3,4".
		String[] arr = quotes.split("\\],\\[");

		for (String str:arr) {

			Quote quote=new Quote(str);
			quoteList.add(quote);
		}

		return quoteList;
	}

}
