/*
 * Common base for the app's activities. It swallows touch-down events that come too quickly and
 * pins resources to the default configuration. It also registers each activity with MyApplication
 * for its lifetime and reports page start and end to Umeng analytics. It provides a single loading
 * dialog and two hint-dialog helpers. onCreate sets the static pull-to-refresh strings from
 * resources, so every SmartRefreshLayout header and footer built afterwards shows localized text.
 */
package com.valmevex.baofengtrade.baofengtrade.base;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity
    implements NetworkView {
    /**
     * Only one loading dialog is kept. showLoadingDialog replaces it only when it is not showing,
     * and dismissLoadingDialog closes it.
     */
    private LoadingDialog loadingDialog;
    private static String TAG = "BaseActivity";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //这里来判断是否快速点击
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // When BaseTools.isFastClick(2) reports true, the down event is consumed here. The
            // whole gesture then never reaches the activity's views.
            if (BaseTools.isFastClick(2)) {
                Log.d(TAG,"用户点击过快，已拦截");
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 重写getResources方法，使用默认配置
     * @return
     */
    @Override
    public Resources getResources() {
        // Each call resets the configuration to Configuration defaults and then updates the
        // resources. Settings such as a changed system font scale are therefore reverted whenever
        // resources are requested.
        Resources res  = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return  res;
    }

    @Override
    public void onDataLoaded(Object data, int mark) {
    }

    @Override
    public void onResult(String msg, int result, int mark) {

    }

    public void dismissLoadingDialog() {
        ProgressDialog dialog = loadingDialog;
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    protected void onInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
        // Registers the activity so MyApplication.finishAllActivities can close it. onDestroy
        // removes it again.
        MyApplication.getInstance().addActivity(this);
        // These are static fields, so the values apply to every header and footer app-wide. Each
        // activity created later sets them again from its own resources.
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.srl_header_pulling);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.srl_header_refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.srl_header_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.srl_header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.srl_header_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.srl_header_failed);
        ClassicsHeader.D = getString(R.string.srl_header_secondary);
        ClassicsHeader.C = getString(R.string.srl_header_update);
        ClassicsHeader.D = "'Last update' M-d HH:mm";
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.srl_footer_pulling);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.srl_footer_release);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.srl_footer_refreshing);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.srl_footer_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.srl_footer_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.srl_footer_failed);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.srl_footer_nothing);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the activity's local class name. onPause ends the page it opened, and
        // onResume starts it.
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }



    /**
     * The dialog keeps HintDialog's default cancel behaviour, and both buttons only dismiss it.
     */
    public void showHintDialog(String title, String content, String btnText) {
        if (this.isFinishing()) {
            return;
        }
        final HintDialog hintDialog = new HintDialog(this,title,content,btnText);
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

    /**
     * A prompt that stays until a button is pressed; either button dismisses it, then runs next.
     */
    public void showHintDialog(String content, final Runnable next) {
        if (this.isFinishing()) {
            return;
        }
        final HintDialog hintDialog = new HintDialog(this, getString(R.string.yd_prompt), content, getString(R.string.yd_confirm));
        hintDialog.setCancelable(false);
        hintDialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onCancelClick() {
                hintDialog.dismiss();
                // next must not be null, or the button handler throws after dismissing.
                next.run();
            }

            @Override
            public void onConfirmClick() {
                hintDialog.dismiss();
                next.run();
            }
        });
        hintDialog.show();
    }

    /**
     * 显示加载Dialog
     */
    public void showLoadingDialog() {
        // A request that BaseTools.isFastClick(1) counts as too fast is dropped, with no dialog
        // created.
        if (BaseTools.isFastClick(1)) {
            return;
        }

        ProgressDialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // A new dialog is created only when none exists or the old one is hidden. It is shown only
        // while the activity is not finishing, which avoids showing a window for a dying activity.
        loadingDialog = new LoadingDialog(this,R.style.CommProgressDialog);
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }
}
