package com.jaltetor.commonlib.interfacz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the content of the tip shown before installing: version title, update log with a
 * show/hide control, countdown bar and cancel button.
 */
public interface IForcedInstallationTipDialogMaker {
    int getContentViewId();

    void bindContentView(View view);

    TextView getVersionTiTleView();

    ProgressBar getProgressBarView();

    TextView getContentView();

    LinearLayout getControlUpdateDetail();

    View getCancelView();

    boolean isShowUpdateLog();

    void showDetailsView();

    void hideDetailsView();

    void destory();
}
