// Stand-in for the privacy SDK's button listener of the consent dialog.
package com.mobile2345.permissionsdk.listener;

import android.view.View;

public interface OnConfirmClickListener {
    void onPositiveClick(View view);

    void onNegativeClick(View view);
}
