/*
 * A bottom sheet style dialog that lists UPI payment options in a vertical RecyclerView backed by
 * PayTmAdapter. initViews makes it full width at the bottom of the screen, wires the back icon to
 * dismiss, and forwards a tapped option to the PayTmDialogListener set through setListener. The
 * dialog does not close itself when an option is chosen, so the listener decides what happens
 * next.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.adapter.PayTmAdapter;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;

import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel;

public class PayTmDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private PayTmAdapter adapter;
    private PayTmDialogListener listener;
    /**
     * Used for both the layout manager and the adapter, so it has to be set before initViews runs.
     */
    protected Context context2;//dialog及dialog内部控件使用的context

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void initViews(View view) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Gravity BOTTOM makes the full-width dialog appear anchored to the lower edge.
        setGravity(Gravity.BOTTOM);      //默认从下面弹出
        recyclerView = findViewById(R.id.rl_paytm);
        recyclerView.setLayoutManager(new LinearLayoutManager(context2));
        adapter = new PayTmAdapter(context2);
        recyclerView.setAdapter(adapter);


        findViewById(R.id.img_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's item at the tapped position is cast to UpiOptionsModel, so the
                // adapter must be filled only with that type.
                UpiOptionsModel upiOptionsModel = (UpiOptionsModel) adapter.getItem(position);
                // Without a listener the tap is ignored and the dialog stays open.
                if (listener != null) {
                    listener.onOptionSelected(upiOptionsModel);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_paytm_css;
    }

    protected PayTmDialog() {
        super(null);
    }

    public void setListener(PayTmDialogListener listener) {
        this.listener = listener;
    }

    public interface PayTmDialogListener {
        void onOptionSelected(UpiOptionsModel upiOptionsModel);
    }
}
