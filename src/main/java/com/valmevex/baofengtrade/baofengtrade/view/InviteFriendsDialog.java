package com.valmevex.baofengtrade.baofengtrade.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;

import java.math.BigDecimal;

/**
 * Shares the invitation link (the caller's text followed by the url) through the system share
 * sheet, or copies the link. After a share the listener gets the task code, so the screen can
 * submit the share task when the user comes back. Share modes 5 and 6 (forced share) also show
 * the red pack amount and what this share adds.
 * BaseDialog calls initViews from its constructor, before field initialisers would run, so the
 * fields here have none.
 */
public class InviteFriendsDialog extends BaseDialog {
    private TextView amountText;
    private String shareUrl;
    private String shareText;
    private String taskCode;
    private ShareSuccessListener listener;

    public InviteFriendsDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_friends;
    }

    @Override
    public void initViews(View view) {
        amountText = view.findViewById(R.id.tvInviteAmount);
        view.findViewById(R.id.tvInviteShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText == null ? shareUrl : shareText + " " + shareUrl);
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.view_share)));
                dismiss();
                if (listener != null) {
                    listener.onShared(taskCode);
                }
            }
        });
        view.findViewById(R.id.tvInviteCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                Toast.makeText(context, R.string.view_link_copied, Toast.LENGTH_SHORT).show();
            }
        });
        view.findViewById(R.id.tvInviteClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void bindData(Object data) {
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareContent(String shareUrl, String shareText) {
        this.shareUrl = shareUrl;
        this.shareText = shareText;
    }

    public void setShareInfo(ShareSuccessListener listener, String taskCode, int shareMode) {
        this.listener = listener;
        this.taskCode = taskCode;
        amountText.setVisibility(shareMode == 5 || shareMode == 6 ? View.VISIBLE : View.GONE);
    }

    public void setAmount(BigDecimal currentAmount, BigDecimal gainAmount) {
        amountText.setText(context.getString(R.string.view_share_amount, currentAmount.toPlainString(), gainAmount.toPlainString()));
    }

    public interface ShareSuccessListener {
        void onShared(String taskCode);
    }
}
