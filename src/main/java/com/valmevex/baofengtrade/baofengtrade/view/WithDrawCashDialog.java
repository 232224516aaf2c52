/*
 * Shows a confirmation dialog for a cash withdrawal, with the requested amount, the charge, the
 * amount left after the charge, and the account holder, card number and bank, then fetches prompt
 * text from the server and lists it. The account details come from the host WithdrawalActivity's
 * input fields when the card allows editing, and otherwise from the card response. The prompt
 * request goes through PresenterServiceData with this dialog as its view, and the reply comes back
 * through onDataLoaded, which splits it into rows for the inner adapter. Taps on exit and confirm
 * are passed to the listener given to setClickListener.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.fragment.layoutmanager0.LinearLayoutManagerWrapper;
import com.valmevex.baofengtrade.baofengtrade.trade.WithdrawalActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptMsgRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MyBankCardResponse;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.math.BigDecimal;

public class WithDrawCashDialog extends Dialog implements NetworkView {

    private OnDrawCashClickClickListener clickListener;
    private RecyclerView annotationList;
    private RecycleWithDrawDetailsAnnotattionAdapter adapter;
    private Context context;

    private PresenterServiceData presenter;

    /**
     * Read once from preferences when the dialog is built, with 0 when no user ID is stored; it is
     * sent with the prompt request.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID",0);

    private TextView moneyText, chargeText, trueMoneyText,nameText,bankIdText;
    private final MyBankCardResponse bankCard;
    private final String cashAmount;
    /**
     * Shown as the charge and subtracted from cashAmount to give the amount actually received.
     */
    private BigDecimal withdrawAmount;

    /**
     * cashAmount must be a decimal string that both Double.parseDouble and the BigDecimal
     * constructor accept, because initView parses it here in the constructor and a
     * NumberFormatException would stop the dialog from being built.
     */
    public WithDrawCashDialog(Context context, MyBankCardResponse bankCard, String cashAmount
            , BigDecimal withdrawAmount) {
        super(context);
        this.context = context;
        this.bankCard = bankCard;
        this.cashAmount = cashAmount;
        this.withdrawAmount = withdrawAmount;
        // Runs in the constructor, so the views are filled and the prompt request is sent as soon
        // as the dialog is created, before show is called.
        initView();
    }

    /**
     * 请求提示信息
     *
     * @param PromptType 提示类型
     */
    private void requestPrompt(int PromptType) {
        GetPromptMsgRequest request = new GetPromptMsgRequest();
        request.Timestamp = BaseTools.getTimestamp();
        request.type = PromptType;
        request.UserID = userId;

        // A new presenter is made on each call, and setView must come before the submit so the
        // reply is delivered to this dialog's onDataLoaded.
        presenter = new PresenterServiceData(context);

        presenter.setView(this);

        // Any exception from the submit is printed and swallowed, so the dialog still opens and
        // the annotation list stays empty.
        try {
            presenter.submitGetPromptMsg(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_cash, null);
        // Android accepts window features only before content is added, so this call must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);

        annotationList = view.findViewById(R.id.lvWithdrawDetailsAnnotations);
        TextView sureBtn = view.findViewById(R.id.btnDialogSure);
        ImageView exitImage = view.findViewById(R.id.ivDialogExit);
        moneyText = view.findViewById(R.id.tvMoney);
        chargeText = view.findViewById(R.id.tvCharge);
        trueMoneyText = view.findViewById(R.id.tvTrueMoney);
        nameText = view.findViewById(R.id.tvName);
        TextView bankText = view.findViewById(R.id.tvBank);
        bankIdText = view.findViewById(R.id.tvBankId);

        //赋值
        String moneyStr = StringUtils.formatMoney(Double.parseDouble(cashAmount));
        moneyText.setText(moneyStr);
        // ROUND_DOWN truncates to two places instead of rounding, so 1.239 is shown as 1.23.
        String change = withdrawAmount.setScale(2, BigDecimal.ROUND_DOWN).toString();
        chargeText.setText(change);

        BigDecimal cashBigDecimal = new BigDecimal(cashAmount);
        // The subtraction is exact and only the result is truncated: cash "100" with a charge of
        // 1.5 gives 98.5, shown as "98.50".
        String trueMoney = cashBigDecimal.subtract(withdrawAmount).setScale(2, BigDecimal.ROUND_DOWN).toString();
        trueMoneyText.setText(trueMoney);
        // When the card is editable, the values typed into the host activity are shown. If the
        // context is not a WithdrawalActivity, the three fields keep the text they have in the
        // layout.
        if (bankCard.IsAllowEdit) {
            if (context instanceof WithdrawalActivity) {
                nameText.setText(((WithdrawalActivity) context).accountNameInput.getText());
                bankIdText.setText(((WithdrawalActivity) context).accountNumberInput.getText());
                CharSequence bankName = ((WithdrawalActivity) context).documentCodeInput.getText();
                bankText.setText(bankName);
            }
        } else {
            nameText.setText(bankCard.AccountName);
            // Only the stored card number is masked. A number typed in the activity is shown as it
            // was entered.
            String bankNumberMask = StringUtils.mask(bankCard.AccountNumber, 6, 14);
            bankIdText.setText(bankNumberMask);
            bankText.setText(bankCard.DocumenCode);

        }

        exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onExit();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onSure();
            }
        });

        // Asks for prompt type 3. The reply is picked out by its request code in onDataLoaded.
        requestPrompt(3);
    }

    /**
     * Gives one row per string. A null entry skips setText, so its row keeps whatever text the
     * reused view already holds.
     */
    class RecycleWithDrawDetailsAnnotattionAdapter extends
            RecyclerView.Adapter<ViewHolder> {

        private String[] str;

        public RecycleWithDrawDetailsAnnotattionAdapter(String[] str) {
            this.str = str;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            if (str[position] != null) {
                holder.annotationText.setText(str[position]);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_annotation4withdrawdetail, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null array produces an empty list instead of a failure.
            return str != null ? str.length : 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView annotationText;

        public ViewHolder(View itemView) {
            super(itemView);
            annotationText = itemView.findViewById(R.id.tvWithDrawAnnotation);
        }
    }

    /**
     * Plain string results are ignored. Only object results in onDataLoaded update the dialog.
     */
    @Override
    public void onResult(String result, int code, int requestCode) {

    }

    @Override
    public void onDataLoaded(Object obj, int requestCode) {
        // 29: 提示信息请求
        if (requestCode == 29) {

            GetPromptResponse response = (GetPromptResponse) obj;

            String msg = response.PromptMsg;
            // For a null or empty message, the list gets neither an adapter nor a layout manager
            // and stays blank.
            if (msg != null && !msg.equals("")) {

                // The pipes are escaped because split takes a regex in which | means alternation.
                // For example, "A||B" gives two rows, and empty strings at the end are dropped.
                String[] msgs = response.PromptMsg.split("\\|\\|");

                adapter = new RecycleWithDrawDetailsAnnotattionAdapter(msgs);
                annotationList.setAdapter(adapter);

                // RecyclerView lays out rows only once it has both an adapter and a layout
                // manager, so nothing is shown before this line runs.
                LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
                annotationList.setLayoutManager(layoutManager);
            }

        }
    }

    /**
     *
     * @param clickListener 确认提现监听
     */
    public void setClickListener(OnDrawCashClickClickListener clickListener) {
        // This must be set before the user can tap exit or confirm, because both click handlers
        // call the listener directly.
        this.clickListener = clickListener;
    }

    public interface OnDrawCashClickClickListener {
        void onExit();

        void onSure();
    }

}
