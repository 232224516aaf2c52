package com.valmevex.baofengtrade.model.Interface;

/**
 * The presenter side of ManagerServiceData: replies arrive here under their request id.
 */
public interface PresenterData {
    void onResponse(String obj, int networkActionCode);

    void onError(String message, int networkActionCode, int status);
}
