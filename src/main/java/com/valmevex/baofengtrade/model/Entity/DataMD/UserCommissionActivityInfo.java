/*
 * Commission activity state for the current user: level, reward, remaining commission and
 * progress, with the same figures for the next level and the gap amount. It includes a toString
 * for logging.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCommissionActivityInfo implements Serializable{
    /**
     * A boolean read from the lower-case isExist key, so a missing key reads as false.
     */
    @SerializedName("isExist")
    public boolean isExist ;//否存在有效配置
    @SerializedName("Level")
    public int Level;//当前等级
    @SerializedName("RewardAmount")
    public double RewardAmount;//当前等级收益
    @SerializedName("Commission")
    public double Commission;//当前等级剩余可赠金
    @SerializedName("ShareUrl")
    public  String ShareUrl;//发起链接
    @SerializedName("NextLevel")
    public int NextLevel;//下一级等级
    @SerializedName("Progress")
    public int Progress;//当前等级进度
    @SerializedName("ProgressText")
    public String ProgressText;//当前等级用户等级突破表述

    @SerializedName("NextRewardAmount")
    public double NextRewardAmount;//下个等级卡券面值
    @SerializedName("NextCommission")
    public double NextCommission;//下个等级可赠金
    @SerializedName("DisparityAmount")
    public double DisparityAmount;//差距金额

    /**
     * Prints every field except ShareUrl, under the label CommissionInfoResponse, with
     * ProgressText in quotes, e.g. Level=2, NextLevel=3.
     */
    @Override
    public String toString() {
        return "CommissionInfoResponse{" +
                ", Level=" + Level +
                ", NextLevel=" + NextLevel +
                ", RewardAmount=" + RewardAmount +
                ", NextRewardAmount=" + NextRewardAmount +
                ", Commission=" + Commission +
                ", NextCommission=" + NextCommission +
                ", DisparityAmount=" + DisparityAmount +
                ", Progress=" + Progress +
                ", isExist=" + isExist +
                ", ProgressText='" + ProgressText + '\'' +
                '}';
    }
}
