/*
 * Full-screen dialog that shows how far a current amount is from a maximum. updateProgress writes
 * the current amount, the remaining gap into two strings and a percentage bar, and stores the
 * listener that the task button calls. initViews must run before updateProgress, because it finds
 * the views that method writes. updateProgress must run before the task button is tapped, because
 * the button calls the stored listener.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CanMeetDialog extends BaseDialog {
    private TextView currentAmountView;
    private TextView canWithdrawOnlyView;
    private ProgressBar progressBar;
    private TextView gapView;
    private CanMeetDialogListener listener;
    public CanMeetDialog(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void initViews(View view) {
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
        currentAmountView = view.findViewById(R.id.tv_current_amount);
        canWithdrawOnlyView = view.findViewById(R.id.tv_can_withdraw_only);
        progressBar = view.findViewById(R.id.progressBar);
        gapView = view.findViewById(R.id.tv_gap);
        // The handler reads listener at tap time, so this wiring is valid only once updateProgress
        // has stored a listener.
        view.findViewById(R.id.tv_task_int_modli_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTaskClick();
            }
        });
        view.findViewById(R.id.img_task_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cam_meet;
    }

    /**
     * All amounts are truncated, not rounded, to two places. Example: max 100 and current 37.456
     * give the text 37.45 and a gap of 62.54 in both strings; 37.456/100 truncates to 0.37, so the
     * bar gets 37. A zero max makes divide throw ArithmeticException.
     */
    public void updateProgress(CanMeetDialogListener listener, BigDecimal max,BigDecimal current){
        this.listener = listener;
        currentAmountView.setText(current.setScale(2, RoundingMode.DOWN).toString());
        canWithdrawOnlyView.setText(context.getString(R.string.you_can_withdraw_only,max.subtract(current).setScale(2, RoundingMode.DOWN).toString()));
        gapView.setText(context.getString(R.string.trad_task_left,max.subtract(current).setScale(2, RoundingMode.DOWN).toString()));
        float progress = current.divide(max,2, RoundingMode.DOWN).floatValue();
        progressBar.setProgress((int) (progress * 100));
    }

    public interface CanMeetDialogListener{
        void onTaskClick();
    }
}
