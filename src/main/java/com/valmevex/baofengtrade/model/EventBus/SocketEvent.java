/*
 * Holds one boolean, connected, set by the constructor; the field stays writable.
 */
package com.valmevex.baofengtrade.model.EventBus;

/**
 * 网络连接变化
 */
public class SocketEvent {
    public boolean connected;

    public SocketEvent(boolean connected) {
        this.connected = connected;
    }
}
