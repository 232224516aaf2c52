package com.valmevex.baofengtrade.model.Interface;

/**
 * What NetworkDataSourceImpl reports a reply to: the still encrypted BizData of a success, or the
 * message and status of a failure, each under the request id.
 */
public interface ManagerData {
    void onSuccess(String bizData, int requestId);

    void onError(String message, int requestId, int status);
}
