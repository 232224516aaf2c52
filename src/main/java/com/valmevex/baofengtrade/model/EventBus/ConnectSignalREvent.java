package com.valmevex.baofengtrade.model.EventBus;

/**
 * 连接 SignalR
 */
public class ConnectSignalREvent {
}
