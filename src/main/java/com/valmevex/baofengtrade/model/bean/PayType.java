package com.valmevex.baofengtrade.model.bean;

/**
 * 充值方式：类型 id、名称、排序（from the "type,name,sort|…" prompt text）
 */
public class PayType {
    public int typeId;
    public String title;
    public int sortIndex;
}
