/*
 * Carries a visibility int and an unread count; the constructor takes visibility first.
 */
package com.valmevex.baofengtrade.model.EventBus;

/**
 * 未读消息角标：可见性与条数
 */
public class ShowHideTipViewEvent {
    public int visibility;
    public int count;

    public ShowHideTipViewEvent(int visibility, int count) {
        this.visibility = visibility;
        this.count = count;
    }
}
