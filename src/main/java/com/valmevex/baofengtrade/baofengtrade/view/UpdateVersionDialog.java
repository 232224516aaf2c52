/*
 * Dialog that offers an app update, downloads the APK into the public Downloads folder and starts
 * the system installer. A caller first gets initViews to run, then calls setUpdateInfo with the
 * APK URL, version text and force flag, and shows the dialog. Tapping update disables the button,
 * requests storage read and write permissions and, once granted, downloads the file while writing
 * the percentage onto the button. On success it launches the installer with a URI suited to the
 * Android version and dismisses itself; a denial or a failed download makes the button tappable
 * again.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;
import com.valmevex.baofengtrade.baofengtrade.utils.DownloadUtil;
import com.valmevex.baofengtrade.baofengtrade.utils.ToastUtil;

import java.io.File;

public class UpdateVersionDialog extends BaseDialog {
    private ImageView closeButton;
    private TextView updateButton,versionText;
    /**
     * Set by setUpdateInfo and read only when permissions are granted, so a tap before that call
     * downloads a null URL.
     */
    private String apkUrl;

    public UpdateVersionDialog(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void initViews(View view) {

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER);
        updateButton = findViewById(R.id.tv_cong);
        closeButton = findViewById(R.id.img_close_dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        versionText = findViewById(R.id.tv_update_version);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot start a second permission request or
                // download while one is in progress.
                updateButton.setClickable(false);
                SoulPermission.getInstance()
                        .checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                            @Override
                            public void onPermissionDenied(Permission... permission) {
                                updateButton.setClickable(true);
                                ToastUtil.show("Has no permission, unable to update app.");
                            }

                            @Override
                            public void onAllPermissionOk(Permission... permission) {
                                // Download starts only when both permissions are granted; a denial
                                // of either re-enables the button and shows a toast instead.
                                downloadApk(apkUrl);
                            }
                        });
            }
        });
    }

    private void downloadApk(String url) {
        //保存到download的路径
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;

        DownloadUtil.getInstance().download(url, path, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadFailed() {
                updateButton.setClickable(true);
            }

            @Override
            public void onDownloading(int progress) {
                // Progress replaces the button label, for example 42 is shown as "42%".
                updateButton.setText(progress + "%");
            }

            @Override
            public void onDownloadSuccess(String path) {
                updateButton.setClickable(true);
                installApk(path);
            }
        });
    }

    private void installApk(String path) {
        final Intent intent;
        File file = new File(String.valueOf(path));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果是7.0以上就用Content://形式的Uri去访问安装包
            Uri uri = FileProvider.getUriForFile(context
                    , context.getPackageName() + ".fileprovider"
                    , file);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("application/vnd.android.package-archive");
            intent.setData(Uri.fromFile(file));
            // Intent.setData clears the type and setType clears the data, so only this combined
            // setDataAndType call leaves both set.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
        // The dialog closes right after the installer is launched, on both branches.
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_version;
    }

    /**
     * Writes to versionText and closeButton, which initViews assigns, so it must be called after
     * initViews has run.
     */
    public void setUpdateInfo(String apkUrl, String version, boolean isForce) {
        this.apkUrl = apkUrl;
        versionText.setText(version);
        // A forced update hides the close icon and blocks cancelling with back or an outside tap,
        // leaving the update button as the only way forward.
        closeButton.setVisibility(isForce ? View.GONE : View.VISIBLE);
        setCancelable(!isForce);
    }
}
