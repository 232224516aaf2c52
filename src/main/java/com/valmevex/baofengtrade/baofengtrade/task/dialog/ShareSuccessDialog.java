/*
 * Shows one of three panels chosen by the state passed to showShareState: 1 is the share-success
 * panel with the reward, 2 the completed panel with the reward, and 3 the top-up success panel
 * with no amount. Every button only reports an action code back through ContinueShareListener and
 * leaves closing to the caller: 1 to keep sharing, 2 to return with the reward amount, and 3 for
 * the top-up panel's button with a null amount. showShareState must run after initViews, since it
 * uses the looked-up views, and before any tap, since every handler reads the listener and several
 * read the bean's NewAmount.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserDoTaskBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 分享成功
 */
public class ShareSuccessDialog extends BaseDialog {

    private TextView rewardText, returnsButton, rewardCompleteText;
    private ConstraintLayout shareSuccessLayout, uouAreDoneLayout, topUpSuccessLayout;
    private ContinueShareListener continueListener;
    private UserDoTaskBean userTaskBean;
    /**
     * Read again at click time by the close icon, so the icon's action follows the last state
     * shown.
     */
    private int shareState;

    public ShareSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        setWidth(-1);
        setHeight(-1);
        rewardText = view.findViewById(R.id.tv_share_reward);
        shareSuccessLayout = view.findViewById(R.id.cl_share_success); // 分享成功布局
        uouAreDoneLayout = view.findViewById(R.id.cl_uou_are_done); // 已完成布局
        topUpSuccessLayout = view.findViewById(R.id.top_up_success); // 充值成功布局
        returnsButton = view.findViewById(R.id.tv_dialog_to_up_but);
        rewardCompleteText = view.findViewById(R.id.tv_share_reward_com);
        // 关闭弹窗
        view.findViewById(R.id.img_task_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the top-up state the close icon sends action 3 with no amount, matching the
                // top-up button; in states 1 and 2 it behaves like the return text and sends 2
                // with the reward.
                if (shareState == 3) {
                    continueListener.onShareAction(3, null);
                } else {
                    continueListener.onShareAction(2, userTaskBean.NewAmount);
                }
            }
        });
        // 返回
        view.findViewById(R.id.tv_returns_the_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueListener.onShareAction(2, userTaskBean.NewAmount);
            }
        });
        // 继续分享
        view.findViewById(R.id.tv_shape_continue_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueListener.onShareAction(1, userTaskBean.NewAmount);
            }
        });
        // 点击中间区域
        view.findViewById(R.id.cl_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueListener.onShareAction(2, userTaskBean.NewAmount);
            }
        });
        returnsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueListener.onShareAction(3, null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_success_task;
    }

    @Override
    public void bindData(Object data) {
    }

    public void showShareState(ContinueShareListener listener, UserDoTaskBean taskBean, int shareState) {
        this.continueListener = listener;
        this.userTaskBean = taskBean;
        this.shareState = shareState;
        if (this.shareState == 1) {
            shareSuccessLayout.setVisibility(View.VISIBLE);
            uouAreDoneLayout.setVisibility(View.GONE);
            topUpSuccessLayout.setVisibility(View.GONE);
            // The reward is cut to two decimals without rounding up, so a NewAmount of 1.239 shows
            // as 1.23 and 0.005 shows as 0.00.
            rewardText.setText(context.getString(R.string.dialog_share_reward, taskBean.NewAmount.setScale(2, RoundingMode.DOWN)));
        } else if (this.shareState == 2) {
            shareSuccessLayout.setVisibility(View.GONE);
            uouAreDoneLayout.setVisibility(View.VISIBLE);
            topUpSuccessLayout.setVisibility(View.GONE);
            rewardCompleteText.setText(context.getString(R.string.dialog_share_reward, taskBean.NewAmount.setScale(2, RoundingMode.DOWN)));
        } else if (this.shareState == 3) {
            shareSuccessLayout.setVisibility(View.GONE);
            uouAreDoneLayout.setVisibility(View.GONE);
            topUpSuccessLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the action code and, except for action 3, the bean's unrounded NewAmount; the
     * rounding only applies to the shown text.
     */
    public interface ContinueShareListener {
        void onShareAction(int action, BigDecimal amount);
    }
}
