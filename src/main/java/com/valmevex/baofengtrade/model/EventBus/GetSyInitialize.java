package com.valmevex.baofengtrade.model.EventBus;

/**
 * 请求系统初始化
 */
public class GetSyInitialize {
}
