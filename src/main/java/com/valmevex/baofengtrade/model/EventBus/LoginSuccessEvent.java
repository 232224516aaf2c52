/*
 * Event object carrying one int type, given to the constructor.
 */
package com.valmevex.baofengtrade.model.EventBus;

/**
 * 登录成功
 */
public class LoginSuccessEvent {
    public int type;

    public LoginSuccessEvent(int type) {
        this.type = type;
    }
}
