/*
 * Shows the user's open time-limited orders in a list and fetches each order's outcome once its
 * close time passes. A list reply fills the adapter, derives a server-to-device clock offset and
 * schedules one delayed message per order. Each such message asks for the outcome of the order at
 * the head of orderIds, and that reply may show a toast before removing the head. orderIds and
 * countDowns are kept in the same ascending close-time order, so their heads refer to the same
 * order. List requests come from view creation, a GET_LIMIT_LIST broadcast, and a delayed message
 * posted whenever a row is bound, with canRequest allowing only one request in flight.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.baofengtrade.fragment.layoutmanager0.LinearLayoutManagerWrapper;
import com.valmevex.baofengtrade.baofengtrade.view.BattleDialogActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.LsTradingLimited;
import com.valmevex.baofengtrade.model.Entity.DataMD.RespTradingLimitedHistory;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLsTradingLimited;
import com.valmevex.baofengtrade.model.Entity.DataMD.TradingLimitedHistory;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTradingLimitedInfo;
import com.valmevex.baofengtrade.model.EventBus.HideNewcomerEvent;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;

/**
 * 持仓订单Fragment
 */
public class OrderFragment extends BaseFragment implements NetworkView {

    private TextView noDataView;
    /**
     * 持仓订单列表
     */
    private RecyclerView recyclerView;
    /**
     * 所用的数据来源
     */
    private PresenterServiceData presenter;
    /**
     * Read once when the fragment is constructed and again in onResume; 0 is used when no user ID
     * is stored.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    /**
     * 进行中的订单列表
     */
    private ArrayList<AppTradingLimitedInfo> limitedInfoList = new ArrayList<>();
    /**
     * 刷新订单列表的广播
     */
    private BroadcastReceiver receiver = null;
    /**
     * 时间误差
     */
    private long timeOffset = 0;

    /**
     * Pairs an order ID with its close time on the device clock; remainingSeconds holds an
     * absolute time, and the scheduling code subtracts the current seconds from it to get a delay.
     */
    private class CountDown {

        int orderId, remainingSeconds;

        CountDown(int orderId, int remainingSeconds) {
            this.orderId = orderId;
            this.remainingSeconds = remainingSeconds;
        }
    }

    /**
     * 标示可以向服务器请求订单列表
     */
    private boolean canRequest = true;

    /**
     * 上次通知时间
     */
    private long lastNoticeTime = 0;

    /**
     * 通知开奖的倒计时
     */
    private ArrayList<CountDown> countDowns = new ArrayList<>();

    /**
     * 需要开奖的对应的订单id
     */
    private ArrayList<Integer> orderIds = new ArrayList<>();

    /**
     * 定时任务
     */
    private Handler timerHandler = new Handler() {

        // Message 1 is queued for each order's close time and settles the earliest pending order;
        // message 2 refreshes the order list. Both come from delayed sends in this class, and
        // onDestroy drops any still queued.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //有订单的根据倒计时号去服务器开奖
                    if (orderIds.size() != 0) {
                        requestTradingHistory();
                    }
                    break;
                case 2:
                    //去服务器获取新的订单数据
                    requestTradingLimited();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Skipped while a list request is outstanding; canRequest stays false until
     * handleTradingLimited or onResult sets it back, so the frequent message-2 refreshes don't
     * stack up requests.
     */
    private void requestTradingLimited() {
        if (canRequest) {
            canRequest = false;
            LsTradingLimited obj = new LsTradingLimited();
            obj.UserID = userId;
            obj.Login = SharedPreferencesUserMgr.getInt("Login", 0);
            obj.Timestamp = BaseTools.getCurrentSeconds();
            // A new presenter bound to this fragment is made for each request, so the reply
            // arrives in onDataLoaded or onResult.
            presenter = new PresenterServiceData(activity);
            presenter.setView(this);
            try {
                presenter.submitTradingLimited(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Always asks for the order at the head of orderIds, the earliest-closing pending one, and
     * handleOrderResult removes that head when the reply comes. The caller must ensure orderIds is
     * not empty, as handleMessage does.
     */
    private void requestTradingHistory() {
        TradingLimitedHistory obj = new TradingLimitedHistory();
        obj.UserID = userId;
        obj.OrderID = orderIds.get(0);
        obj.Timestamp = BaseTools.getCurrentSeconds();
        presenter = new PresenterServiceData(activity);
        presenter.setView(this);
        try {
            presenter.submitGetTradingLimitedHistory(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the order-list reply. res.DataList is a JSON array that Gson parses into
     * AppTradingLimitedInfo items, which replace the displayed rows and feed the settlement
     * timers.
     */
    private void handleTradingLimited(Object object) {
        ResponseLsTradingLimited res = (ResponseLsTradingLimited) object;
        Gson gson = new Gson();
        ArrayList<AppTradingLimitedInfo> myTransactionInfoList = gson.fromJson(res.DataList,
                new TypeToken<ArrayList<AppTradingLimitedInfo>>() {
                }.getType());
        // An empty list shows the no-data text; the adapter is only rebuilt when rows were
        // displayed before, so a screen that is already empty is left alone.
        if (myTransactionInfoList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            if (limitedInfoList.size() != 0) {
                limitedInfoList.clear();
                RecycleTheLimitAdapter adapter = new RecycleTheLimitAdapter(limitedInfoList);
                recyclerView.setAdapter(adapter);
                LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper
                        (MyApplication.getInstance());
                recyclerView.setLayoutManager(layoutManager);
            }
        } else {
            EventBus.getDefault().post(new HideNewcomerEvent());
            noDataView.setVisibility(View.GONE);
            // The parsed list replaces the field, and each time a fresh adapter and layout manager
            // are set instead of notifying the old adapter.
            limitedInfoList = myTransactionInfoList;
            RecycleTheLimitAdapter adapter = new RecycleTheLimitAdapter(limitedInfoList);
            recyclerView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper
                    (MyApplication.getInstance());
            recyclerView.setLayoutManager(layoutManager);
            // The offset is measured once, from the first item's server time, and reused
            // afterwards. Example: server CurrDateTime 1000 while the device reads 990 gives an
            // offset of 10.
            if (timeOffset == 0) {
                timeOffset = limitedInfoList.get(0).CurrDateTime - BaseTools.getCurrentSeconds();
                Log.d("OrderFragment", "handleTradingLimited: myTransactionInfoList.get(0).CurrDateTime: " +
                        myTransactionInfoList.get(0).CurrDateTime);
                Log.d("OrderFragment", "handleTradingLimited: dTime: " + timeOffset);
            }
            // Shifts each server close time onto the device clock. With offset 10, CloseTime 1060
            // becomes 1050; if the device then reads 990, the delay scheduled below is (1050 -
            // 990) * 1000 = 60000 ms.
            ArrayList<CountDown> countDownsNew = new ArrayList<>();
            for (int i = 0; i < limitedInfoList.size(); i++) {
                countDownsNew.add(new CountDown(limitedInfoList.get(i).TradingLimitedID,
                        (int) (limitedInfoList.get(i).CloseTime - timeOffset)));
            }
            // With nothing pending, countDowns becomes the new list itself, sorted by close time,
            // and one message 1 is queued per order while orderIds is rebuilt in that order. A
            // close time that has already passed gives a negative delay, which Handler treats as
            // zero.
            if (orderIds.size() == 0) {
                countDowns.clear();
                countDowns = countDownsNew;
                orderIds.clear();
                Comparator<CountDown> comp = new Comparator<CountDown>() {
                    @Override
                    public int compare(CountDown g1, CountDown g2) {
                        return (g1.remainingSeconds - g2.remainingSeconds);
                    }
                };
                try {
                    Collections.sort(countDowns, comp);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < countDowns.size(); i++) {
                    orderIds.add(countDowns.get(i).orderId);
                    timerHandler.sendEmptyMessageDelayed(1, (countDownsNew.get(i).remainingSeconds -
                            BaseTools.getCurrentSeconds()) * 1000);
                }
            } else {
                // Otherwise only orders not yet tracked are added. k counts the pending IDs that
                // differ from the new ID, so k equal to the pending count means the ID is absent.
                // Example: with pending [5, 7], ID 9 gives k = 2 and is added and timed, while ID
                // 7 gives k = 1 and is skipped.
                for (int i = 0; i < countDownsNew.size(); i++) {
                    int k = 0;
                    for (int j = 0; j < orderIds.size(); j++) {
                        if (countDownsNew.get(i).orderId != orderIds.get(j)) {
                            k++;
                        }
                    }
                    if (k == orderIds.size()) {
                        countDowns.add(countDownsNew.get(i));
                        timerHandler.sendEmptyMessageDelayed(1, (countDownsNew.get(i).
                                remainingSeconds - BaseTools.getCurrentSeconds()) * 1000);
                    }
                }
                Comparator<CountDown> comp = new Comparator<CountDown>() {
                    @Override
                    public int compare(CountDown g1, CountDown g2) {
                        return (g1.remainingSeconds - g2.remainingSeconds);
                    }
                };
                try {
                    Collections.sort(countDowns, comp);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // orderIds is rebuilt from the re-sorted countdowns so that its head keeps
                // matching the head of countDowns. Orders missing from the new server list stay
                // tracked until their timer settles them.
                orderIds.clear();
                for (int i = 0; i < countDowns.size(); i++) {
                    orderIds.add(countDowns.get(i).orderId);
                }
            }
        }
        // Reached on both the empty and the non-empty path, which lets requestTradingLimited send
        // again.
        canRequest = true;
    }

    /**
     * Handles the settlement reply for the head order. res.Data is parsed into one
     * AppTradingLimitedInfo, and State 0, 1 and 2 each choose a different toast text; State 2 also
     * broadcasts GET_BALANCE.
     */
    private void handleOrderResult(Object object) {
        RespTradingLimitedHistory res = (RespTradingLimitedHistory) object;
        Gson gson = new Gson();
        AppTradingLimitedInfo info = gson.fromJson(res.Data, AppTradingLimitedInfo.class);
        switch (info.State) {
            case 0:
                // Notices are throttled so that more than 2 seconds must pass between them. The
                // toast is skipped for the order shown in BattleDialogActivity, but lastNoticeTime
                // still advances.
                if (BaseTools.getCurrentSeconds() - lastNoticeTime > 2) {
                    if (info.TradingLimitedID != BattleDialogActivity.currentTradingLimitedId) {
                        Toast toast = Toast.makeText(MyApplication.getInstance(),
                                getString(R.string.yd_you_buy) + info.Symbol + getString(R.string.yd_judge_rise_and_please_efforts), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 0);
                        toast.show();
                    }
                    lastNoticeTime = BaseTools.getCurrentSeconds();
                }
                break;
            case 1:
                if (BaseTools.getCurrentSeconds() - lastNoticeTime > 2) {
                    if (info.TradingLimitedID != BattleDialogActivity.currentTradingLimitedId) {
                        Toast toast = Toast.makeText(MyApplication.getInstance(),
                                getString(R.string.yd_regret_you_buy, info.Symbol), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 0);
                        toast.show();
                    }

                    lastNoticeTime = BaseTools.getCurrentSeconds();
                }
                break;
            case 2:
                if (BaseTools.getCurrentSeconds() - lastNoticeTime > 2) {
                    if (info.TradingLimitedID != BattleDialogActivity.currentTradingLimitedId) {
                        Toast toast = Toast.makeText(MyApplication.getInstance(),
                                getString(R.string.yd_congratulations_on_your, info.Symbol,
                                        String.valueOf(info.Profit)), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 0);
                        toast.show();
                    }
                    lastNoticeTime = BaseTools.getCurrentSeconds();
                    // The GET_BALANCE broadcast sits inside the throttle check, so it is not sent
                    // for a result that arrives within 2 seconds of the previous notice.
                    Intent intent = new Intent();
                    intent.setAction("com.valmevex.baofengtrade.GET_BALANCE");
                    MyApplication.getInstance().sendBroadcast(intent);
                }
                break;
            default:
                break;
        }
        // The head of both lists is dropped whatever State holds, which pairs this reply with the
        // request made for orderIds.get(0); the else branches only run on lists that are already
        // empty.
        if (orderIds.size() > 0) {
            orderIds.remove(0);
        } else {
            orderIds.clear();
        }
        if (countDowns.size() > 0) {
            countDowns.remove(0);
        } else {
            countDowns.clear();
        }
    }

    /**
     * 用户可见的提示信息
     */
    @Override
    public void onResult(String msg, int reqCode, int rspCode) {
        super.onResult(msg, reqCode, rspCode);
        // This reply makes the settlement request for the same head order retry one second later.
        // Any reply routed here also reopens list requests.
        if (msg.equals("Order information not found")) {
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        }
        canRequest = true;
        if ("Signature exception".equals(msg)) {

        } else if ("Network anomaly".equals(msg)) {

        }
    }

    @Override
    public void onDataLoaded(Object object, int requestCode) {
        // Request code 64 is handled as the order-list reply and 63 as a settlement reply; other
        // codes are ignored.
        switch (requestCode) {
            case 64:
                handleTradingLimited(object);
                break;
            case 63:
                //有订单时订单开奖请求
                handleOrderResult(object);
                break;
            default:
                break;
        }
    }

    /**
     * Fragment Life Circle
     * 标示fragment 被创建
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载 listView 和 noData
     * 获取广播
     * 请求数据
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params of the root view are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_order, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.lvTheLatestLimitDeal);
        noDataView = (TextView) view.findViewById(R.id.tvNoData);
        // Lets other screens ask for a list refresh by broadcasting GET_LIMIT_LIST. The receiver
        // is registered on the host activity here and unregistered in onDestroy.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.valmevex.baofengtrade.GET_LIMIT_LIST")) {
                    requestTradingLimited();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valmevex.baofengtrade.GET_LIMIT_LIST");
        // important -- 因为是动态注册 广播
        getActivity().registerReceiver(receiver, filter);
        // First list request; its reply starts the settlement timers.
        requestTradingLimited();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every queued timer message so none runs after the fragment is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 重新读取用户ID
     */
    @Override
    public void onResume() {
        super.onResume();
        // Picks up a user ID saved after this fragment was constructed, for example after a login.
        userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    }

    /**
     * 单条订单的 ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        // 商品 汇率对
        TextView goodsView;
        // 看涨 or 看跌
        TextView directionView;
        // 剩余时间
        TextView timeView;
        // 开盘价
        TextView openPriceView;
        // 当前价格
        TextView nowPriceView;
        // 本金 利润
        TextView priceView;

        // 订单详情
        LinearLayout positionOrderLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsView = itemView.findViewById(R.id.tvLimitGoods);
            directionView = itemView.findViewById(R.id.tvLimitDirection);
            timeView = itemView.findViewById(R.id.tvLimitTime);
            openPriceView = itemView.findViewById(R.id.tvLimitOpenPrice);
            nowPriceView = itemView.findViewById(R.id.tvLimitNowPrice);
            priceView = itemView.findViewById(R.id.tvLimitPrice);
            positionOrderLayout = itemView.findViewById(R.id.llyLimitPositionOrder);
        }
    }

    /**
     * 订单列表
     * 列表中的每个数据都是一条 AppTradingLimitedInfo 信息
     */
    private class RecycleTheLimitAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Keeps the reference it is given; handleTradingLimited builds a new adapter whenever the
         * list changes.
         */
        private ArrayList<AppTradingLimitedInfo> items;

        RecycleTheLimitAdapter(ArrayList<AppTradingLimitedInfo> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            final AppTradingLimitedInfo item = items.get(i);
            holder.goodsView.setText(item.Symbol);
            // Action 1 shows the rise label in red; any other value shows the fall label in green.
            if (item.Action == 1) {
                holder.directionView.setText(getString(R.string.yd_rose));
                holder.directionView.setTextColor(getResources().getColor(R.color.trade_red));
                holder.nowPriceView.setTextColor(getResources().getColor(R.color.trade_red));
            } else {
                holder.directionView.setText(getString(R.string.yd_fall));
                holder.directionView.setTextColor(getResources().getColor(R.color.trade_green));
                holder.nowPriceView.setTextColor(getResources().getColor(R.color.trade_green));
            }
            holder.nowPriceView.setText(StringUtils.formatPrice(item.PriceCurrent));
            holder.timeView.setText(StringUtils.formatTime(item.OpenTime));
            holder.openPriceView.setText(String.valueOf(item.OpenPrice));
            // Amount is shown with no decimals, rounded: 100.6 shows as 101.
            holder.priceView.setText(String.format("%.0f", item.Amount));

            // Seconds left on the device clock when the row is bound. Example: CloseTime 1060,
            // current time 990 and offset 10 give 60.
            final long remaining = item.CloseTime - BaseTools.getCurrentSeconds() - timeOffset;

            // Every bind queues a list refresh 1.5 s later. While rows exist, that refresh
            // rebuilds the adapter and binds again, so the list keeps polling; canRequest drops
            // refreshes that arrive while a request is outstanding.
            timerHandler.sendEmptyMessageDelayed(2, 1500);

            // The dialog gets the values captured at bind time, so its remaining time counts from
            // when the row was last bound.
            holder.positionOrderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BattleDialogActivity.start(getActivity(),
                            item.Action, remaining, item.Amount,
                            item.OpenPrice, item.PriceCurrent, item.TradingLimitedID, item.Symbol);
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(MyApplication.getInstance()).
                    inflate(R.layout.item_position_order, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when no list was supplied.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

    }
}
