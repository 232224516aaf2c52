/*
 * Centered, full-screen dialog that shares one URL in three ways: copying it to the clipboard,
 * posting it as a Facebook link, or sending it to WhatsApp. setShareUrl supplies the URL, and all
 * three click handlers read it when tapped. bindData wires those handlers and needs initViews to
 * have found the views first. When the context is a PuzzleWinsPhoneActivity, the Facebook and
 * WhatsApp paths first ask it to log the share; copying does not. Both share paths and the close
 * icon dismiss the dialog, while copying leaves it open.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;
import com.valmevex.baofengtrade.baofengtrade.task.ui.PuzzleWinsPhoneActivity;
import com.valmevex.baofengtrade.baofengtrade.utils.ToastUtil;

public class LotteryShareDialog extends BaseDialog {
    /**
     * The handlers read this at click time, not at bind time, so calling setShareUrl after
     * bindData still changes what is shared.
     */
    private String shareUrl = "";
    private TextView copyView;
    private TextView fbView;
    private TextView waView;
    private ImageView closeView;
    public LotteryShareDialog(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object data) {
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip text is the URL itself; the label is only the clip's description.
                ClipData clip = ClipData.newPlainText("Label", shareUrl);
                clipboard.setPrimaryClip(clip);
                ToastUtil.show(context.getString(R.string.yd_paste_the_success));
            }
        });
        fbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share is logged before the Facebook dialog opens, so it is recorded whether
                // or not the user completes the post.
                if (context instanceof PuzzleWinsPhoneActivity){
                    ((PuzzleWinsPhoneActivity) context).requestShareLog();
                }
                ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).build();
                CallbackManager callbackManager = CallbackManager.Factory.create();
                // ShareDialog needs an Activity, so this cast throws ClassCastException if the
                // dialog was built with a non-Activity context.
                ShareDialog shareDialog = new ShareDialog((Activity) context);
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {


                    @Override
                    public void onError(FacebookException error) {
                    }

                    @Override
                    public void onSuccess(Sharer.Result result) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                shareDialog.show(content);
                // This dialog closes as soon as the Facebook dialog is shown, without waiting for
                // its result.
                dismiss();
            }
        });
        waView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof PuzzleWinsPhoneActivity){
                    ((PuzzleWinsPhoneActivity) context).requestShareLog();
                }
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, so
                    // this call acts as the install check that chooses the branch.
                    context.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    intent.setType("text/plain");
                    // Naming the package sends the text straight to WhatsApp instead of showing
                    // the system chooser.
                    intent.setPackage("com.whatsapp");
                    context.startActivity(intent);

                } catch (PackageManager.NameNotFoundException e) {
                    // WhatsApp is not installed: open its web share page instead
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://api.whatsapp.com/send?"));
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initViews(View view) {
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER);

        copyView = findViewById(R.id.tv_copy);
        fbView = findViewById(R.id.tv_fb);
        waView = findViewById(R.id.tv_wa);
        closeView = findViewById(R.id.iv_close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lottery_share;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
