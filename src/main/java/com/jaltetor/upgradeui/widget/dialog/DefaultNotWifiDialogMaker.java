/*
 * Supplies the not-Wi-Fi warning's layout and binds its confirm and cancel views, which stay null
 * until bindContentView runs. A control colour set beforehand recolours only the confirm text.
 */
package com.jaltetor.upgradeui.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.INotWifiDialogMaker;
import com.jaltetor.upgradecore.R;

/**
 * The built-in not-Wi-Fi warning: a message, a confirm and a cancel button.
 */
public class DefaultNotWifiDialogMaker implements INotWifiDialogMaker {

    private ViewGroup mParent;
    private TextView mConfirm;
    private View mCancel;
    private int mControlColor;

    /** A colour of 0 keeps the layout's own. */
    public void setCustomStyle(int controlColor) {
        mControlColor = controlColor;
    }

    @Override
    public int getContentViewId() {
        return R.layout.update2345_dialog_not_wifi;
    }

    @Override
    public void bindContentView(View view) {
        // Kept as the root that destory empties. The cast requires the inflated view to be a
        // ViewGroup.
        mParent = (ViewGroup) view;
        mConfirm = view.findViewById(R.id.update2345_confirm);
        mCancel = view.findViewById(R.id.update2345_cancel);
        if (mControlColor != 0) {
            mConfirm.setTextColor(mControlColor);
        }
    }

    @Override
    public TextView getConfirmView() {
        return mConfirm;
    }

    @Override
    public View getCancelView() {
        return mCancel;
    }

    @Override
    public void destory() {
        if (mParent != null) {
            mParent.removeAllViews();
            mParent = null;
        }
    }
}
