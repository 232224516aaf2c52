/*
 * Handles the reply to request 72 for the manager set by NetworkDataSourceImpl.requestCode72.
 * Status 100 on a 2xx reply gives onSuccess(BizData, 72), a server message gives onError with its
 * Status, and other replies give -101. A transport failure forwards t.toString() with -100 instead
 * of a fixed text.
 */
package com.valmevex.baofengtrade.model.InterfaceImpl;

import com.valmevex.baofengtrade.model.Entity.Resp.RespBase;
import com.valmevex.baofengtrade.model.Interface.ManagerData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RequestCode72Callback implements Callback<RespBase> {
    ManagerData manager;

    @Override
    public void onResponse(Call<RespBase> call, Response<RespBase> response) {
        if (response.isSuccessful() && response.body().Res.Status == 100) {
            this.manager.onSuccess(response.body().BizData, 72);
        } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
            this.manager.onError(response.body().Res.Message, 72, response.body().Res.Status);//返回错误
        } else {
            this.manager.onError("Failed to get data, please try again", 72, -101);//未定义错误
        }
    }

    @Override
    public void onFailure(Call<RespBase> call, Throwable t) {
        this.manager.onError(t.toString(), 72, -100); //网络错误
    }
}
