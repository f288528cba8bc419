/*
 * Holds login-screen styling choices with defaults: the default button drawable, white button
 * text, a back icon shown and a title that is not left-aligned. It also builds the user-center
 * library's UiOption through chained setters.
 */
package com.veldatia.data

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.usercenter2345.R
import com.usercenter2345.config.UcDefaultConfig

data class UiOption(
    @DrawableRes var buttonResId: Int = R.drawable.login_default_btn_bg,
    @ColorInt var buttonTextColor: Int = Color.parseColor("#ffffff"),
    var needLoginBackIcon: Boolean = true,
    var titleAlignLeft: Boolean = false
) {
    /**
     * This reads only its parameters and none of this instance's properties, so callers must pass
     * the values they want copied into the library object.
     */
    fun createDefault(
        buttonResId: Int,
        buttonTextColor: Int,
        needLoginBackIcon: Boolean,
        titleAlignLeft: Boolean
    ): UcDefaultConfig.UiOption {
        return UcDefaultConfig.UiOption()
            .setButtonResId(buttonResId)
            .setButtonTextColor(buttonTextColor)
            .setNeedLoginBackIcon(needLoginBackIcon)
            .setTitleAlignLeft(titleAlignLeft)
    }
}
