/*
 * Builds the user and trade preference managers from the stored context when init runs; the
 * instances are dropped at once, so any setup they do happens in their constructors, and init
 * needs to run before screens read these managers.
 */
package com.valmevex.baofengtrade.appbase.manager;

import android.content.Context;

import com.valmevex.baofengtrade.appbase.Interface.ModelInit;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;

/**
 * Opens the two preference files whose static managers every screen reads from.
 */
public class ModelInitImpl implements ModelInit {
    private Context context;

    public ModelInitImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        new SharedPreferencesUserMgr(context, "user");
        new SharedPreferencesTradeMgr(context, "trade");
    }
}
