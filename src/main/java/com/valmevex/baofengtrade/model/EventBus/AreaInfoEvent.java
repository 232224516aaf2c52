/*
 * Plain event object whose only public field holds the chosen AppAreasInfo.
 */
package com.valmevex.baofengtrade.model.EventBus;

import com.valmevex.baofengtrade.model.Entity.PublicData.AppAreasInfo;

/**
 * 选中的地区（省/市/区）
 */
public class AreaInfoEvent {
    public AppAreasInfo mAppAreasInfo;
}
