/*
 * Push payload read from JSON, where the integer Type chooses the action and Content carries its
 * text.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推送的数据类
 * {"Type":0,"Content":""}
 * 0 默认，1刷新用户金额，2刷新用户数据（头像等）， 3重新登录 4 打开推送消息页面  5 跟新首页浮窗
 * Content 默认为空值
 */
public class PushData implements Serializable{
	

	
	private static final long serialVersionUID = 6507530573419801475L;
    @SerializedName("Type")
    public int Type;
    /**
     * Stays null when the key is missing from the JSON.
     */
    @SerializedName("Content")
    public String Content;

}
