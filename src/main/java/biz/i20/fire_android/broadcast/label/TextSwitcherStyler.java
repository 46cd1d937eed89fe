/*
 * Styles a label TextView in one of two looks: with needLabelButton it clears the background and
 * uses the broadcast_switcher_color state list, otherwise it sets the
 * broadcast_switcher_text_bg_right drawable and the text_light_primary colors.
 */
package biz.i20.fire_android.broadcast.label;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import biz.talretix.fire_android.ColorRes;
import biz.talretix.fire_android.DrawableIds;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

public final class TextSwitcherStyler {
    public static final TextSwitcherStyler INSTANCE = new TextSwitcherStyler();

    private TextSwitcherStyler() {
    }

    public final void applyLabelStyle(TextView tv, boolean needLabelButton) {
        Intrinsics.checkNotNullParameter(tv, "tv");
        Context context = tv.getContext();
        Drawable switcherBg = needLabelButton ? null : ContextCompat.getDrawable(context, DrawableIds.broadcast_switcher_text_bg_right);
        ColorStateList textColor = ContextCompat.getColorStateList(context, needLabelButton ? ColorRes.broadcast_switcher_color : ColorRes.text_light_primary);
        // Passing null removes any earlier background, so switching a view from the drawable look
        // to the button look leaves nothing behind.
        ViewCompat.setBackground(tv, switcherBg);
        tv.setTextColor(textColor);
    }
}
