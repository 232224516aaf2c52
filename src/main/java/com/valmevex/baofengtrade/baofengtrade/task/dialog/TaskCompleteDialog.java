/*
 * Walks the user through a five-step picture guide, with currentStep shared by all four click
 * handlers as the only state. Step 1 shows the first banner and the lone next-step button; that
 * button jumps to step 2, hides itself and reveals the content layout. From there completeButton
 * advances through banners three to five and the previous-step button walks back, with step 2
 * returning to the step-1 layout. The skip text closes the dialog from any step.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;

/**
 * 任务完成的内容
 */
public class TaskCompleteDialog extends BaseDialog {


    private ImageView bannerImage;
    private LinearLayout contentLayout;
    private TextView nextStepButton, completeButton;
    /**
     * Starts at 1 when the dialog object is created; steps 1 to 5 map to banners one to five.
     */
    private int currentStep = 1;

    public TaskCompleteDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        setWidth(-1);
        setHeight(-1);
        nextStepButton = view.findViewById(R.id.tv_next_step);
        contentLayout = view.findViewById(R.id.ly_buwo);
        bannerImage = view.findViewById(R.id.img_benner);
        completeButton = view.findViewById(R.id.tv_con_next_com);
        // 下一步
        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStep = 2;
                bannerImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.yd_task_contxt_two));
                nextStepButton.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        });
        // 上一步
        view.findViewById(R.id.tv_previous_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch shows the banner of the step below the current one before the
                // decrement; at step 2 it also restores the next-step button and hides the content
                // layout, mirroring the next-step handler.
                if (currentStep == 2) {
                    bannerImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.yd_task_contxt_one));
                    nextStepButton.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                } else if (currentStep == 3) {
                    bannerImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.yd_task_contxt_two));
                } else if (currentStep == 4) {
                    bannerImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.yd_task_contxt_three));
                } else if (currentStep == 5) {
                    bannerImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.yd_task_contxt_four));
                }
                // Going back from any step leaves a step below five, so the label always returns
                // to Next step.
                completeButton.setText("Next step");
                currentStep--;
            }
        });
        // 下一步
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch shows the banner for the step after the current one; at step 5 the
                // button acts as Complete and closes the dialog.
                if (currentStep == 2) {
                    bannerImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.yd_task_contxt_three));
                } else if (currentStep == 3) {
                    bannerImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.yd_task_contxt_four));
                } else if (currentStep == 4) {
                    bannerImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.yd_task_contxt_five));
                } else if (currentStep == 5) {
                    dismiss();
                }
                currentStep++;
                // The label is picked after the increment, e.g. clicking at step 4 shows banner
                // five, moves to step 5 and relabels the button Complete.
                if (currentStep == 5) {
                    completeButton.setText("Complete");
                } else {
                    completeButton.setText("Next step");
                }
            }
        });
        // 跳过
        view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_complete_reward;
    }

    @Override
    public void bindData(Object data) {
    }
}
