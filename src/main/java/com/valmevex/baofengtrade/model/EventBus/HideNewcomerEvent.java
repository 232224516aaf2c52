package com.valmevex.baofengtrade.model.EventBus;

/**
 * 隐藏新手引导
 */
public class HideNewcomerEvent {
}
