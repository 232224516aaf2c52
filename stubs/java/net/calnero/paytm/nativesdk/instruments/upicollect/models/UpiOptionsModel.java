// Stand-in for the Paytm native SDK as the app imports it (net.calnero.paytm.nativesdk), which no
// registry serves. Host-like: no UPI app, no payment.
// One UPI app to pay with: its name, icon and the activity that handles UPI payments.
package net.calnero.paytm.nativesdk.instruments.upicollect.models;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class UpiOptionsModel {

    private final String appName;
    private final Drawable drawable;
    private final ResolveInfo resolveInfo;

    public UpiOptionsModel(String appName, Drawable drawable, ResolveInfo resolveInfo) {
        this.appName = appName;
        this.drawable = drawable;
        this.resolveInfo = resolveInfo;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }
}
