/*
 * Base dialog that inflates a layout chosen by the subclass and centres it horizontally with 40 dp
 * margins on each side. The constructor performs the whole setup, calling getLayoutId, initViews
 * and bindData in turn. Subclasses may then adjust size and gravity, and they react to display
 * through onShown.
 */
package com.valmevex.baofengtrade.baofengtrade.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.utils.Device;

public abstract class BaseDialog extends Dialog {
    protected WindowManager.LayoutParams layoutParams;
    protected Context context;
    protected View contentView;
    private Object data;

    public BaseDialog(Context context) {
        // Passes a new Object as data, so bindData never receives null through this constructor.
        this(context, R.style.Dialog, new Object());
    }

    BaseDialog(Context context, int defStyleRes, Object data) {
        super(context, defStyleRes);
        this.context = context;
        this.data = data;
        // initView calls the subclass's abstract methods from inside the constructor. At that
        // point the subclass's own field initializers have not run yet, so those methods must not
        // depend on them.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        // Always null here, because this method runs only from the constructor.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        }
        this.setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        layoutParams = getWindow().getAttributes();
        // 屏幕宽度减去左右各40dp
        layoutParams.width = Device.screenWidth - Device.dp2px(context, 40.0F) * 2;
        layoutParams.gravity = Gravity.CENTER;
        initViews(contentView);
        bindData(data);
    }

    public abstract void bindData(Object data);

    public abstract void initViews(View contentView);

    public void onShown() {
    }

    /**
     * Height, gravity and width write into the window attributes fetched in initView. They do
     * nothing only if those attributes were never fetched.
     */
    public void setHeight(int height) {
        if (layoutParams != null)
            layoutParams.height = height;
    }

    public abstract int getLayoutId();

    public void setGravity(int gravity) {
        if (layoutParams != null)
            layoutParams.gravity = gravity;
    }

    public void setWidth(int width) {
        if (layoutParams != null)
            layoutParams.width = width;
    }

    @Override
    public void show() {
        super.show();
        // onShown runs after super.show, so subclasses can rely on the dialog being shown when it
        // is called.
        onShown();
    }
}
