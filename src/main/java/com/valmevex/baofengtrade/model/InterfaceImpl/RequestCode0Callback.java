/*
 * Handles the reply to request 0, whose RespTest body carries errno, errmsg and data.link instead
 * of Res and BizData. Success is errno 0, and then the link string goes to onSuccess under id 0;
 * other replies pass errmsg and errno to onError, or fall back to -101.
 * NetworkDataSourceImpl.requestCode0 sets the manager field before enqueueing.
 */
package com.valmevex.baofengtrade.model.InterfaceImpl;

import com.valmevex.baofengtrade.model.Entity.Resp.RespTest;
import com.valmevex.baofengtrade.model.Interface.ManagerData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RequestCode0Callback implements Callback<RespTest> {
    ManagerData manager;

    @Override
    public void onResponse(Call<RespTest> call, Response<RespTest> response) {
        RespTest mRespTest;
        if (response.isSuccessful() && response.body().errno == 0)
        {
            mRespTest = response.body();

            // Only a non-null link is passed to onSuccess.
            if (mRespTest.data.link != null)
            this.manager.onSuccess(response.body().data.link, 0);
        } else {
            if (response.body() != null && response.body().errmsg != null) {
                this.manager.onError(response.body().errmsg, 0, response.body().errno);//返回错误
            } else {
                this.manager.onError("Failed to get data, please try again", 0, -101);//未定义错误
            }
        }
    }

    @Override
    public void onFailure(Call<RespTest> call, Throwable t) {
    }
}
