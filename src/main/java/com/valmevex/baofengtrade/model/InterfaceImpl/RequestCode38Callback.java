/*
 * Handles the reply to request 38 and reports it to the manager stored in its field by
 * NetworkDataSourceImpl.requestCode38. Status 100 on a 2xx reply sends BizData to onSuccess under
 * id 38, a server message goes to onError with its Status, other replies give -101, and a
 * transport failure gives "Network anomaly" with -100.
 */
package com.valmevex.baofengtrade.model.InterfaceImpl;

import com.valmevex.baofengtrade.model.Entity.Resp.RespBase;
import com.valmevex.baofengtrade.model.Interface.ManagerData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RequestCode38Callback implements Callback<RespBase> {
    ManagerData manager;

    @Override
    public void onResponse(Call<RespBase> call, Response<RespBase> response) {
        if (response.isSuccessful() && response.body().Res.Status == 100) {
            this.manager.onSuccess(response.body().BizData, 38);
        } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
            this.manager.onError(response.body().Res.Message, 38, response.body().Res.Status);//返回错误
        } else {
            this.manager.onError("Failed to get data, please try again", 38, -101);//未定义错误
        }
    }

    @Override
    public void onFailure(Call<RespBase> call, Throwable t) {
        this.manager.onError("Network anomaly", 38, -100); //网络错误
    }
}
