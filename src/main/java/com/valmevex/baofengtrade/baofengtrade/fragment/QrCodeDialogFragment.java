/*
 * Shows a dialog with the user's invite QR code and lets the user share it. onCreateView builds
 * the dialog and a share popup with two options, then requestQrCode sends the stored UserID
 * through PresenterServiceData. The reply under request code 65 gives an image URL that
 * PicassoUtils loads into qrCodeView, with this fragment as the load callback. When the image
 * loads, onSuccess saves the bitmap to a PNG and keeps its path; a long press opens the popup, and
 * each option passes that file to shareImage. requestJoinTeam, called from JoinTeamHintListener,
 * sends a join request whose reply (code 20) updates the stored AccountType.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Callback;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.utils.UiUtil;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.QrCode;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseQrCode;
import com.valmevex.baofengtrade.model.Utils.FileUtils;
import com.valmevex.baofengtrade.model.Utils.PicassoUtils;

import java.io.File;
import java.io.IOException;

public class QrCodeDialogFragment extends DialogFragment implements NetworkView, View.OnLongClickListener, View.OnClickListener, Callback {

    /**
     * Cast from getActivity(), so hosting this dialog in any other activity throws
     * ClassCastException.
     */
    MainActivity activity;
    private ImageView qrCodeView;
    private ImageView placeholderView;
    private PresenterServiceData presenter;
    private ResponseQrCode qrCodeResponse;
    private PopupWindow sharePopup;
    private Bitmap qrBitmap;
    /**
     * Null until the loaded image is saved; the share options do nothing while it is null.
     */
    String sharePicturePath = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content view is added, so it comes before inflation.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_invite, container);
        activity = (MainActivity) getActivity();
        placeholderView = view.findViewById(R.id.imageView);
        qrCodeView = view.findViewById(R.id.imgQrCode);
        qrCodeView.setOnLongClickListener(this);
        View customView = LayoutInflater.from(activity).inflate(R.layout.popup_window_share, null);
        // Popup size is 170 by 130 dp converted to pixels.
        sharePopup = new PopupWindow(customView, (int) UiUtil.dpToPx(170), (int) UiUtil.dpToPx(130));
        sharePopup.setOutsideTouchable(true);
        RelativeLayout layout1 = customView.findViewById(R.id.layout1);
        RelativeLayout layout2 = customView.findViewById(R.id.layout2);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);

        RelativeLayout qqShareLayout = view.findViewById(R.id.rlyShare);

        requestQrCode();


        return view;
    }

    /**
     * Sends UserID 0 when no user ID is stored; the reply comes back under request code 65.
     */
    private void requestQrCode() {
        QrCode qrCode = new QrCode();

        qrCode.UserID = SharedPreferencesUserMgr.getInt("UserID", 0);
        qrCode.Timestamp = BaseTools.getTimestamp();

        presenter = new PresenterServiceData(activity);
        presenter.setView(this);

        try {
            presenter.submitQrCode(qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResult(String errorMsg, int requestCode, int what) {
        // Only this exact message leads to dismiss(). Every other error is ignored.
        if (!errorMsg.equals("Network anomaly")  && errorMsg.equals("Non-brokered members cannot generate QR codes")) {
            dismiss();
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onDataLoaded(Object result, int requestCode) {
        switch (requestCode) {
            case 65:
                // The placeholder is hidden as soon as the URL arrives, and the waiting image
                // stands in until Picasso finishes and calls onSuccess.
                placeholderView.setVisibility(View.GONE);
                ResponseQrCode response = (ResponseQrCode) result;
                qrCodeResponse = response;
                String url = qrCodeResponse.QrCodeUrl;
                PicassoUtils.loadImage(activity, url, R.mipmap.waiting, qrCodeView, this);
                break;
            case 20:
                JoinTeamResponse response2 = (JoinTeamResponse) result;
                // Status 100 or 3 both mark the user as AccountType 2; other statuses change
                // nothing.
                if (response2.Status == 100 || response2.Status ==3){
                    SharedPreferencesUserMgr.putInt3("AccountType", 2);
                }
                break;
        }
    }


    @Override
    public boolean onLongClick(View v) {
        sharePopup.showAtLocation(qrCodeView, Gravity.CENTER, 0, 0);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout1:
                if (sharePicturePath != null){
                    shareImage(sharePicturePath, 0);
                }
                break;
            case R.id.layout2:
                if (sharePicturePath != null){
                    shareImage(sharePicturePath, 1);
                }
                break;
            default:

                break;
        }
    }

    /**
     * Platform 0 and 1 choose two different activities of the same external package; any other
     * value sets no component, so the chooser lists every ACTION_SEND handler.
     */
    private void shareImage(String path, int platform) {
        File f = new File(path);
        Uri uri = Uri.fromFile(f);
        Intent wechatShareIntent = new Intent();
        switch (platform) {
            case 0:
                wechatShareIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                break;
            case 1:
                wechatShareIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                break;
        }
        wechatShareIntent.setAction(Intent.ACTION_SEND);
        wechatShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        wechatShareIntent.setType("image/jpeg");
        startActivity(Intent.createChooser(wechatShareIntent, getString(R.string.yd_share_photos)));
    }



    @Override
    public void onSuccess() {
        //图片加载成功
        sharePicturePath = saveShareImage();
    }

    /**
     * Copies the bitmap shown in qrCodeView into a fixed file name in the picture directory,
     * overwriting it on each load, and scans it so the media store sees it. Returns the path only
     * if the save succeeds; a drawable that is not a BitmapDrawable throws ClassCastException,
     * which the second catch logs, and null is returned.
     */
    private String saveShareImage() {
        String path = null;
        try {
            qrBitmap = ((BitmapDrawable) qrCodeView.getDrawable()).getBitmap();
            File file = new File(FileUtils.getPictureDir(), "sharePicture.png");
            if (!file.exists()) {
                file.createNewFile();
            }
            if (FileUtils.saveBitmap(qrBitmap, file.getPath())) {
                FileUtils.scanFile(activity, file.getPath());
                path = file.getPath();
            }
        } catch (IOException e) {
            // A permission-denied IOException is logged, and path stays null.
            Logger.d(e.getMessage());
            e.printStackTrace();
            if ("open failed: EACCES (Permission denied)".equals(e.getMessage())) {
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
            e.printStackTrace();
        }
        return path;
    }

    public void requestJoinTeam(){
        JoinTeamRequest request = new JoinTeamRequest();

        request.Timestamp = BaseTools.getTimestamp();
        request.UserID = SharedPreferencesUserMgr.getInt("UserID",0);

        presenter = new PresenterServiceData(activity);
        presenter.setView(this);

        try{
            presenter.submitTeamJoin(request);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A popup left showing after destroy would leak its window, so it is closed here; the
        // saved bitmap is recycled too.
        if (sharePopup != null && sharePopup.isShowing())
            sharePopup.dismiss();
        if (qrBitmap != null && !qrBitmap.isRecycled())
            qrBitmap.recycle();
    }

    /**
     * Both fields must be set before a button is pressed. Cancel hides MainActivity's fragment
     * container, confirm sends the join request, and both close the dialog.
     */
    static class JoinTeamHintListener implements HintDialog.OnDialogBtnClickListener {
        HintDialog dialog;
        QrCodeDialogFragment fragment;

        @Override
        public void onCancelClick() {
            this.fragment.activity.hideFragmentContainer();
            this.dialog.dismiss();
        }

        @Override
        public void onConfirmClick() {
            this.fragment.requestJoinTeam();
            this.dialog.dismiss();
        }
    }

    /**
     * Both buttons only close the dialog.
     */
    static class DismissHintListener implements HintDialog.OnDialogBtnClickListener {
        HintDialog dialog;

        @Override
        public void onCancelClick() {
            this.dialog.dismiss();
        }

        @Override
        public void onConfirmClick() {
            this.dialog.dismiss();
        }
    }
}
