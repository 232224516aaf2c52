package com.valmevex.baofengtrade.model.EventBus;

/**
 * 账单筛选：action 类型与时间范围. BillDetailActivity passes its 1-based page (the time range of
 * that page's list) first and the chosen bill type second.
 */
public class BillRecorderEvent {
    public int action;
    public int timeType;

    public BillRecorderEvent(int timeType, int action) {
        this.action = action;
        this.timeType = timeType;
    }
}
