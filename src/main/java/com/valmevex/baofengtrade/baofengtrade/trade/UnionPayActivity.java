/*
 * Lets the user pay a recharge amount with a saved quick-pay bank card or a typed card number, and
 * delete saved cards. The amount comes from the launching intent, and the card list is loaded
 * through the presenter right after the views are bound. Replies arrive in onDataLoaded by status
 * code: 33 fills the list, 34 removes a deleted card, and 59 opens the returned payment address in
 * UnionPayWebViewActivity. Selection lives in each card's selectStatus flag, which row clicks, the
 * edit box and the adapter all read or write on the one shared list.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.utils.ListUtils;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddRecharge;
import com.valmevex.baofengtrade.model.Entity.DataMD.DelQuickPayBankCard;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetQuickPayBankCard;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseAddRecharge;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseQuickPayBankCard;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserBankInfo;
import com.valmevex.baofengtrade.model.Utils.UtilListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 银联支付
 */
public class UnionPayActivity extends BaseActivity implements NetworkView,
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Its height is recomputed with UtilListView after each load and each deletion.
     */
    private ListView bankCardList;
    private QuickPayAdapter quickPayAdapter;
    private TextView moneyText, backText,noDataText;
    private EditText bankCardEdit;
    private Button sureButton;
    private PresenterServiceData dataPresenter;
    /**
     * Null until the first card list arrives. The adapter holds this same list, so a removal here
     * shows up after notifyDataSetChanged.
     */
    private ArrayList<UserBankInfo> bankCards;
    /**
     * Set by a row's delete button just before the confirm dialog opens, and read when the user
     * confirms. 0 until a delete button is pressed.
     */
    private int cardIdToDelete = 0;// 要删除的银行卡Id
    /**
     * Kept alongside the id so a successful delete reply can remove the same object from the list.
     */
    private UserBankInfo selectedBankCard;// 要删除的银行卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_union);
        // Views must be bound first, because initData writes the amount into moneyText and the
        // load reply fills bankCardList.
        initViews();
        initData();
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        String money = intent.getStringExtra("money");
        moneyText.setText(money);
        // The presenter is created before loadBankCards, which submits through it.
        dataPresenter = new PresenterServiceData(this);
        dataPresenter.setView(this);
        loadBankCards();
    }

    /**
     * 初始化视图
     */
    protected void initViews() {
        moneyText = (TextView) findViewById(R.id.txtMoney);
        backText = (TextView) findViewById(R.id.txtBack);
        noDataText = (TextView)findViewById(R.id.txtNoData);
        bankCardList = (ListView) findViewById(R.id.listView);
        sureButton = (Button) findViewById(R.id.btnSure);
        bankCardEdit = (EditText)findViewById(R.id.editBankCard);
        bankCardList.setOnItemClickListener(this);
        backText.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // Touching the edit box clears every card selection, so getSelectedBankCardNumber falls
        // back to the typed number. Returning false lets the EditText still take focus and place
        // the cursor.
        bankCardEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (bankCards != null && quickPayAdapter != null){
                    for (int j = 0; j < bankCards.size(); j++) {
                        bankCards.get(j).selectStatus = false;
                    }
                    quickPayAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    /**
     * 获取银行卡
     */
    private void loadBankCards() {
        try {
            GetQuickPayBankCard postParam = new GetQuickPayBankCard();
            // Falls back to user id 0 when none is stored. The reply comes back asynchronously in
            // onDataLoaded with status 33.
            postParam.UserID = SharedPreferencesUserMgr.getInt("UserID", 0);
            postParam.Timestamp = BaseTools.getTimestamp();

            dataPresenter.submitGetQuickPayBankCard(postParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取选择的银行卡号
     */
    private String getSelectedBankCardNumber() {
        // The first card whose selectStatus is set wins. If none is set, or the list never loaded,
        // the trimmed text of the edit box is used, and an empty result is rejected in onClick.
        if (bankCards != null){
            for (int j = 0; j < bankCards.size(); j++) {
                UserBankInfo userBankInfo = bankCards.get(j);
                if (userBankInfo.selectStatus)
                    return userBankInfo.BankCard;
            }
        }

        return bankCardEdit.getText().toString().trim();
    }

    @Override
    public void showHintDialog(String title, String content, String btnText) {
        if (isFinishing())
            return;
        // Confirming this dialog submits a delete for cardIdToDelete, so that field must be set
        // before it is shown. The reply arrives with status 34.
        final HintDialog dialog = new HintDialog(this, title, content, btnText);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                DelQuickPayBankCard deleteParam = new DelQuickPayBankCard();
                deleteParam.ID = cardIdToDelete;
                deleteParam.UserID = SharedPreferencesUserMgr.getInt("UserID", 0);
                deleteParam.Timestamp = BaseTools.getTimestamp();
                try {
                    dataPresenter.submitDelQuickPayBankCard(deleteParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A plain message dialog whose buttons only dismiss it. It is used for results, errors and the
     * delete outcome.
     */
    protected void showHintDialog8(String title, String content, String btnText) {
        if (isFinishing())
            return;
        final HintDialog dialog = new HintDialog(this, title, content, btnText);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResult(String result, int code, int id) {
        // The two session-ended messages go to the base class. Signature and network errors are
        // dropped silently, and any other text is shown to the user.
        if (result.equals("Login is invalid, please log in again") ||
                result.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {// Token验证失败
            super.onResult(result, code, id);
        } else if ("Signature exception".equals(result) || "Network anomaly".equals(result)) {
            // 签名异常，直接忽略
        } else {
            showHintDialog8(getString(R.string.yd_prompt), result, getString(R.string.yd_confirm));
        }
    }

    @Override
    public void onDataLoaded(Object datas, int status) {
        switch (status) {
            case 59://充值下单
                // The reply's Service value is passed as the "url" extra that
                // UnionPayWebViewActivity loads.
                ResponseAddRecharge addRecharge = (ResponseAddRecharge) datas;
                Intent intent = new Intent(this, UnionPayWebViewActivity.class);
                intent.putExtra("url", addRecharge.Service);
                startActivity(intent);
                break;
            case 34://删除银行卡
                ResponseEntity deleteCardEntity = (ResponseEntity) datas;
                // Status 100 is treated as success. If the removed card was the selected one, no
                // card stays selected, and the edit box number is used next.
                if (deleteCardEntity.Status == 100) {
                    showHintDialog8(getString(R.string.yd_prompt),
                            getString(R.string.yd_delete_the_success),
                            getString(R.string.yd_confirm));
                    bankCards.remove(selectedBankCard);
                    quickPayAdapter.notifyDataSetChanged();
                    UtilListView.setListViewHeight(bankCardList);
                } else
                    showHintDialog8(getString(R.string.yd_prompt),
                            deleteCardEntity.Message,
                            getString(R.string.yd_confirm));
                break;
            case 33://获取可用的快捷银行卡
                ResponseQuickPayBankCard quickPayBankCard = (ResponseQuickPayBankCard) datas;
                // Only TotalsNumber decides the empty state. If it is nonzero but DataList parses
                // to an empty list, the method returns early and noDataText keeps its current
                // visibility.
                if (quickPayBankCard.TotalsNumber == 0){
                    noDataText.setVisibility(View.VISIBLE);
                }
                else {
                    Gson gson = new Gson();
                    // A TypeToken is needed because the generic list type is erased at runtime.
                    // Without it Gson could not build UserBankInfo elements.
                    Type type = new TypeToken<ArrayList<UserBankInfo>>() {
                    }.getType();
                    bankCards = gson.fromJson(quickPayBankCard.DataList, type);
                    if (ListUtils.isEmpty(bankCards))//没有数据
                        return;
                    noDataText.setVisibility(View.GONE);
                    quickPayAdapter = new QuickPayAdapter(this, bankCards);
                    // The first card is preselected before the adapter is attached, so its radio
                    // button shows as checked on the first draw.
                    bankCards.get(0).selectStatus = true;//选择第一张卡
                    bankCardList.setAdapter(quickPayAdapter);
                    UtilListView.setListViewHeight(bankCardList);
                }
                break;
        }
    }

    // -------------------- 响应事件 --------------------

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Clearing the typed number means a row selection cannot be overridden by stale text in
        // the edit box.
        bankCardEdit.setText("");
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

            // Exactly one card ends up selected, the one at the clicked position i. For example,
            // clicking row 2 of 3 leaves only index 2 true.
            for (int j = 0; j < bankCards.size(); j++) {
                bankCards.get(j).selectStatus = j == (i);
            }
            quickPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtBack:
                this.finish();
                break;
            case R.id.btnSure:
                String bankCard = getSelectedBankCardNumber();
                // An empty string here means no card is selected and nothing was typed.
                if (bankCard.length() == 0){
                    showHintDialog8(getString(R.string.yd_prompt), getString(R.string.yd_bank_card_number_wrong), getString(R.string.yd_confirm));
                    return;
                }

                AddRecharge addParam = new AddRecharge();
                addParam.UserID = SharedPreferencesUserMgr.getInt("UserID", 0);
                addParam.Timestamp = BaseTools.getTimestamp();
                // The amount is read back from the label that initData filled from the "money"
                // extra.
                addParam.Money = moneyText.getText().toString();
                addParam.PayType = 3;
                addParam.SysType = 1;
                addParam.BankCard = bankCard;
                try {
                    // On success the reply arrives with status 59 and opens the payment page.
                    dataPresenter.submitAddRecharge(addParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 快捷支付银行卡适配器
     */
    public class QuickPayAdapter extends BaseAdapter {

        private Context context = null; // 上下文
        private List<UserBankInfo> cards = null;

        public QuickPayAdapter(Context context, List<UserBankInfo> cards) {
            this.context = context;
            // This is the activity's own list, not a copy, so selection changes and removals made
            // by the activity show up here.
            this.cards = cards;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled, and the holder saved in the tag avoids repeated findViewById
            // calls on reused views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listview_quick_pay_bankcard, null);
                holder.radioButton = (RadioButton) convertView
                        .findViewById(R.id.radioButton);
                holder.bankNameText = (TextView) convertView
                        .findViewById(R.id.txtBankName);
                holder.bankCardText = (TextView) convertView
                        .findViewById(R.id.txtBankCard);
                holder.deleteButton = (Button) convertView
                        .findViewById(R.id.btnDelete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The radio button is made non-clickable so taps reach the row, and selection changes
            // only through onItemClick.
            holder.radioButton.setClickable(false);

            final UserBankInfo bankInfo = cards.get(position);

            holder.radioButton.setChecked(bankInfo.selectStatus);
            // The first three and last four characters are shown around a mask. For example,
            // "1234567890123456" becomes "123 **** 3456".
            String beginCard = bankInfo.BankCard.substring(0, 3);
            String endCard = bankInfo.BankCard.substring(bankInfo.BankCard.length() - 4, bankInfo.BankCard.length());
            holder.bankCardText.setText(beginCard + " **** " + endCard);
            holder.bankNameText.setText(bankInfo.BankName);

            // The listener is set again on every bind because a recycled view may have shown a
            // different card. It captures the card for this position.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectedBankCard = bankInfo;

                    cardIdToDelete = bankInfo.Id;
                    showHintDialog(getString(R.string.yd_prompt),
                            getString(R.string.yd_are_you_sure_delete_card),
                            getString(R.string.yd_confirm));
                }
            });

            return convertView;
        }

        class ViewHolder {
            RadioButton radioButton; // 单选按钮
            TextView bankNameText, bankCardText; // 银行名称、银行卡号
            Button deleteButton; // 删除按钮
        }
    }

}
