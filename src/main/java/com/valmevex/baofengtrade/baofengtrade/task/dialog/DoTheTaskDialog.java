/*
 * Full-screen dialog that holds a vertical task list. initViews sizes the window, makes both the
 * close icon and the list view itself dismiss the dialog, and gives the RecyclerView a vertical
 * LinearLayoutManager.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;

public class DoTheTaskDialog extends BaseDialog {
    private RecyclerView taskListView;
    /**
     * The constructor is protected, so instances come only from this package or from subclasses;
     * it passes a null context to BaseDialog.
     */
    protected DoTheTaskDialog()  {
        super(null);
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void initViews(View view) {
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.img_task_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A click on the list view's own area closes the dialog, just as the close icon does.
        view.findViewById(R.id.rl_task_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        taskListView = view.findViewById(R.id.rl_task_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskListView.setLayoutManager(layoutManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_do_the_task;
    }
}
