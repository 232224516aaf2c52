/*
 * Sends each request of the NetworkDataSource interface through the Retrofit service returned by
 * ModelEngine.getApi() (getChartApi() for the chart request) and turns the reply into a call on
 * the caller's ManagerData. A RespBase reply counts as success only when the HTTP call succeeded
 * and Res.Status is 100; BizData then goes to onSuccess with a fixed integer request id, which is
 * how the manager tells replies apart. Other replies go to onError with the server's message and
 * status, or with -101 when there is none, and transport failures go to onError with -100. A null
 * request returns at once without a network call, and four requests use separate callback classes
 * that keep the manager in a field.
 */
package com.valmevex.baofengtrade.model.InterfaceImpl;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.valmevex.baofengtrade.model.Entity.Req.ReqBase;
import com.valmevex.baofengtrade.model.Entity.Resp.RespBase;
import com.valmevex.baofengtrade.model.Interface.ManagerData;
import com.valmevex.baofengtrade.model.Interface.NetworkDataSource;
import com.valmevex.baofengtrade.model.ModelEngine;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkDataSourceImpl implements NetworkDataSource {
    /**
     * Tag for the debug lines written by the null-request guards below.
     */
    private static String TAG = "NetworkDataSourceImpl";

    /**
     * Sends request 22 with enqueue, so the method returns before any reply and the manager is
     * called later from the callback, on the main thread under Retrofit's default Android setup.
     * For example, HTTP 200 with Status 100 gives onSuccess(BizData, 22), and HTTP 200 with Status
     * 7 and message m gives onError(m, 22, 7).
     */
    @Override
    public void requestCode22(final ManagerData manager, ReqBase reqBase) {
        // A null request is dropped with only a debug log, so no network call is made and the
        // manager gets neither onSuccess nor onError for it.
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode22(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                // Both tests must pass. A 2xx reply whose Res.Status is anything other than 100 is
                // not a success and moves on to the message check below.
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 22);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    // The server's own Status is passed through as the code, so codes seen by the
                    // manager mix server values with the local -100 and -101.
                    manager.onError(response.body().Res.Message, 22, response.body().Res.Status);//返回错误
                } else {
                    // For a non-2xx reply Retrofit leaves body() null and keeps the payload in a
                    // separate error body. Such replies therefore skip the message branch and
                    // always end here, as do 2xx bodies with a null Res or a null Message.
                    manager.onError("Failed to get data, please try again", 22, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                // Retrofit calls onFailure for transport problems such as no connection or a
                // timeout, and also when the body cannot be converted. The Throwable is dropped
                // and a fixed text with -100 is sent instead.
                manager.onError("Network anomaly", 22, -100); //网络错误
            }
        });
    }

    /**
     * Request 78 is handled the same way as request 22 and reported under id 78. On a transport
     * failure the manager gets t.toString(), the exception class name plus its message, rather
     * than a fixed text. For example, a timeout yields onError("java.net.SocketTimeoutException:
     * timeout", 78, -100), so the text can be technical.
     */
    @Override
    public void requestCode78(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode78(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 78);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 78, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 78, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                // Unlike the fixed-text variants, the manager here can see the kind of failure
                // through the exception text.
                manager.onError(t.toString(), 78, -100); //网络错误
            }
        });
    }

    /**
     * Sends request 23 and reports every outcome under id 23. HTTP 200 with Status 100 gives
     * onSuccess(BizData, 23), HTTP 200 with Status 4 and message m gives onError(m, 23, 4), HTTP
     * 500 gives onError with -101, and a lost connection gives "Network anomaly" with -100.
     */
    @Override
    public void requestCode23(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode23(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {

                // The success test comes first, so a Status 100 reply goes to onSuccess even when
                // it also carries a Message.
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 23);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 23, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 23, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {

                manager.onError("Network anomaly", 23, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 51, a number unrelated to the method name, so the manager has
     * to recognise this request's replies by 51. The branches are otherwise the same as in the
     * numbered requests, and a transport failure sends "Network anomaly" with -100.
     */
    @Override
    public void getUserCouponNumber(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            // This guard logs the method's own name rather than the text shared by most numbered
            // requests.
            Log.d(TAG, "getUserCouponNumber == null");
            return;
        }
        ModelEngine.getApi().getUserCouponNumber(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 51);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 51, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 51, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 51, -100); //网络错误
            }
        });
    }

    /**
     * Request 21 is reported as id 21. HTTP 200 with Status 100 gives onSuccess(BizData, 21), HTTP
     * 200 with Status 9 and message m gives onError(m, 21, 9), a 2xx body without a message gives
     * -101, and a transport failure gives the fixed "Network anomaly" text with -100.
     */
    @Override
    public void requestCode21(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode21(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 21);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    // All three parts of the body must be present before the server's message is
                    // used, so a missing Res or Message never reaches this line.
                    manager.onError(response.body().Res.Message, 21, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 21, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 21, -100); //网络错误
            }
        });
    }

    /**
     * Request 82 is reported under id 82. A transport failure forwards t.toString() instead of a
     * fixed text. Server errors pass through unchanged: HTTP 200 with Status 12 and message m
     * gives onError(m, 82, 12), while Status 100 gives onSuccess(BizData, 82).
     */
    @Override
    public void requestCode82(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode82(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 82);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 82, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 82, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                // The exception text becomes the user-facing message, with code -100 marking the
                // failure as transport-level.
                manager.onError(t.toString(), 82, -100); //网络错误
            }
        });
    }

    /**
     * Request 14 is reported under id 14 and a transport failure sends "Network anomaly" with
     * -100. A 2xx reply with Status 100 is the only path to onSuccess(BizData, 14).
     */
    @Override
    public void requestCode14(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode14(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 14);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    // A reply that is neither a success nor carries a server message, say an
                    // HTTP 500, falls to the final else and is reported as -101.
                    manager.onError(response.body().Res.Message, 14, response.body().Res.Status);//返回错误
                } else {
                    // This branch is also where a 2xx body arrives when it carries a Res with a
                    // null Message and any status other than 100.
                    manager.onError("Failed to get data, please try again", 14, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 14, -100); //网络错误
            }
        });
    }

    /**
     * Request 33 is reported under id 33, with the usual three outcomes. HTTP 200 with Status 100
     * gives onSuccess(BizData, 33), a server message m with Status 2 gives onError(m, 33, 2), and
     * a transport failure gives "Network anomaly" with -100.
     */
    @Override
    public void requestCode33(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            // Unlike most methods here, a null request returns without a log line, and the manager
            // is not called.
            return;
        }
        ModelEngine.getApi().requestCode33(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 33);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 33, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 33, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 33, -100); //网络错误
            }
        });
    }


    /**
     * The reply is reported under id 52, which the method name does not reflect. HTTP 200 with
     * Status 100 passes BizData to onSuccess(BizData, 52), any server message goes to onError with
     * the server status, and a transport failure gives "Network anomaly" with -100.
     */
    @Override
    public void getLsOrderUserCoupon(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getLsOrderUserCoupon == null");
            return;
        }
        ModelEngine.getApi().getLsOrderUserCoupon(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 52);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 52, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 52, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 52, -100); //网络错误
            }
        });
    }

    /**
     * Request 43 is reported under id 43. A transport failure forwards t.toString() as the message
     * with -100. For example, HTTP 200 with Status 6 and message m gives onError(m, 43, 6).
     */
    @Override
    public void requestCode43(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode43(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 43);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 43, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 43, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 43, -100); //网络错误
            }
        });
    }

    /**
     * Request 12 is reported under id 12 and a transport failure sends "Network anomaly" with
     * -100. For example, HTTP 200 with Status 100 gives onSuccess(BizData, 12), and HTTP 403 gives
     * onError("Failed to get data, please try again", 12, -101) because its body() is null.
     */
    @Override
    public void requestCode12(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode12(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 12);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 12, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 12, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 12, -100); //网络错误
            }
        });
    }


    /**
     * The reply is reported under id 28. getLsAdvertisingList logs the same guard text but reports
     * under id 29, so only the id tells the two requests apart. A transport failure sends "Network
     * anomaly" with -100.
     */
    @Override
    public void getLsAdvertising(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getLsAdvertising == null");
            return;
        }
        ModelEngine.getApi().getLsAdvertising(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 28);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 28, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 28, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 28, -100); //网络错误
            }
        });
    }

    /**
     * Request 4 is reported under id 4. The success, server-message and fallback branches match
     * the other requests, and a transport failure gives the fixed "Network anomaly" text with
     * -100.
     */
    @Override
    public void requestCode4(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode4(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 4);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 4, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 4, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 4, -100); //网络错误
            }
        });
    }

    /**
     * Request 20 is reported under id 20. For example, HTTP 200 with Status 100 gives
     * onSuccess(BizData, 20), HTTP 200 with Status 8 and message m gives onError(m, 20, 8), and a
     * timeout gives "Network anomaly" with -100.
     */
    @Override
    public void requestCode20(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode20(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 20);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 20, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 20, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 20, -100); //网络错误
            }
        });
    }

    /**
     * Request 77 is reported under id 77. A transport failure forwards t.toString() rather than a
     * fixed text, so the manager sees the exception's class and message with code -100.
     */
    @Override
    public void requestCode77(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode77(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 77);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 77, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 77, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 77, -100); //网络错误
            }
        });
    }

    /**
     * Request 47 is reported under id 47, with t.toString() as the transport-failure message. A
     * reply whose body has a Res but no Message, and whose Status is not 100, gives the -101
     * fallback.
     */
    @Override
    public void requestCode47(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode47(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 47);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 47, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 47, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 47, -100); //网络错误
            }
        });
    }

    /**
     * Request 81 is reported under id 81. Transport failures pass t.toString() with -100, and
     * server errors pass their own Status, for example onError(m, 81, 3) for Status 3 with message
     * m.
     */
    @Override
    public void requestCode81(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode81(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 81);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 81, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 81, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 81, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 55. The neighbouring time requests use their own ids:
     * getLsTranTime reports 54 and getLsSymbolTranTime reports 56. A transport failure sends
     * "Network anomaly" with -100.
     */
    @Override
    public void getLsTranTimeLW(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getLsTranTimeLW == null");
            return;
        }
        ModelEngine.getApi().getLsTranTimeLW(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 55);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 55, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 55, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 55, -100); //网络错误
            }
        });
    }


    /**
     * Request 74 is reported under id 74. A transport failure forwards t.toString() with -100, and
     * a 2xx Status 100 reply hands BizData to onSuccess(BizData, 74).
     */
    @Override
    public void requestCode74(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode74(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 74);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 74, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 74, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 74, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 63, while getLsTradingLimited uses 64, so the manager keeps
     * the history and current lists apart by id. A transport failure sends "Network anomaly" with
     * -100.
     */
    @Override
    public void getTradingLimitedHistory(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getTradingLimitedHistory == null");
            return;
        }
        ModelEngine.getApi().getTradingLimitedHistory(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 63);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 63, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 63, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 63, -100); //网络错误
            }
        });
    }

    /**
     * Request 42 is reported under id 42. On a transport failure the message tells the user to log
     * in again instead of the shorter text most requests use, with the same -100 code.
     */
    @Override
    public void requestCode42(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode42(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 42);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 42, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 42, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("The network is abnormal, please log in again", 42, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 60. HTTP 200 with Status 100 passes BizData on, HTTP 200 with
     * Status 5 and message m gives onError(m, 60, 5), and a transport failure gives "Network
     * anomaly" with -100.
     */
    @Override
    public void getAddWithdraw(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getAddWithdraw == null");
            return;
        }
        ModelEngine.getApi().getAddWithdraw(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 60);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 60, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 60, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 60, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 50. This is the only inline callback that first checks the
     * Response object itself for null, and both fallback paths send the same -101 error.
     */
    @Override
    public void getUserBalance(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "UserBalance == null");
            return;
        }
        ModelEngine.getApi().getUserBalance(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                // A null Response skips the status tests entirely and goes to the -101 branch at
                // the end. Otherwise the usual three branches apply.
                if (response != null) {
                    if (response.isSuccessful() && response.body().Res.Status == 100) {
                        manager.onSuccess(response.body().BizData, 50);
                    } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                        manager.onError(response.body().Res.Message, 50, response.body().Res.Status);//返回错误
                    } else {
                        manager.onError("Failed to get data, please try again", 50, -101);//未定义错误
                    }
                } else {
                    manager.onError("Failed to get data, please try again", 50, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 50, -100); //网络错误
            }
        });
    }

    /**
     * Request 5 is reported under id 5. For example, HTTP 200 with Status 100 gives
     * onSuccess(BizData, 5), HTTP 502 gives -101 because its body() is null, and a transport
     * failure gives "Network anomaly" with -100.
     */
    @Override
    public void requestCode5(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode5(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {

                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 5);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 5, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 5, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 5, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 67. One extra status is handled between the success and
     * message branches: a 2xx reply with Status 11 ends the process. Other replies follow the
     * usual rules, and a transport failure sends "Network anomaly" with -100.
     */
    @Override
    public void getSysInitialize(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getSysInitialize == null");
            return;
        }
        ModelEngine.getApi().getSysInitialize(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 67);
                } else if (response.isSuccessful() && response.body().Res.Status == 11) {
                    // System.exit(0) ends the whole process without calling the manager. The test
                    // comes before the message branch, so a Status 11 reply exits even when it
                    // also carries a Message, and only a 2xx reply can reach this line.
                    System.exit(0);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 67, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 67, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 67, -100); //网络错误
            }
        });
    }

    /**
     * Request 9 is reported under id 9. The success, server-message and -101 fallback branches are
     * the standard ones, and a transport failure gives "Network anomaly" with -100.
     */
    @Override
    public void requestCode9(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode9(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 9);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 9, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 9, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 9, -100); //网络错误
            }
        });
    }

    /**
     * Request 40 is reported under id 40. A transport failure asks the user to log in again, with
     * -100. For example, HTTP 200 with Status 2 and message m gives onError(m, 40, 2).
     */
    @Override
    public void requestCode40(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode40(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 40);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 40, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 40, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("The network is abnormal, please log in again", 40, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 68, while the paired unBindClient uses 69. A transport
     * failure sends "Network anomaly" with -100, and a Status 100 reply hands BizData to
     * onSuccess(BizData, 68).
     */
    @Override
    public void bindClient(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "bindClient == null");
            return;
        }
        ModelEngine.getApi().bindClient(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 68);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 68, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 68, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 68, -100); //网络错误
            }
        });
    }

    /**
     * Request 75 is reported under id 75. A transport failure forwards t.toString() with -100, and
     * a 2xx body with a null Message and a Status other than 100 gives the -101 fallback.
     */
    @Override
    public void requestCode75(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode75(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 75);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 75, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 75, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 75, -100); //网络错误
            }
        });
    }


    /**
     * This calls the service's requestCode3b endpoint but reports every outcome under id 3, the
     * same id as requestCode3, and it uses the same log-in-again failure text. A manager listening
     * for id 3 therefore receives replies from both requests without telling them apart.
     */
    @Override
    public void requestCode3b(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode3b(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 3);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 3, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 3, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("The network is abnormal, please log in again", 3, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 53. A 2xx reply with Status 100 passes BizData to
     * onSuccess(BizData, 53), server messages carry their own Status, and a transport failure
     * sends "Network anomaly" with -100.
     */
    @Override
    public void getLsAppTradingLimitedSettings(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getLsAppTradingLimitedSettings == null");
            return;
        }
        ModelEngine.getApi().getLsAppTradingLimitedSettings(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 53);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 53, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 53, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 53, -100); //网络错误
            }
        });
    }

    /**
     * Request 35 is reported under id 35. A null request returns silently, with no log line and no
     * call to the manager.
     */
    @Override
    public void requestCode35(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            return;
        }
        ModelEngine.getApi().requestCode35(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 35);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 35, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 35, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 35, -100); //网络错误
            }
        });
    }


    /**
     * Request 41 is reported under id 41, and a transport failure asks the user to log in again,
     * with -100. For example, HTTP 200 with Status 100 gives onSuccess(BizData, 41).
     */
    @Override
    public void requestCode41(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode41(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 41);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 41, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 41, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("The network is abnormal, please log in again", 41, -100); //网络错误
            }
        });
    }

    /**
     * Request 32 is reported under id 32. A null request returns without logging, and a transport
     * failure sends "Network anomaly" with -100.
     */
    @Override
    public void requestCode32(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            return;
        }
        ModelEngine.getApi().requestCode32(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 32);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 32, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 32, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 32, -100); //网络错误
            }
        });
    }

    /**
     * Request 10 is reported under id 10. For example, HTTP 200 with Status 3 and message m gives
     * onError(m, 10, 3), and HTTP 401 gives onError("Failed to get data, please try again", 10,
     * -101).
     */
    @Override
    public void requestCode10(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode10(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 10);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 10, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 10, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 10, -100); //网络错误
            }
        });
    }

    /**
     * Request 76 is reported under id 76. A transport failure forwards t.toString() with -100, and
     * a successful Status 100 reply hands BizData to onSuccess(BizData, 76).
     */
    @Override
    public void requestCode76(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode76(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 76);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 76, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 76, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 76, -100); //网络错误
            }
        });
    }


    /**
     * The reply is reported under id 1. HTTP 200 with Status 100 gives onSuccess(BizData, 1), a
     * server message with its Status goes to onError, and a transport failure sends "Network
     * anomaly" with -100.
     */
    @Override
    public void getSendSms(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getSendSms == null");
            return;
        }
        ModelEngine.getApi().getSendSms(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 1);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 1, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 1, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 1, -100); //网络错误
            }
        });
    }


    /**
     * Request 16 is reported under id 16, with the standard branches and the fixed "Network
     * anomaly" text for transport failures.
     */
    @Override
    public void requestCode16(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode16(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 16);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 16, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 16, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 16, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 58. For example, HTTP 200 with Status 100 passes BizData to
     * onSuccess(BizData, 58), and a timeout gives onError("Network anomaly", 58, -100).
     */
    @Override
    public void getHistoryQuotes(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getHistoryQuotes == null");
            return;
        }
        ModelEngine.getApi().getHistoryQuotes(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 58);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 58, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 58, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 58, -100); //网络错误
            }
        });
    }

    /**
     * Request 25 is reported under id 25. Server-side errors keep their Status as the code, local
     * fallbacks use -101, and transport failures use -100 with "Network anomaly".
     */
    @Override
    public void requestCode25(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode25(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 25);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 25, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 25, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 25, -100); //网络错误
            }
        });
    }


    /**
     * Request 44 is reported under id 44 and has one extra branch for Status 110 without a
     * message. A transport failure forwards t.toString() with -100.
     */
    @Override
    public void requestCode44(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode44(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 44);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 44, response.body().Res.Status);//返回错误
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Status == 110) {
                    // This is reached only when the body has a Res whose Message is null, because
                    // a non-null Message is taken by the branch above. So Status 110 with no
                    // message gives onError(" ", 44, 110), while Status 110 with message m gives
                    // onError(m, 44, 110).
                    manager.onError(" ", 44, 110);
                } else {
                    manager.onError("Failed to get data, please try again", 44, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 44, -100); //网络错误
            }
        });
    }


    /**
     * The reply is reported under id 59. A Status 100 reply passes BizData to onSuccess(BizData,
     * 59), and a transport failure sends "Network anomaly" with -100.
     */
    @Override
    public void getAddRecharge(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getAddRecharge == null");
            return;
        }
        ModelEngine.getApi().getAddRecharge(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 59);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 59, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 59, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 59, -100); //网络错误
            }
        });
    }

    /**
     * Request 3 is reported under id 3, the same id requestCode3b uses, with the log-in-again text
     * on a transport failure. Replies of the two requests therefore look identical to the manager.
     */
    @Override
    public void requestCode3(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode3(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 3);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 3, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 3, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("The network is abnormal, please log in again", 3, -100); //网络错误
            }
        });
    }

    /**
     * Request 71 is reported under id 71. A transport failure forwards t.toString() with -100, and
     * HTTP 200 with Status 4 and message m gives onError(m, 71, 4).
     */
    @Override
    public void requestCode71(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode71(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 71);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 71, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 71, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 71, -100); //网络错误
            }
        });
    }


    /**
     * The reply is reported under id 57. HTTP 200 with Status 100 hands BizData to
     * onSuccess(BizData, 57), other statuses with a message pass that message and status on, and a
     * transport failure sends "Network anomaly" with -100.
     */
    @Override
    public void getAddOrder(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getAddOrder == null");
            return;
        }
        ModelEngine.getApi().getAddOrder(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 57);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 57, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 57, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 57, -100); //网络错误
            }
        });
    }

    /**
     * Request 46 is reported under id 46, with t.toString() as the transport-failure message and
     * the usual success, message and -101 branches.
     */
    @Override
    public void requestCode46(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode46(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 46);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 46, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 46, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 46, -100); //网络错误
            }
        });
    }

    /**
     * Request 48 is reported under id 48. A transport failure forwards t.toString() with -100, and
     * a 2xx body lacking Res gives the -101 fallback.
     */
    @Override
    public void requestCode48(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode48(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 48);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 48, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 48, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {

                manager.onError(t.toString(), 48, -100); //网络错误
            }
        });
    }


    /**
     * Request 24 is reported under id 24. The success branch has no braces but guards only the
     * single onSuccess statement, so control is the same as in the braced methods.
     */
    @Override
    public void requestCode24(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode24(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100)
                    manager.onSuccess(response.body().BizData, 24);
                else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 24, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 24, -101);//未定义错误
                }

            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 24, -100); //网络错误
            }
        });

    }

    /**
     * The reply is reported under id 2. HTTP 200 with Status 100 gives onSuccess(BizData, 2), a
     * server rejection with message m and Status 6 gives onError(m, 2, 6), and a transport failure
     * sends "Network anomaly" with -100.
     */
    @Override
    public void register(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Register == null");
            return;
        }
        ModelEngine.getApi().register(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 2);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 2, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 2, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 2, -100); //网络错误
            }
        });
    }


    /**
     * Request 8 is reported under id 8, with the standard branches and "Network anomaly" plus -100
     * on a transport failure.
     */
    @Override
    public void requestCode8(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode8(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 8);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 8, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 8, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 8, -100); //网络错误
            }
        });
    }


    /**
     * Request 34 is reported under id 34. A null request returns silently, without a log line or a
     * call to the manager.
     */
    @Override
    public void requestCode34(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            return;
        }
        ModelEngine.getApi().requestCode34(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 34);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 34, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 34, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 34, -100); //网络错误
            }
        });
    }


    /**
     * Request 18 is reported under id 18. For example, HTTP 200 with Status 100 gives
     * onSuccess(BizData, 18), and HTTP 500 gives the -101 fallback because its body() is null.
     */
    @Override
    public void requestCode18(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode18(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 18);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 18, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 18, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 18, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 69, paired with bindClient's 68. A transport failure sends
     * "Network anomaly" with -100.
     */
    @Override
    public void unBindClient(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "unBindClient == null");
            return;
        }
        ModelEngine.getApi().unBindClient(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 69);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 69, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 69, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 69, -100); //网络错误
            }
        });
    }

    /**
     * Request 45 is reported under id 45. A transport failure forwards t.toString() with -100, and
     * server messages arrive with their own Status.
     */
    @Override
    public void requestCode45(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode45(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 45);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 45, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 45, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 45, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 54. The standard branches apply, and a transport failure
     * sends "Network anomaly" with -100.
     */
    @Override
    public void getLsTranTime(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getLsTranTime == null");
            return;
        }
        ModelEngine.getApi().getLsTranTime(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 54);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 54, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 54, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 54, -100); //网络错误
            }
        });
    }


    /**
     * Request 49 is reported under id 49, with t.toString() on a transport failure. For example,
     * HTTP 200 with Status 7 and message m gives onError(m, 49, 7).
     */
    @Override
    public void requestCode49(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode49(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 49);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 49, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 49, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 49, -100); //网络错误
            }
        });
    }

    /**
     * Request 37 is reported under id 37. A null request returns without logging, and a transport
     * failure sends "Network anomaly" with -100.
     */
    @Override
    public void requestCode37(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            return;
        }
        ModelEngine.getApi().requestCode37(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 37);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 37, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 37, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 37, -100); //网络错误
            }
        });
    }

    /**
     * Request 17 is reported under id 17, with the standard success, message and -101 branches and
     * the fixed transport-failure text.
     */
    @Override
    public void requestCode17(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode17(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 17);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 17, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 17, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 17, -100); //网络错误
            }
        });
    }


    /**
     * Request 19 is reported under id 19. A 2xx Status 100 reply hands BizData to
     * onSuccess(BizData, 19), and a transport failure sends "Network anomaly" with -100.
     */
    @Override
    public void requestCode19(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode19(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 19);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 19, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 19, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 19, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 65. This method also logs the request URL through Logger
     * before sending and again on a transport failure, and it otherwise uses the standard
     * branches.
     */
    @Override
    public void getQrCode(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getQrCode == null");
            return;
        }
        // The Call is kept in a local so its URL can be logged before enqueue. call.request()
        // builds the HTTP request from reqBase without sending it.
        Call<RespBase> call = ModelEngine.getApi().getQrCode(reqBase);
        Logger.d(call.request().url().toString());
        call.enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 65);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 65, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 65, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                // The call used here is the callback parameter, which shadows the outer local but
                // refers to the same request, so the failed URL is logged before "Network anomaly"
                // with -100 is sent.
                Logger.d("onFailure:" + call.request().url().toString());
                manager.onError("Network anomaly", 65, -100); //网络错误
            }
        });
    }

    /**
     * Request 11 is reported under id 11. For example, HTTP 200 with Status 100 gives
     * onSuccess(BizData, 11), and a lost connection gives onError("Network anomaly", 11, -100).
     */
    @Override
    public void requestCode11(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode11(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 11);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 11, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 11, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 11, -100); //网络错误
            }
        });
    }


    /**
     * Request 7 is reported under id 7, with the standard branches and the fixed "Network anomaly"
     * text on a transport failure.
     */
    @Override
    public void requestCode7(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode7(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 7);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 7, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 7, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 7, -100); //网络错误

            }
        });
    }

    /**
     * The reply is reported under id 64, while getTradingLimitedHistory uses 63. A transport
     * failure sends "Network anomaly" with -100.
     */
    @Override
    public void getLsTradingLimited(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getLsTradingLimited == null");
            return;
        }
        ModelEngine.getApi().getLsTradingLimited(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 64);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 64, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 64, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 64, -100); //网络错误

            }
        });
    }


    /**
     * Request 6 is reported under id 6. Server errors keep their Status, the local fallback is
     * -101, and transport failures are -100.
     */
    @Override
    public void requestCode6(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode6(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 6);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 6, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 6, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 6, -100); //网络错误

            }
        });
    }


    /**
     * Request 31 is reported under id 31. A null request returns silently, and a transport failure
     * sends "Network anomaly" with -100.
     */
    @Override
    public void requestCode31(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            return;
        }
        ModelEngine.getApi().requestCode31(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 31);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 31, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 31, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 31, -100); //网络错误
            }
        });

    }

    /**
     * The reply is reported under id 27. A Status 100 reply passes BizData to onSuccess(BizData,
     * 27), and a transport failure sends "Network anomaly" with -100.
     */
    @Override
    public void readMessage(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "readMessage == null");
            return;
        }
        ModelEngine.getApi().readMessage(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 27);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 27, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 27, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 27, -100); //网络错误
            }
        });
    }


    /**
     * The reply is reported under id 29. Its guard logs the same text as getLsAdvertising (id 28),
     * so the log line alone does not show which of the two was called with null.
     */
    @Override
    public void getLsAdvertisingList(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getLsAdvertising == null");
            return;
        }
        ModelEngine.getApi().getLsAdvertisingList(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 29);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 29, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 29, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 29, -100); //网络错误
            }
        });
    }

    /**
     * Request 62 is reported under id 62. Its guard logs its own label, and a transport failure
     * sends "Network anomaly" with -100.
     */
    @Override
    public void requestCode62(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getUnBank == null");
            return;
        }
        ModelEngine.getApi().requestCode62(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 62);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 62, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 62, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 62, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 70. This is the only request here sent synchronously, and it
     * goes through the chart service instead of the main one.
     */
    @Override
    public void getChartByTime(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getChartByTime == null");
            return;
        }
        // The call comes from ModelEngine.getChartApi(), a separate service from the getApi() used
        // everywhere else.
        Call<RespBase> call = ModelEngine.getChartApi().getChartByTime(reqBase);
        try {
            // execute() blocks the calling thread until the reply arrives, so the manager is
            // called on that same thread before this method returns. It must not run on the
            // Android main thread, where blocking network I/O is refused.
            Response<RespBase> response = call.execute();
            // The branches are the same as in the async callbacks: Status 100 gives
            // onSuccess(BizData, 70), a server message gives onError with the server Status, and
            // anything else gives -101.
            if (response.isSuccessful() && response.body().Res.Status == 100) {
                manager.onSuccess(response.body().BizData, 70);
            } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                manager.onError(response.body().Res.Message, 70, response.body().Res.Status);//返回错误
            } else {
                manager.onError("Failed to get data, please try again", 70, -101);//未定义错误
            }
        } catch (Exception e) {
            // Any exception, whether an IO failure or a failure while reading the body, is
            // printed and reported to manager as -100.
            e.printStackTrace();
            manager.onError("Network anomaly", 70, -100); //网络错误
        }
    }


    /**
     * The reply is reported under id 61. HTTP 200 with Status 100 gives onSuccess(BizData, 61),
     * and a transport failure sends "Network anomaly" with -100.
     */
    @Override
    public void getBindBankCard(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getBindBankCard == null");
            return;
        }
        ModelEngine.getApi().getBindBankCard(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 61);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 61, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 61, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 61, -100); //网络错误
            }
        });
    }


    /**
     * Request 36 is reported under id 36. A null request returns without logging, and the usual
     * branches handle the reply.
     */
    @Override
    public void requestCode36(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            return;
        }
        ModelEngine.getApi().requestCode36(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 36);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 36, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 36, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 36, -100); //网络错误
            }
        });
    }

    /**
     * The reply is reported under id 56. A Status 100 reply hands BizData to onSuccess(BizData,
     * 56), and a transport failure sends "Network anomaly" with -100.
     */
    @Override
    public void getLsSymbolTranTime(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "getLsSymbolTranTime == null");
            return;
        }
        ModelEngine.getApi().getLsSymbolTranTime(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 56);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 56, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 56, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 56, -100); //网络错误
            }
        });
    }

    /**
     * Request 26 is reported under id 26, with the standard branches. For example, HTTP 200 with
     * Status 5 and message m gives onError(m, 26, 5).
     */
    @Override
    public void requestCode26(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode26(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 26);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 26, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 26, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 26, -100); //网络错误
            }
        });
    }

    /**
     * Request 79 is reported under id 79. A transport failure forwards t.toString() with -100.
     */
    @Override
    public void requestCode79(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode79(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 79);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 79, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 79, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 79, -100); //网络错误
            }
        });
    }

    /**
     * Request 13 is reported under id 13, with the standard branches and "Network anomaly" plus
     * -100 on a transport failure.
     */
    @Override
    public void requestCode13(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode13(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 13);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 13, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 13, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 13, -100); //网络错误
            }
        });
    }

    /**
     * Request 15 is reported under id 15. A 2xx Status 100 reply gives onSuccess(BizData, 15), and
     * HTTP 404 gives the -101 fallback because its body() is null.
     */
    @Override
    public void requestCode15(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode15(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 15);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 15, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 15, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError("Network anomaly", 15, -100); //网络错误
            }
        });
    }


    /**
     * Request 80 is reported under id 80. A transport failure forwards t.toString() with -100, and
     * server messages pass their own Status.
     */
    @Override
    public void requestCode80(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "Login == null");
            return;
        }
        ModelEngine.getApi().requestCode80(reqBase).enqueue(new Callback<RespBase>() {
            @Override
            public void onResponse(Call<RespBase> call, Response<RespBase> response) {
                if (response.isSuccessful() && response.body().Res.Status == 100) {
                    manager.onSuccess(response.body().BizData, 80);
                } else if (response.body() != null && response.body().Res != null && response.body().Res.Message != null) {
                    manager.onError(response.body().Res.Message, 80, response.body().Res.Status);//返回错误
                } else {
                    manager.onError("Failed to get data, please try again", 80, -101);//未定义错误
                }
            }

            @Override
            public void onFailure(Call<RespBase> call, Throwable t) {
                manager.onError(t.toString(), 80, -100); //网络错误
            }
        });
    }

    /**
     * Request id 0; the reply is handled by RequestCode0Callback.
     */
    @Override
    public void requestCode0(final ManagerData manager, ReqBase reqBase) {
        // As in the other requests, a null request only logs and returns.
        if (reqBase == null) {
            Log.d(TAG, "requestCode0 == null");
            return;
        }
        // The manager field must be set before enqueue, because the callback reads this.manager
        // only when the reply arrives.
        RequestCode0Callback callback = new RequestCode0Callback();
        callback.manager = manager;
        // enqueue accepts RequestCode0Callback, a Callback of RespTest, so this endpoint's Call is
        // typed with RespTest rather than RespBase. That is why an inline RespBase callback is not
        // used here.
        ModelEngine.getApi().requestCode0(reqBase).enqueue(callback);
    }

    /**
     * Request id 38; the reply is handled by RequestCode38Callback.
     */
    @Override
    public void requestCode38(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "requestCode38 == null");
            return;
        }
        // Each request gets a fresh callback instance, so the manager stored in its field belongs
        // to this call alone.
        RequestCode38Callback callback = new RequestCode38Callback();
        callback.manager = manager;
        ModelEngine.getApi().requestCode38(reqBase).enqueue(callback);
    }

    /**
     * Request id 39; the reply is handled by RequestCode39Callback.
     */
    @Override
    public void requestCode39(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "requestCode39 == null");
            return;
        }
        // The same pattern as request 38: a new callback holds this manager and reports under id
        // 39.
        RequestCode39Callback callback = new RequestCode39Callback();
        callback.manager = manager;
        ModelEngine.getApi().requestCode39(reqBase).enqueue(callback);
    }

    /**
     * Request id 72; the reply is handled by RequestCode72Callback.
     */
    @Override
    public void requestCode72(final ManagerData manager, ReqBase reqBase) {
        if (reqBase == null) {
            Log.d(TAG, "requestCode72 == null");
            return;
        }
        // RequestCode72Callback reports under id 72 and forwards t.toString() on a transport
        // failure, unlike the fixed text used by the 38 and 39 callbacks.
        RequestCode72Callback callback = new RequestCode72Callback();
        callback.manager = manager;
        ModelEngine.getApi().requestCode72(reqBase).enqueue(callback);
    }
}
