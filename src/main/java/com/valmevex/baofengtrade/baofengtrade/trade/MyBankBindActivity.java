/*
 * Loads the signed-in user's bank card on creation and lets the user bind one. onCreate attaches a
 * PresenterServiceData to this activity, then loadBankCard sends request 7, whose reply fills the
 * three fields and sets whether they can be edited. The bind button checks the fields and sends
 * request 61. A status-100 reply stores the card in preferences and shows a success dialog whose
 * action either closes the screen or reloads the card, depending on type. bankId links the two
 * requests: the load reply sets it and the bind sends it.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.BindBankCard;
import com.valmevex.baofengtrade.model.Entity.DataMD.MyBankCardRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MyBankCardResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;

/**
 * 绑定银行卡. Shows the user's card (request 7) and binds one (request 61): account holder name,
 * account number and IFSC code (DocumenCode), the same three fields the withdrawal screen sends.
 * The fields can only be edited while the server allows it (IsAllowEdit, i.e. no card bound yet).
 */
public class MyBankBindActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    /**
     * type 0: opened from the withdrawal screen because no card is bound; after binding the
     * screen closes and the withdrawal screen reloads the card.
     */
    private int type;
    private EditText accountNameEdit, accountNumberEdit, ifscCodeEdit;
    private TextView stateView, bindView;
    private PresenterServiceData presenter;
    /**
     * Read when the activity is constructed, before onCreate; it is 0 if no UserID is stored.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    /**
     * Sent as BankID; taken from the card reply, 1 as on the withdrawal screen otherwise.
     */
    private int bankId = 1;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MyBankBindActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        // start always supplies type. The default 0 applies only to an intent built elsewhere
        // without it.
        type = getIntent().getIntExtra("type", 0);
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        // initViews must run before onInit, which sets a listener on bindView, and both must run
        // before loadBankCard, whose reply writes into the fields.
        initViews();
        onInit();
        loadBankCard();
    }

    protected void initViews() {
        stateView = (TextView) findViewById(R.id.tvBankCardState);
        accountNameEdit = (EditText) findViewById(R.id.etAccountName);
        accountNumberEdit = (EditText) findViewById(R.id.etAccountNumber);
        ifscCodeEdit = (EditText) findViewById(R.id.etIfscCode);
        bindView = (TextView) findViewById(R.id.tvBindBankCard);
    }

    @Override
    protected void onInit() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        bindView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // onCreate always set presenter before this runs, so no null check is needed to clear its
        // view.
        presenter.setView(null);
        super.onDestroy();
    }

    private void loadBankCard() {
        MyBankCardRequest request = new MyBankCardRequest();
        request.UserID = userId;
        request.Timestamp = BaseTools.getTimestamp();
        try {
            // An exception is only logged; the fields keep their current text and editable state.
            presenter.submitMyBankCard(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindBankCard() {
        BindBankCard bindBankCard = new BindBankCard();
        bindBankCard.UserID = userId;
        // Each value is trimmed, matching the emptiness check in onClick, so a value made only of
        // spaces is never sent.
        bindBankCard.AccountName = accountNameEdit.getText().toString().trim();
        bindBankCard.AccountNumber = accountNumberEdit.getText().toString().trim();
        bindBankCard.DocumenCode = ifscCodeEdit.getText().toString().trim();
        // This is 1 unless a card reply with IsBindBankCard other than 0 replaced it.
        bindBankCard.BankID = bankId;
        bindBankCard.Timestamp = BaseTools.getTimestamp();
        try {
            presenter.submitBindBankCard(bindBankCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvBindBankCard:
                // Because of trim, whitespace-only input counts as empty. If any of the three
                // fields is empty, a prompt shows and no request is sent.
                if (TextUtils.isEmpty(accountNameEdit.getText().toString().trim())
                        || TextUtils.isEmpty(accountNumberEdit.getText().toString().trim())
                        || TextUtils.isEmpty(ifscCodeEdit.getText().toString().trim())) {
                    showHintDialog(getString(R.string.yd_prompt), getString(R.string.please_complete_bank_card), getString(R.string.yd_confirm));
                } else {
                    bindBankCard();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String msg, int requestCode, int status) {
        // Signature and network errors are dropped without a dialog; every other message appears
        // in a prompt.
        if (!"Signature exception".equals(msg) && !"Network anomaly".equals(msg)) {
            showHintDialog(getString(R.string.yd_prompt), msg, getString(R.string.yd_confirm));
        }
    }

    @Override
    public void onDataLoaded(Object data, int requestCode) {
        // 7 is the card load and 61 is the bind; other codes are ignored.
        switch (requestCode) {
            case 7:
                showBankCard((MyBankCardResponse) data);
                break;
            case 61:
                ResponseEntity response = (ResponseEntity) data;
                // Only status 100 counts as success. The saved name and number are read from the
                // fields again at reply time, trimmed, and BankID is the bankId that was sent.
                if (response.Status == 100) {
                    // the login reply keeps the same fields
                    SharedPreferencesUserMgr.putInt3("IsBindBankCard", 1);
                    SharedPreferencesUserMgr.putInt3("BankID", bankId);
                    SharedPreferencesUserMgr.putString3("AccountName", accountNameEdit.getText().toString().trim());
                    SharedPreferencesUserMgr.putString3("AccountNumber", accountNumberEdit.getText().toString().trim());
                    showBoundDialog();
                } else {
                    // Any other status shows the server's Message in a prompt.
                    showHintDialog(getString(R.string.yd_prompt), response.Message, getString(R.string.yd_confirm));
                }
                break;
            default:
                break;
        }
    }

    /**
     * IsBindBankCard: 0 not bound, 1 bound, 2 under review.
     */
    private void showBankCard(MyBankCardResponse card) {
        // A failed load shows the server's message and leaves the fields and their enabled state
        // untouched.
        if (card.Status != 100) {
            showHintDialog(getString(R.string.yd_prompt), card.Message, getString(R.string.yd_confirm));
            return;
        }
        // Bound (1) and under review (2) both fill the fields and take the server's BankID. For 0,
        // the fields keep what they hold and bankId stays unchanged.
        if (card.IsBindBankCard != 0) {
            bankId = card.BankID;
            accountNameEdit.setText(card.AccountName);
            accountNumberEdit.setText(card.AccountNumber);
            ifscCodeEdit.setText(card.DocumenCode);
        }
        // For example, IsBindBankCard 2 with IsAllowEdit false shows the under-review text,
        // disables all three fields and hides the bind button.
        if (card.IsBindBankCard == 1) {
            stateView.setText(R.string.bank_card_bound);
        } else if (card.IsBindBankCard == 2) {
            stateView.setText(R.string.bank_card_under_review);
        } else {
            stateView.setText(R.string.haven_tied_your_bank_card);
        }
        // Editability follows IsAllowEdit alone, separately from IsBindBankCard, so the two values
        // are applied independently.
        accountNameEdit.setEnabled(card.IsAllowEdit);
        accountNumberEdit.setEnabled(card.IsAllowEdit);
        ifscCodeEdit.setEnabled(card.IsAllowEdit);
        bindView.setVisibility(card.IsAllowEdit ? View.VISIBLE : View.GONE);
    }

    private void showBoundDialog() {
        // afterBound runs only when the dialog invokes this Runnable, not when the dialog is
        // shown.
        showHintDialog(getString(R.string.bank_card_bind_success), new Runnable() {
            @Override
            public void run() {
                afterBound();
            }
        });
    }

    private void afterBound() {
        // type 0 closes the screen. Any other value reloads the card, so the fields and button
        // then reflect the server's state after binding.
        if (type == 0) {
            finish();
        } else {
            loadBankCard();
        }
    }
}
