/*
 * Holds a title and an icon resource id that are fixed by the constructor, plus a count string
 * that setCount can replace later, so one menu item's badge text can change in place.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

/**
 * 个人中心菜单项：标题、图标资源、角标数字（文字）
 */
public class PersonalCenterData {
    private String title;
    private int iconRes;
    private String count;

    public PersonalCenterData(String title, int iconRes, String count) {
        this.title = title;
        this.iconRes = iconRes;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
