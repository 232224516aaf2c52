/*
 * Keeps a short rolling feed of the latest trades, newest first, in a RecyclerView built by
 * onCreateView. Each call to showLatestDeal first trims the adapter's LinkedList and then inserts
 * the new deal at index 0, so once ten deals have arrived the list stays at ten. Binding fills in
 * time, symbol and amount. It colors amount and direction red when Direction is 1 and green
 * otherwise, and shows exactly one of four bars picked by amount thresholds. showLatestDeal does
 * nothing until onCreateView has created the adapter and RecyclerView.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.view.NoAnimAnimate;
import com.valmevex.baofengtrade.model.Entity.DataMD.TheLatestDeal;

import java.util.LinkedList;

/**
 * 最新成交
 */
public class TheLatestDealFragment extends Fragment {
    /**
     * All three stay null until onCreateView assigns them, which is why showLatestDeal checks the
     * adapter and RecyclerView first.
     */
    private View rootView;
    private RecycleTheLatestDealAdapter adapter;
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout_* attributes on the layout's root are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_the_latest_deal, null);
        recyclerView = rootView.findViewById(R.id.lvTheLatestDeal);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecycleTheLatestDealAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new NoAnimAnimate());
        return rootView;
    }

    /**
     * A deal that arrives before onCreateView is dropped silently. Trimming must come before
     * inserting: with ten deals, index 9 is removed, leaving nine, and the insert brings the count
     * back to ten.
     */
    public void showLatestDeal(TheLatestDeal latestDeal) {
        // 最新成交
        if (adapter != null && recyclerView != null) {
            adapter.trimDeals(10);
            adapter.insertDeal(0, latestDeal);
        }
    }

    /**
     * 最新成交列表
     */
    class RecycleTheLatestDealAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Index 0 holds the newest deal. Null entries are allowed and are skipped when binding.
         */
        private LinkedList<TheLatestDeal> deals;

        public RecycleTheLatestDealAdapter() {
            this.deals = new LinkedList<>();
        }

        /**
         * After the exact insert notification, notifyDataSetChanged also rebinds every visible
         * row, so the rows shifted down by the insert are redrawn.
         */
        public void insertDeal(int position, TheLatestDeal deal) {
            deals.add(position, deal);
            notifyItemInserted(position);
            notifyDataSetChanged();
        }

        /**
         * The size check uses a fixed 10 while the removed index comes from maxSize. With maxSize
         * 10 and ten deals, index 9, the oldest, is removed, and below ten deals nothing is
         * removed. If maxSize - 1 is out of range, LinkedList.remove throws
         * IndexOutOfBoundsException, which the empty catch swallows, leaving list and adapter
         * unchanged.
         */
        public void trimDeals(int maxSize) {
            // 最大允许大小
            try {
                if (deals.size() >= 10) {
                    int position = maxSize - 1;
                    deals.remove(position);
                    notifyItemRemoved(position);
                }
            } catch (Exception e) {
            }
        }

        /**
         * 创建默认的ViewHolder
         */
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Passing the parent with attachToRoot false lets the RecyclerView's layout params
            // apply without adding the row to it here.
            View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.item_the_latest, viewGroup, false);
            return new ViewHolder(view);
        }

        /**
         * 设置每个Item显示的内容
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // An empty list or a null entry returns before touching the holder, so a recycled
            // holder keeps its previous row's text and bars.
            if (deals.size() == 0) {
                return;
            }

            TheLatestDeal deal = deals.get(position);
            if (deal == null) {
                return;
            }

            // 成交时间
            String text = deal.Subtime;
            // Null time or symbol clears whatever text the recycled holder already had.
            if (text != null) {
                viewHolder.timeView.setText(text);
            } else {
                viewHolder.timeView.setText("");
            }

            // 交易品种
            text = deal.Symbol;
            if (text != null) {
                viewHolder.goodsView.setText(text);
            } else {
                viewHolder.goodsView.setText("");
            }

            // 成交额
            text = deal.BuyCount;
            // A missing amount or the exact string "0" shows a fixed string resource instead of a
            // number; "0.0" does not equal "0" and is shown as is.
            if (text != null && !text.equals("0")) {
                viewHolder.moneyView.setText(deal.BuyCount);
            } else {
                // getString and getResources come from the enclosing fragment, so binding needs it
                // attached to a context.
                viewHolder.moneyView.setText(getString(R.string.yd_vouchers_com));
            }

            // 买卖方向
            if (deal.Direction == 1) {
                viewHolder.moneyView.setTextColor(getResources().getColor(R.color.trade_red));
                viewHolder.directionView.setTextColor(getResources().getColor(R.color.trade_red));
                viewHolder.directionView.setText(getString(R.string.buy_up));
            } else {
                viewHolder.moneyView.setTextColor(getResources().getColor(R.color.trade_green));
                viewHolder.directionView.setTextColor(getResources().getColor(R.color.trade_green));
                viewHolder.directionView.setText(getString(R.string.buy_down));
            }

            // 按成交额显示对应长度的色条
            text = deal.BuyCount;
            if (text == null) {
                text = "0";
            }

            // A null amount was replaced by "0" and lands in the smallest-bar branch, while
            // non-numeric text makes Double.valueOf throw NumberFormatException. The thresholds
            // are strict: 1200 shows the large bar, but exactly 900 only passes d > 400 and shows
            // the small bar.
            double d = Double.valueOf(text);
            if (d > 4000) {
                // Every branch sets all four visibilities because holders are recycled, and a
                // previous row's bar would otherwise stay visible too. INVISIBLE keeps each bar's
                // space in the row.
                viewHolder.barLargest.setVisibility(View.VISIBLE);
                viewHolder.barLarge.setVisibility(View.INVISIBLE);
                viewHolder.barSmall.setVisibility(View.INVISIBLE);
                viewHolder.barSmallest.setVisibility(View.INVISIBLE);
                int color;
                if (deal.Direction == 1) {
                    color = getResources().getColor(R.color.trade_red);
                } else {
                    color = getResources().getColor(R.color.trade_green);
                }

                viewHolder.barLargest.setBackgroundColor(color);
            } else if (d > 900) {
                viewHolder.barLargest.setVisibility(View.INVISIBLE);
                viewHolder.barLarge.setVisibility(View.VISIBLE);
                viewHolder.barSmall.setVisibility(View.INVISIBLE);
                viewHolder.barSmallest.setVisibility(View.INVISIBLE);
                int color;
                if (deal.Direction == 1) {
                    color = getResources().getColor(R.color.trade_red);
                } else {
                    color = getResources().getColor(R.color.trade_green);
                }

                viewHolder.barLarge.setBackgroundColor(color);
            } else if (d > 400) {
                viewHolder.barLargest.setVisibility(View.INVISIBLE);
                viewHolder.barLarge.setVisibility(View.INVISIBLE);
                viewHolder.barSmall.setVisibility(View.VISIBLE);
                viewHolder.barSmallest.setVisibility(View.INVISIBLE);
                int color;
                if (deal.Direction == 1) {
                    color = getResources().getColor(R.color.trade_red);
                } else {
                    color = getResources().getColor(R.color.trade_green);
                }

                viewHolder.barSmall.setBackgroundColor(color);
            } else {
                viewHolder.barLargest.setVisibility(View.INVISIBLE);
                viewHolder.barLarge.setVisibility(View.INVISIBLE);
                viewHolder.barSmall.setVisibility(View.INVISIBLE);
                viewHolder.barSmallest.setVisibility(View.VISIBLE);
                int color;
                if (deal.Direction == 1) {
                    color = getResources().getColor(R.color.trade_red);
                } else {
                    color = getResources().getColor(R.color.trade_green);
                }

                viewHolder.barSmallest.setBackgroundColor(color);
            }
        }

        /**
         * 获取实际Item的总个数
         */
        @Override
        public int getItemCount() {
            return deals != null ? deals.size() : 0;
        }
    }

    /**
     * 自定义ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView goodsView;
        public TextView moneyView;
        public TextView directionView;
        public View barLargest;
        public View barLarge;
        public View barSmall;
        public View barSmallest;

        /**
         * Views are looked up once per holder, so each bind only sets text, colors and visibility.
         */
        public ViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tvTime);
            goodsView = (TextView) view.findViewById(R.id.tvGoods);
            directionView = (TextView) view.findViewById(R.id.tvDirection);
            moneyView = (TextView) view.findViewById(R.id.tvMoney);
            barSmallest = view.findViewById(R.id.v5dp);
            barSmall = view.findViewById(R.id.v10dp);
            barLarge = view.findViewById(R.id.v15dp);
            barLargest = view.findViewById(R.id.v20dp);
        }
    }
}
