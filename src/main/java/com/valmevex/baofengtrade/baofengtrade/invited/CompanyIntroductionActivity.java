/*
 * Opens a screen whose only content is a CompanyIntroductionFragment in the fly4fragment
 * container. start builds an explicit intent from the caller's context, and onCreate inflates the
 * layout and commits the fragment.
 */
package com.valmevex.baofengtrade.baofengtrade.invited;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.fragment.CompanyIntroductionFragment;

/**
 * 平台介绍: Mine → "About us". Hosts CompanyIntroductionFragment, which shows the
 * PlatformIntroductionUrl page and finishes this screen from its back button.
 */
public class CompanyIntroductionActivity extends BaseActivity {

    public static void start(Context from) {
        Intent intent = new Intent(from, CompanyIntroductionActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_introduction);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fly4fragment holds, including a fragment the FragmentManager
        // restored after recreation, so one CompanyIntroductionFragment remains.
        ft.replace(R.id.fly4fragment, new CompanyIntroductionFragment());
        // commit is asynchronous, so the fragment attaches when the main thread runs the
        // transaction, not before onCreate returns.
        ft.commit();
    }
}
