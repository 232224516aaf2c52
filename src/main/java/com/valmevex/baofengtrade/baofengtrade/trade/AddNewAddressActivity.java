/*
 * Collects a delivery address (contact, phone, province, city, area and detail) for a new or an
 * existing entry and sends it to the server through PresenterServiceData. Each region level is
 * picked from a server-loaded list shown in ChooseCityDialog. The picked entry comes back as an
 * AreaInfoEvent on the EventBus, and selectType records which level the dialog is filling. Network
 * replies return through the NetworkView callbacks, keyed by request type: 19 fills and opens the
 * region dialog, and 22 confirms the save. The activity registers with EventBus in initData and
 * unregisters in onDestroy.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.view.ChooseCityDialog;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddressGetChinaAreaRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddressGetChinaAreaResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.SaveAddressRequest;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppAreasInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppDetailsAddressInfo;
import com.valmevex.baofengtrade.model.EventBus.AreaInfoEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener, NetworkView {
    private TextView submitButton, backText;
    private EditText receivePeople, phone, detailAddress;
    private TextView provinceText,cityText,areaText;
    /**
     * Read once when the activity object is created; 0 is used when no UserID is stored, and that
     * value goes into every save request.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private PresenterServiceData presenter;
    /**
     * Non-null only when the screen is started through startForEdit. Its ID and IsDefault are
     * copied into the save request, while a new address sends 0 for both.
     */
    private AppDetailsAddressInfo editAddress;
    private List<AppAreasInfo> areas;
    private ChooseCityDialog cityDialog;
    private String selectedName;
    /**
     * Region level the open dialog is filling: 2 for province, 3 for city, 4 for area. onClick
     * sets it, onEvent reads it, and it is also sent as the request Type. It starts at 2.
     */
    private int selectType=2;
    /**
     * Ids and names of the chosen regions, sent as they are by saveAddress. They stay 0 or null
     * until picked, and the lower levels are cleared whenever a higher level is opened again.
     */
    private int provinceId,cityId,areaId;
    private String provinceName,cityName,areaName;

    /**
     * The address travels as a Serializable extra under the key "edit", which initData reads back.
     */
    private static Intent createEditIntent(Context context, AppDetailsAddressInfo address) {
        Intent intent = new Intent(context, AddNewAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("edit", address);
        intent.putExtras(bundle);
        return intent;
    }
    public static void startForEdit(Context context, AppDetailsAddressInfo address) {
        context.startActivity(createEditIntent(context, address));
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    private static Intent createIntent(Context context) {
        return new Intent(context, AddNewAddressActivity.class);
    }

    private void showCityDialog(List<AppAreasInfo> areas) {
        // 在界面销毁时不再弹Dialog，防止异常
        if (isFinishing()) {
            return;
        }

        // A new dialog is built for every list load and kept in cityDialog. Its close button only
        // dismisses it, while a pick is completed in onEvent, which dismisses the same dialog.
        cityDialog = new ChooseCityDialog(this,areas);
        cityDialog.setOnChooseDialogBtnClickListener(new ChooseCityDialog.OnChooseDialogBtnClickListener() {
            @Override
            public void onClose() {
                cityDialog.dismiss();
            }
        });
        cityDialog.show();
    }
    /**
     * Requests the child regions of parentId at the given level; the reply arrives in onDataLoaded
     * with type 19. An exception from the submit call is only printed, so the dialog then simply
     * does not appear.
     */
    private void loadAreas(int parentId,int type){
        AddressGetChinaAreaRequest request=new AddressGetChinaAreaRequest();
        request.ParentID=parentId;
        request.Timestamp=BaseTools.getTimestamp();
        request.Type=type;
        presenter=new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitAddressGetChinaArea(request);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the save request from the selected region fields and the trimmed text inputs. onClick
     * calls it only after all six fields pass the empty check. Success returns as type 22, and
     * errors come through onResult.
     */
    public void saveAddress() {
        SaveAddressRequest request = new SaveAddressRequest();
        request.Area=areaId;
        request.City=cityId;
        request.Province=provinceId;
        request.ID = editAddress != null ? editAddress.ID : 0;
        request.IsDefault = editAddress != null ? editAddress.IsDefault : 0;
        request.ProvinceName=provinceName;
        request.CityName=cityName;
        request.AreaName=areaName;
        request.ContactName = receivePeople.getText().toString().trim();
        request.DetailAddress = detailAddress.getText().toString().trim();
        request.Timestamp = BaseTools.getTimestamp();
        request.UserID = userId;
        request.MobilePhone =  phone.getText().toString().trim();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitSaveAddress(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown after a successful save: confirm reopens the address list and closes this screen,
     * while cancel only closes it. The isFinishing guard skips the dialog once the activity is
     * already closing.
     */
    protected void showResultDialog(String title, String content, String btnStr) {
        if (isFinishing()) {
            return;
        }
        HintDialog dialog = new HintDialog(this, title, content, btnStr);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                AddressActivity.start(AddNewAddressActivity.this);
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onResult(String msg, int code, int requestType) {

        // Every message reply, whatever its code or request type, is shown to the user unchanged
        // in a hint dialog.
        showHintDialog(getString(R.string.yd_prompt), msg, getString(R.string.yd_confirm));
    }

    @Override
    public void onDataLoaded(Object result, int requestType) {
        switch (requestType) {
            case 22: // 保存地址
                showResultDialog(getString(R.string.yd_prompt), getString(R.string.yd_save_success), getString(R.string.yd_confirm));
                break;
            case 19: // 获取省市区列表
                AddressGetChinaAreaResponse response=(AddressGetChinaAreaResponse)result;
                Gson gson = new Gson();
                // AppAreasInfo in the reply is a JSON string, parsed here into the list the dialog
                // displays.
                areas=gson.fromJson(response.AppAreasInfo, new TypeToken<List<AppAreasInfo>>() {}.getType());
                showCityDialog(areas);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Inputs are checked in screen order, and the first empty one stops the submit with
            // its own hint. Text made only of spaces counts as empty because of trim.
            case R.id.tvAddrButton:
                if(receivePeople.getText().toString().trim().length()==0){//检查是否输入联系人
                    showHintDialog(getString(R.string.dialog_hint),getString(R.string.please_enter_contact_person),getString(R.string.yd_confirm));
                    return;
                }
                if (phone.getText().toString().trim().length()==0){//检查是否输入电话号码
                    showHintDialog(getString(R.string.dialog_hint),getString(R.string.please_enter_telephone_number),getString(R.string.yd_confirm));
                    return;
                }
                if(provinceText.getText().toString().trim().length()==0){//检查是否输入省
                    showHintDialog(getString(R.string.dialog_hint),getString(R.string.please_enter_province_information),getString(R.string.yd_confirm));
                    return;
                }
                if(cityText.getText().toString().trim().length()==0){//检查是否输入市
                    showHintDialog(getString(R.string.dialog_hint),getString(R.string.please_enter_city_information),getString(R.string.yd_confirm));
                    return;
                }
                if(areaText.getText().toString().trim().length()==0){//检查是否输入区
                    showHintDialog(getString(R.string.dialog_hint),getString(R.string.please_enter_area_information),getString(R.string.yd_confirm));
                    return;
                }
                if (detailAddress.getText().toString().trim().length()==0){//检查是否输入详细地址
                    showHintDialog(getString(R.string.dialog_hint),getString(R.string.please_enter_the_detailed_address),getString(R.string.yd_confirm));
                    return;
                }
                saveAddress();
                break;
            case R.id.tvVouchersBack:
            case R.id.rlBack:
                finish();
                break;
            // Choosing a province again clears the city and area ids, names and labels, so a city
            // or area from the previous province cannot be submitted with the new one. The
            // province list is requested with parent id 1.
            case R.id.etPrinvince:
                selectType=2;
                cityId=0;
                cityName="";
                areaId=0;
                areaName="";
                cityText.setText("");
                areaText.setText("");
                loadAreas(1,selectType);
                break;
            // Reopening the city list clears only the area. The list is keyed by the current
            // provinceId, which is still 0 if no province has been picked yet.
            case R.id.etCity:
                selectType=3;
                areaId=0;
                areaName="";
                areaText.setText("");
                loadAreas(provinceId,selectType);
                break;
            // The area choice is not cleared here, so closing the dialog without a pick keeps the
            // earlier area.
            case R.id.etArea:
                selectType=4;
                loadAreas(cityId,selectType);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // initData must run before initViews, because initViews reads editAddress to prefill the
        // form.
        initData();
        initViews();
        onInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates labels. Example: after the city field is tapped,
     * selectType is 3, so a picked entry with AreasID 12 sets cityId to 12 and writes its Name
     * into the city label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AreaInfoEvent event) {
        int id=event.mAppAreasInfo.AreasID;
        selectedName=event.mAppAreasInfo.Name;
        switch (selectType){
            case 2:
                provinceId =id;
                provinceName=selectedName;
                provinceText.setText(selectedName);
                break;
            case 3:
                cityId=id;
                cityName=selectedName;
                cityText.setText(selectedName);
                break;
            case 4:
                areaId=id;
                areaName=selectedName;
                areaText.setText(selectedName);
                break;
        }

        cityDialog.dismiss();
    }

    protected void initData() {
        editAddress = (AppDetailsAddressInfo) getIntent().getSerializableExtra("edit");
        EventBus.getDefault().register(this);
    }


    protected void initViews() {
        submitButton = (TextView) findViewById(R.id.tvAddrButton);
        receivePeople = (EditText) findViewById(R.id.etReceivePeople);
        phone = (EditText) findViewById(R.id.etPhone);
        detailAddress = (EditText) findViewById(R.id.etDetailAddress);
        backText = (TextView) findViewById(R.id.tvVouchersBack);
        provinceText=(TextView)findViewById(R.id.etPrinvince);
        cityText=(TextView)findViewById(R.id.etCity);
        areaText=(TextView)findViewById(R.id.etArea);
        // In edit mode only the contact, phone and detail fields are prefilled. The region labels
        // start empty, so all three levels must be chosen again before the form passes validation.
        if (editAddress != null) {
            receivePeople.setText(editAddress.ContactName);
            phone.setText(editAddress.MobilePhone);
            detailAddress.setText(editAddress.DetailAddress);
        }
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        areaText.setOnClickListener(this);
        backText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
    }


}
