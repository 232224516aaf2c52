package com.valmevex.baofengtrade.model.EventBus;

/**
 * 支付成功
 */
public class PaySuccessEvent {
}
