/*
 * Supplies the downloading dialog's layout and, once bindContentView has run, its views. The
 * caller inflates getContentViewId, binds the result, reads the views and finally calls destory.
 * Colours set before binding are applied during binding.
 */
package com.jaltetor.upgradeui.widget.dialog;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.IDownloadingDialogMaker;
import com.jaltetor.upgradecore.R;

/**
 * The built-in downloading dialog: a progress bar, its percentage and a button that hides it.
 */
public class DefaultDownloadingDialogMaker implements IDownloadingDialogMaker {

    private ViewGroup mParent;
    private TextView mConfirm;
    private TextView mProgressText;
    private ProgressBar mProgressBar;
    private int mControlColor;
    private int mProgressColor;

    /** A colour of 0 keeps the layout's own. */
    public void setCustomStyle(int controlColor, int progressColor) {
        mControlColor = controlColor;
        mProgressColor = progressColor;
    }

    @Override
    public int getContentViewId() {
        return R.layout.update2345_dialog_downloading;
    }

    @Override
    public void bindContentView(View view) {
        // The view must be a ViewGroup, since it is cast here and later emptied by destory.
        mParent = (ViewGroup) view;
        mConfirm = view.findViewById(R.id.update2345_confirm);
        mProgressText = view.findViewById(R.id.update2345_progress_text);
        mProgressBar = view.findViewById(R.id.update2345_progress);
        if (mControlColor != 0) {
            mConfirm.setTextColor(mControlColor);
        }
        if (mProgressColor != 0) {
            mProgressBar.setProgressTintList(ColorStateList.valueOf(mProgressColor));
        }
    }

    @Override
    public TextView getConfirmView() {
        return mConfirm;
    }

    @Override
    public TextView getDownloadTextView() {
        return mProgressText;
    }

    @Override
    public ProgressBar getDownloadProgressView() {
        return mProgressBar;
    }

    @Override
    public void destory() {
        if (mParent != null) {
            mParent.removeAllViews();
            mParent = null;
        }
    }
}
