package com.valmevex.baofengtrade.model.EventBus;

/**
 * 系统初始化成功
 */
public class GetSyInitializeSuccess {
}
