package com.valmevex.baofengtrade.model.EventBus;

/**
 * 账单筛选：action 类型与时间范围
 */
public class BillRecorderEvent {
    public int action;
    public int timeType;

    public BillRecorderEvent(int action, int timeType) {
        this.action = action;
        this.timeType = timeType;
    }
}
