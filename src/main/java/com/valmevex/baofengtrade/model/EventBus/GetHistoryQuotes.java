package com.valmevex.baofengtrade.model.EventBus;

/**
 * 请求历史行情
 */
public class GetHistoryQuotes {
}
