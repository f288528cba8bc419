/*
 * Builds the inherited PrivacyDialog's view from R.layout.layout_privacy and fills it from the
 * inherited uiConfig and buildContent. The agree and disagree buttons go to the inherited agree
 * and disagree handlers.
 */
package com.velrobex.pro.permission;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrobex.pro.R;

import policyui.PrivacyDialog;

/**
 * The app's own consent dialog on R.layout.layout_privacy: title, text with the agreement links, and
 * the agree / disagree buttons.
 */
public class CustomPmsPrivacyDialog extends PrivacyDialog {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_privacy, container, false);
        TextView title = root.findViewById(R.id.pms_privacy_warning_title_tv);
        TextView content = root.findViewById(R.id.pms_privacy_content_tv);
        TextView positive = root.findViewById(R.id.pms_positive_btn);
        TextView negative = root.findViewById(R.id.pms_negative_btn);
        // uiConfig is read throughout this method, so it must be set before the dialog's view is
        // created.
        title.setText(uiConfig.title);
        content.setTextColor(uiConfig.textColor);
        content.setText(buildContent());
        // Without LinkMovementMethod, the link spans in the built text would not respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        positive.setText(uiConfig.agreeText);
        positive.setBackgroundResource(uiConfig.buttonRes);
        negative.setText(uiConfig.disagreeText);
        // The cast needs the positive button's parent to supply MarginLayoutParams. The margins
        // apply to the positive button only and are changed in place before the view is attached,
        // so its first layout uses them.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) positive.getLayoutParams();
        params.setMarginStart(uiConfig.buttonMarginStart);
        params.setMarginEnd(uiConfig.buttonMarginEnd);
        positive.setOnClickListener(this::agree);
        negative.setOnClickListener(this::disagree);
        return root;
    }
}
