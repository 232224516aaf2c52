/*
 * Shows how far a trade amount has progressed through reward tiers. setProgressData takes the tier
 * list, puts a zero tier at its front, hands it to a ProgressTaskAdapter in the horizontal list
 * set up by initViews, then finds the next tier above the amount to build the two texts. It must
 * run after initViews, whose views it fills, and before the deal button is tapped, since that
 * handler calls the listener it stores. Amounts in the texts are cut to whole units.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.ProgressTaskAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetRedPackTaskBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 交易进度
 */
public class TaskTradingDialog extends BaseDialog {

    private TextView againText, transactionText;
    private RecyclerView progressList;
    private ProgressTaskAdapter progressAdapter;
    private List<GetRedPackTaskBean.ConstraintInfo> constraintInfos;
    private ToDealListener dealListener;
    /**
     * Filled by setProgressData's tier search: the gap to the next tier, or zero when no tier lies
     * above the amount.
     */
    private BigDecimal remainingAmount;
    /**
     * Reward of that next tier, or 0 when none is above; 0 selects the highest-reward message.
     */
    private int nextReward;

    public TaskTradingDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        setWidth(-1);
        setHeight(-1);
        againText = view.findViewById(R.id.tv_trading_again_partic); // 后续交易
        transactionText = findViewById(R.id.tv_whether_transaction_partic); // 交易进度
        progressList = view.findViewById(R.id.rl_progress); // 进度
        view.findViewById(R.id.tv_dialog_task_int_modli_but).setOnClickListener(new View.OnClickListener() { // 去进行交易
            @Override
            public void onClick(View view) {
                dealListener.onDeal();
            }
        });
        view.findViewById(R.id.img_task_close).setOnClickListener(new View.OnClickListener() { // 关闭
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Tiers scroll sideways in one row.
        progressList.setLayoutManager(layoutManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_trading_view;
    }

    /**
     * 预设数据
     *
     * @param transactionAmount 交易金额
     * @param remainingAmount   未使用
     * @param constraintInfos   数据
     * @param dealListener      监听
     */
    public void setProgressData(BigDecimal transactionAmount, BigDecimal remainingAmount, List<GetRedPackTaskBean.ConstraintInfo> constraintInfos, ToDealListener dealListener) {
        this.constraintInfos = constraintInfos;
        this.dealListener = dealListener;
        GetRedPackTaskBean.ConstraintInfo zeroBean = new GetRedPackTaskBean.ConstraintInfo();
        zeroBean.TradeAmount = BigDecimal.valueOf(0);
        zeroBean.ActionType = 0;
        zeroBean.Reward = 0;
        // The zero tier goes into the caller's own list at index 0, so the list must accept add,
        // and the same list object becomes the adapter's data.
        this.constraintInfos.add(0, zeroBean);
        progressAdapter = new ProgressTaskAdapter(context, transactionAmount);
        progressList.setAdapter(progressAdapter);
        progressAdapter.setNewData(this.constraintInfos);
        // This picks the first tier, in list order, that is above the amount. With tiers 0,
        // 100, 500 and an amount of 250, the 500 tier gives remaining 250 and that tier's Reward.
        // An amount above every tier ends with remaining 0 and nextReward 0.
        for (int i = 0; i < this.constraintInfos.size(); i++) {
            // BigDecimal.compareTo ignores scale, so 100.00 against a 100 tier counts as equal,
            // and an equal tier is passed over rather than chosen.
            if (transactionAmount.compareTo(this.constraintInfos.get(i).TradeAmount) == -1) {
                this.remainingAmount = this.constraintInfos.get(i).TradeAmount.subtract(transactionAmount);
                nextReward = this.constraintInfos.get(i).Reward;
                break;
            } else if (transactionAmount.compareTo(this.constraintInfos.get(i).TradeAmount) == 0) { // 交易金额等于档位金额
                this.remainingAmount = BigDecimal.valueOf(0);
                nextReward = 0;
            } else {
                this.remainingAmount = BigDecimal.valueOf(0);
                nextReward = 0;
            }
        }
        // Because the zero tier makes the list non-empty, the loop always sets both fields before
        // this check; a next tier whose Reward is itself 0 also lands on the congratulations text.
        if (nextReward == 0) {
            this.againText.setText("Congratulations! You have got the highest reward for this mission!");
        } else {
            // E.g. a remaining 250.7 and a reward of 30 fill the format as 250 and 30.
            this.againText.setText(context.getString(R.string.dialog_trading_again, this.remainingAmount.setScale(0, RoundingMode.DOWN), String.valueOf(nextReward)));
        }
        this.transactionText.setText(context.getString(R.string.dialog_your_transaction_amount, transactionAmount.setScale(0, RoundingMode.DOWN)));
    }

    public interface ToDealListener {
        void onDeal();
    }

    @Override
    public void bindData(Object data) {
    }
}
