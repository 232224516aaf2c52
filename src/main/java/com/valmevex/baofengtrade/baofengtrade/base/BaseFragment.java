/*
 * Base fragment that loads its data lazily, once per created view, when it becomes visible to the
 * user. It also reports page start and end to Umeng and shows a non-cancelable hint dialog on its
 * host activity. The flags viewCreated and dataLoaded tie the lifecycle callbacks to
 * lazyLoadIfVisible, and they are cleared together in onDestroyView.
 */
package com.valmevex.baofengtrade.baofengtrade.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;

public class BaseFragment extends Fragment implements NetworkView {

    /**
     * Captured in onCreate. showHintDialog dereferences it, so it must not be called before
     * onCreate.
     */
    public Activity activity;
    private boolean   viewCreated;
    /**
     * Set once lazyLoad has run for the current view. Resetting it in onDestroyView lets a
     * recreated view load again.
     */
    public  boolean   dataLoaded = false;

    @Override
    public void onDataLoaded(Object data, int mark) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        dataLoaded = false;
        viewCreated = false;
    }

    @Override
    public void onResult(String msg, int result, int mark) {
        if(msg != null){
            // Messages are compared after trimming, so " Signature exception " also returns early.
            if("Signature exception".equals(msg.trim())) {
                return;
            }
            if("Network anomaly".equals(msg.trim())){

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()) {
            // A fragment can become visible before its view exists. viewCreated is then false and
            // nothing loads until lazyLoadIfVisible is called again.
            lazyLoadIfVisible();
        }
    }

    protected void lazyLoad() {
    }

    public void lazyLoadIfVisible() {
        if(getUserVisibleHint()) {
            if(dataLoaded) {
                return;
            }

            if(viewCreated) {
                // The flag is set before lazyLoad runs, so a reentrant call made during loading
                // returns early.
                dataLoaded = true;
                lazyLoad();
            }
        }
    }

    protected void showHintDialog(String title, String contentString, String title2) {
        if (activity.isFinishing()) {
            return;
        }

        final HintDialog hintDialog = new HintDialog(activity,title,contentString,title2);
        // Back presses and outside touches are ignored, so only a button closes the dialog.
        hintDialog.setCancelable(false);

        hintDialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onCancelClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                hintDialog.dismiss();
            }
        });
        hintDialog.show();
    }
}
