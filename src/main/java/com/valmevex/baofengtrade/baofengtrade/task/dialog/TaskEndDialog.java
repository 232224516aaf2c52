/*
 * Full-size notice that the task activity has ended, with a return text and a close icon that both
 * only dismiss it.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.content.Context;
import android.view.View;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;

/**
 * 活动结束
 */
public class TaskEndDialog extends BaseDialog {

    public TaskEndDialog(Context context) {
        super(context);
    }

    /**
     * Neither handler calls back into the caller, and bindData ignores its argument, so nothing
     * has to be set before showing it.
     */
    @Override
    public void initViews(View view) {
        setWidth(-1);
        setHeight(-1);
        // 返回
        view.findViewById(R.id.tv_returns_the_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 关闭弹窗
        view.findViewById(R.id.img_task_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_end_veiw;
    }

    @Override
    public void bindData(Object data) {
    }
}
