/*
 * Supplies the download progress dialog: a layout id, a bind step, and the confirm, text and
 * progress views.
 */
package com.jaltetor.commonlib.interfacz;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the content of the download progress dialog.
 */
public interface IDownloadingDialogMaker {
    int getContentViewId();

    void bindContentView(View view);

    TextView getConfirmView();

    TextView getDownloadTextView();

    ProgressBar getDownloadProgressView();

    void destory();
}
