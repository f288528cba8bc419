/*
 * Supplies the install tip's layout, binds its version, log, details, progress and cancel views,
 * and applies any custom colours at bind time. Afterwards, the log's visibility is the only state
 * that changes: showDetailsView and hideDetailsView set it, and isShowUpdateLog reads it. destory
 * empties the bound root.
 */
package com.jaltetor.upgradeui.widget.dialog;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.IForcedInstallationTipDialogMaker;
import com.jaltetor.upgradecore.R;

import upgradehelper.ColorParser;

/**
 * The built-in install tip: version title, update log (shown or hidden by the details control),
 * countdown bar and cancel button.
 */
public class DefaultUpgradeDialogForcedInstallationTipMaker implements IForcedInstallationTipDialogMaker {

    private ViewGroup mParent;
    private TextView mVersion;
    private TextView mContent;
    private LinearLayout mControlDetail;
    private ProgressBar mProgressBar;
    private View mCancel;
    private int mBackgroundColor;
    private int mVersionColor;
    private int mControlColor;
    private int mProgressColor;

    public DefaultUpgradeDialogForcedInstallationTipMaker() {
    }

    /**
     * Lets a subclass preset the control colour, which setCustomStyle keeps when given a control
     * colour of 0.
     */
    protected DefaultUpgradeDialogForcedInstallationTipMaker(int controlColor) {
        mControlColor = controlColor;
    }

    /** background is a colour text; colours of 0 (or no background) keep the current ones. */
    public void setCustomStyle(String background, int versionColor, int controlColor, int progressColor) {
        // Parsed once here. The result is used only at bind time, where 0 leaves the background as
        // it is.
        mBackgroundColor = ColorParser.parseColor(background);
        mVersionColor = versionColor;
        if (controlColor != 0) {
            mControlColor = controlColor;
        }
        mProgressColor = progressColor;
    }

    @Override
    public int getContentViewId() {
        return R.layout.update2345_dialog_install_tip;
    }

    @Override
    public void bindContentView(View view) {
        mParent = (ViewGroup) view;
        mVersion = view.findViewById(R.id.update2345_version);
        mContent = view.findViewById(R.id.update2345_content);
        mControlDetail = view.findViewById(R.id.update2345_detail);
        mProgressBar = view.findViewById(R.id.update2345_progress);
        mCancel = view.findViewById(R.id.update2345_cancel);
        if (mBackgroundColor != 0) {
            // The colour goes to the root's first child rather than to the root, so the layout
            // needs at least one child.
            mParent.getChildAt(0).setBackgroundColor(mBackgroundColor);
        }
        if (mVersionColor != 0) {
            mVersion.setTextColor(mVersionColor);
        }
        // The cancel view may be any View, and it is recoloured only when it is a TextView.
        if (mControlColor != 0 && mCancel instanceof TextView) {
            ((TextView) mCancel).setTextColor(mControlColor);
        }
        if (mProgressColor != 0) {
            mProgressBar.setProgressTintList(ColorStateList.valueOf(mProgressColor));
        }
    }

    @Override
    public TextView getVersionTiTleView() {
        return mVersion;
    }

    @Override
    public ProgressBar getProgressBarView() {
        return mProgressBar;
    }

    @Override
    public TextView getContentView() {
        return mContent;
    }

    @Override
    public LinearLayout getControlUpdateDetail() {
        return mControlDetail;
    }

    @Override
    public View getCancelView() {
        return mCancel;
    }

    @Override
    public boolean isShowUpdateLog() {
        // Returns false before binding, since no log view exists yet. INVISIBLE and GONE both
        // count as hidden.
        return mContent != null && mContent.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showDetailsView() {
        // Both toggles need bindContentView to have run first, since they use mContent directly.
        mContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDetailsView() {
        // GONE rather than INVISIBLE, so the hidden log takes no room in the layout.
        mContent.setVisibility(View.GONE);
    }

    @Override
    public void destory() {
        if (mParent != null) {
            mParent.removeAllViews();
            mParent = null;
        }
    }
}
