package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;

public class WXPayFragment extends DialogFragment implements View.OnClickListener {

    private ImageView qrCodeView;
    private TextView saveButton;
    private Bitmap qrBitmap;
    private Activity activity;

    final void openWeChat() {
        try {
            // 跳转到微信
            Uri uri = Uri.parse("weixin://");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Unable to open WeChat", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSave) {
            // 打开微信
            openWeChat();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called before the dialog's content view is set, which requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_wechat_pay, container);
        activity = getActivity();

        qrCodeView = (ImageView) view.findViewById(R.id.imageView);
        saveButton = (TextView) view.findViewById(R.id.btnSave);
        saveButton.setOnClickListener(this);

        Bundle args = getArguments();
        // Without arguments no image is requested and the QR area stays empty. The callbacks are
        // empty, so a failed load also just leaves it empty.
        if (args != null) {
            String url = args.getString("qrcodeUrl");
            RequestCreator creator = Picasso.with(activity).load(url);
            // RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
            creator.config(Bitmap.Config.RGB_565);
            creator.into(qrCodeView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a bitmap that is set and not yet recycled gets freed.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * dialog and fragment must be assigned before a button is tapped, or the click throws
     * NullPointerException. Confirm opens WeChat and then dismisses the dialog, while cancel only
     * dismisses it.
     */
    static class OpenWeChatHintListener implements HintDialog.OnDialogBtnClickListener {
        HintDialog dialog;
        WXPayFragment fragment;

        @Override
        public void onConfirmClick() {
            fragment.openWeChat();
            dialog.dismiss();
        }

        @Override
        public void onCancelClick() {
            dialog.dismiss();
        }
    }
}
