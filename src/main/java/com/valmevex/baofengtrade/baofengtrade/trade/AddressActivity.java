/*
 * Lists the signed-in user's saved addresses and lets each row be deleted, set as default or
 * opened for editing through AddressAdapter callbacks. Every action sends a request through a
 * fresh PresenterServiceData with this activity as its view. Successful replies come back in
 * onDataLoaded keyed by request type (23 list, 24 delete, 25 default), and failures come back in
 * onResult. Delete and set-default use the row index stored in deletePosition or defaultPosition
 * just before the request is sent. After a delete, or after the default-change message is
 * confirmed, the list is fetched again.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.EditAddressListener;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.AddressAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.DeleteAddressRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.DeleteAddressResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetAddressListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetAddressListResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.SetDefaultAddressRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.SetDefaultAddressResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppDetailsAddressInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener,NetworkView{
    private ListView addressList;
    private AddressAdapter adapter;
    private PresenterServiceData presenter;
    /**
     * pageSize and startIndex are not changed anywhere here, so each load asks for the same page
     * of up to 10 addresses. userId falls back to 0 when none is stored.
     */
    private int userId=SharedPreferencesUserMgr.getInt("UserID",0),pageSize=10,startIndex=1;
    private List<AppDetailsAddressInfo> addresses;
    private TextView addButton,backText;
    /**
     * Row indexes into addresses, written by the adapter callbacks right before deleteAddress or
     * setDefaultAddress reads them.
     */
    public int deletePosition,defaultPosition;

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    private static Intent createIntent(Context context) {
        return new Intent(context, AddressActivity.class);
    }

    /**
     * Sends the ID of the row at deletePosition; it runs only after the user confirms in
     * showDeleteConfirm. Exceptions from the submit call are printed and otherwise ignored.
     */
    public void deleteAddress(){
        DeleteAddressRequest request=new DeleteAddressRequest();
        request.UserID=userId;
        request.Timestamp= BaseTools.getTimestamp();
        request.ID=addresses.get(deletePosition).ID;
        presenter=new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitDeleteAddress(request);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike delete, this request is sent straight from the row callback, with no confirmation
     * first.
     */
    public void setDefaultAddress(){
        SetDefaultAddressRequest request=new SetDefaultAddressRequest();
        request.UserID=userId;
        request.Timestamp=BaseTools.getTimestamp();
        request.ID=addresses.get(defaultPosition).ID;
        presenter=new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitSetDefaultAddress(request);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Called from initData, after a delete reply, and when the default-change message is
     * confirmed. The reply replaces the whole list in onDataLoaded.
     */
    public void loadAddresses(){
        GetAddressListRequest request=new GetAddressListRequest();
        request.PageSize=pageSize;
        request.UserID=userId;
        request.Timestamp=BaseTools.getTimestamp();
        request.StartIndex=startIndex;
        presenter=new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitGetAddressList(request);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void showDeleteConfirm(String title, String content, String btnStr) {
        HintDialog dialog = new HintDialog(this, title, content, btnStr);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                deleteAddress();
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only the confirm button reloads the list, so cancelling leaves the list as it was last
     * loaded.
     */
    protected void showDefaultConfirm(String title, String content, String btnStr) {
        HintDialog dialog = new HintDialog(this, title, content, btnStr);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                loadAddresses();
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
    public void onResult(String msg, int code, int requestType) {
        // These two session messages are passed to the base class's onResult instead of being
        // shown here. They are matched by exact text, so any change in wording sends them to the
        // generic dialog.
        if (msg.equals("Login is invalid, please log in again") || msg.equals("Your account has been logged in to another location and you are forced to be offline. If it is not your operation, please change the password in time.Please ask for our customer service if you need for help.")) {
            super.onResult(msg, code, requestType);
            return;
        }
        // These two messages are dropped without showing any dialog.
        if("Signature exception".equals(msg)||"Network anomaly".equals(msg)){
            return;
        }

        showHintDialog(getString(R.string.yd_prompt), msg, getString(R.string.yd_confirm));
    }

    @Override
    public void onDataLoaded(Object result, int requestType) {
        Gson gson=new Gson();
        switch (requestType){
            case 23: // 获取地址列表
                GetAddressListResponse response=(GetAddressListResponse)result;
                // The list arrives as a JSON string in the reply and is parsed with Gson. This
                // replaces addresses, so later row positions from the adapter index into the new
                // list.
                addresses=gson.fromJson(response.AppDetailsAddressInfo, new TypeToken<List<AppDetailsAddressInfo>>(){}.getType());
                adapter.setData(addresses);
                adapter.notifyDataSetChanged();
                break;
            case 24: // 删除地址
                DeleteAddressResponse response2=(DeleteAddressResponse)result;
                // The reply message is shown and a reload starts at once, without waiting for the
                // dialog to be closed.
                showHintDialog(getString(R.string.yd_prompt), response2.Message, getString(R.string.yd_confirm));
                loadAddresses();
                break;
            case 25: // 设置默认地址
                SetDefaultAddressResponse response3=(SetDefaultAddressResponse)result;
                showDefaultConfirm(getString(R.string.yd_prompt), response3.Message, getString(R.string.yd_confirm));
                break;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // This screen finishes when the add form opens. After a save, the form starts a new
            // AddressActivity, which loads a fresh list.
            case R.id.tvAddrButtonOk:
                AddNewAddressActivity.start(this);
                finish();
                break;
            case R.id.tvVouchersBack:
            case R.id.rlBack:
                finish();
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // initData sends the first list request, and initViews then builds the adapter that the
        // reply fills.
        initData();
        initViews();
        onInit();
    }
    protected void initData() {
        // Starts empty so that addresses is non-null before the first reply arrives.
        addresses = new ArrayList<>();
        loadAddresses();
    }

    protected void initViews() {
        addressList = (ListView) findViewById(R.id.lvAddressChoose);
        backText = (TextView) findViewById(R.id.tvVouchersBack);
        adapter = new AddressAdapter(this);
        backText.setOnClickListener(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
        adapter.setEditAddressListener(new EditAddressListener() {
            @Override
            public void onDelete(int position) {
                deletePosition=position;
                showDeleteConfirm(AddressActivity.this.getString(R.string.yd_prompt), AddressActivity.this.getString(R.string.are_sure_want_delete_it), AddressActivity.this.getString(R.string.yd_confirm));
            }

            @Override
            public void onSetDefault(int position) {
                defaultPosition=position;
                setDefaultAddress();
            }

            @Override
            public void onEdit(int position) {
                // The chosen address object is passed to the edit form and this screen closes. The
                // form reopens the list after saving.
                AddNewAddressActivity.startForEdit(AddressActivity.this, addresses.get(position));
                AddressActivity.this.finish();
            }
        });
        addressList.setAdapter(adapter);
        addressList.setOnItemClickListener(this);
        addButton = (TextView) findViewById(R.id.tvAddrButtonOk);
        addButton.setOnClickListener(this);
    }

}
