/*
 * Shows the trade transaction layout, and each tap on the history row flips the history detail
 * panel between visible and gone.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;

public class TrasactionRecord4TradeFragment extends BaseFragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transaction, null);
        rootView.findViewById(R.id.llyHistoricalRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE. Hiding uses
                // GONE, so the panel also gives up its space in the layout.
                if (rootView.findViewById(R.id.flyHistoricalRecordDetail).getVisibility() == View.VISIBLE) {
                    rootView.findViewById(R.id.flyHistoricalRecordDetail).setVisibility(View.GONE);
                } else {
                    rootView.findViewById(R.id.flyHistoricalRecordDetail).setVisibility(View.VISIBLE);
                }
            }
        });
        return rootView;
    }
}
