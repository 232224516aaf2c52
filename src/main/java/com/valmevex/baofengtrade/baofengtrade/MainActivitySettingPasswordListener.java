/*
 * Links the first-password dialog to MainActivity: results show a hint through the activity, and
 * the dialog closes on success, on save, or on failure, which also finishes the activity.
 */
package com.valmevex.baofengtrade.baofengtrade;

import com.valmevex.baofengtrade.baofengtrade.view.SettingPasswordDialog;
import com.valmevex.baofengtrade.model.Entity.DataMD.SettingPasswordResponse;

class MainActivitySettingPasswordListener implements SettingPasswordDialog.OnDialogSettingPasswordBtnClickListener {
  MainActivity mainActivity;
  SettingPasswordDialog dialog;

  @Override
  public void onPasswordSetSuccess(SettingPasswordResponse responseEntity) {
    // Status 100 shows the message and closes the dialog; any other status shows the message but
    // keeps the dialog open for another attempt.
    if (responseEntity.Status == 100) {
      mainActivity.showHintDialog(mainActivity.getString(R.string.yd_prompt), responseEntity.Message, mainActivity.getString(R.string.yd_confirm));
      dialog.dismiss();
    } else {
      mainActivity.showHintDialog(mainActivity.getString(R.string.yd_prompt), responseEntity.Message, mainActivity.getString(R.string.yd_confirm));
    }
  }

  @Override
  public void onPasswordSaved() {
    dialog.dismiss();
  }

  @Override
  public void onPasswordSetFailed() {
    dialog.dismiss();
    mainActivity.finish();
  }

}
