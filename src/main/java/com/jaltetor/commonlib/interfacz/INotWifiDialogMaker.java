package com.jaltetor.commonlib.interfacz;

import android.view.View;
import android.widget.TextView;

/**
 * Builds the content of the not-Wi-Fi warning: a layout and the views the dialog wires.
 */
public interface INotWifiDialogMaker {
    int getContentViewId();

    void bindContentView(View view);

    TextView getConfirmView();

    View getCancelView();

    void destory();
}
