package com.valmevex.baofengtrade.model;

import com.valmevex.baofengtrade.model.Entity.Req.ReqBase;
import com.valmevex.baofengtrade.model.Entity.Resp.RespBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The chart API: one candle by time, same envelope as ApiService.
 */
public interface ChartApiService {
    @POST("api/getChartByTime")
    Call<RespBase> getChartByTime(@Body ReqBase reqBase);
}
