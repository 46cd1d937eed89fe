/*
 * Pairs an action with its position in the option list. Two models are equal only when both the
 * action (compared null-safely) and the index match, so the same action at another position counts
 * as different. toString shows only the action.
 */
package biz.i20.alridor.chat.options.adapter;

import biz.i20.alridor.menu.actions.ActionItem;

import kotlin.jvm.internal.Intrinsics;

public final class OptionModel {
    private final ActionItem option;

    private final int index;

    public OptionModel(ActionItem option, int index) {
        this.option = option;
        this.index = index;
    }

    public final ActionItem getOption() {
        return this.option;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OptionModel && Intrinsics.areEqual(((OptionModel) obj).option, option)) {
            return ((OptionModel) obj).index == index;
        }
        return false;
    }

    @Override
    public String toString() {
        return option.toString();
    }
}
