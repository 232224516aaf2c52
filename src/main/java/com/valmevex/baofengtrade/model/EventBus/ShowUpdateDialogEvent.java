package com.valmevex.baofengtrade.model.EventBus;

/**
 * 显示更新对话框
 */
public class ShowUpdateDialogEvent {
}
