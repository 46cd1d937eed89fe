/*
 * Immutable menu entry that pairs an id, icon, title and display colors with a no-argument action
 * to run when the entry is chosen. Items come from the full constructor, from the four-argument
 * one that fills in enabled and the colors with defaults, or from a defaults-mask constructor. In
 * the mask constructor, each set bit replaces one argument with its default, and Companion.create
 * uses this path for an untitled item. Equality and hashing cover only the visible attributes, not
 * the id or the action.
 */
package biz.i20.alridor.menu.actions;

import biz.alridor.ids.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

/**
 * This class represents a generic action item in a list of options
 */
public final class ActionItem {
    public static final Companion Companion = new Companion(null);

    private final int itemId;
    private final int iconRes;
    private final String title;
    private final boolean enabled;
    private final int backgroundColor;
    private final int textColor;
    /**
     * Runs when the item is chosen; the mask constructor substitutes NoOpAction when its mask
     * omits the action.
     */
    private final Function0<Unit> action;

    /** returns Action */
    public final Function0<Unit> getAction() {
        return this.action;
    }

    /** returns background color */
    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    /** returns Icon res id */
    public final int getIconRes() {
        return this.iconRes;
    }

    /** returns Item id of the given action */
    public final int getItemId() {
        return this.itemId;
    }

    /** returns color of text */
    public final int getTextColor() {
        return this.textColor;
    }

    /**
     * Compares only the icon, title, enabled flag and both colors, so two items with different ids
     * or actions but the same look are equal. The title comparison is null-safe.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ActionItem &&
                ((ActionItem) other).iconRes == iconRes &&
                Intrinsics.areEqual(((ActionItem) other).title, title) &&
                ((ActionItem) other).enabled == enabled &&
                ((ActionItem) other).textColor == textColor &&
                ((ActionItem) other).backgroundColor == backgroundColor;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal items always have equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(iconRes, title, enabled, textColor, backgroundColor);
    }

    /** returns title */
    public final String getTitle() {
        return this.title;
    }

    /** true if item is enabled */
    public final boolean isEnabled() {
        return this.enabled;
    }

    public ActionItem(
            int itemId,
            int iconRes,
            String title,
            Function0<Unit> action,
            boolean enabled,
            int textColor,
            int backgroundColor) {
        this.itemId = itemId;
        this.iconRes = iconRes;
        this.title = title;
        this.action = action;
        this.enabled = enabled;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Returns the title, so any code that turns an item into text shows its title.
     */
    @Override
    public String toString() {
        return title;
    }

    /**
     * Shared action that does nothing, used as the default when a mask omits the action.
     */
    static final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
        public static final NoOpAction INSTANCE = new NoOpAction();

        NoOpAction() {
            super(0);
        }

        public final void noOp() {
        }

        @Override
        public Unit invoke() {
            noOp();
            return Unit.INSTANCE;
        }
    }

    /**
     * Defaults to enabled, the dark primary text selector and the white background selector.
     */
    public ActionItem(int itemId, int iconRes, String title, Function0<Unit> action) {
        this(itemId, iconRes, title, action, true, R.color.text_dark_primary_selector, R.color.saas_white_selector);
    }

    /**
     * Each bit in defaultsMask replaces one argument by its default: 1 sets itemId to 0, 8 sets
     * the action to NoOpAction, 16 sets enabled to true, and 32 and 64 select the text and
     * background selector colors. Bits 2 and 4 are not checked, so icon and title are taken as
     * given. For example, 112 is 16+32+64, which gives an enabled item with default colors while
     * keeping the passed id and action.
     */
    public ActionItem(int itemId, int iconRes, String title, Function0 action, boolean enabled, int textColor, int backgroundColor, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0 : itemId, iconRes, title, (defaultsMask & 8) != 0 ? NoOpAction.INSTANCE : action, (defaultsMask & 16) != 0 ? true : enabled, (defaultsMask & 32) != 0 ? R.color.text_dark_primary_selector : textColor, (defaultsMask & 64) != 0 ? R.color.saas_white_selector : backgroundColor);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an item with id 0 and an empty title; mask 112 makes it enabled with default
         * colors despite the false and zeros passed.
         */
        public final ActionItem create(int iconRes, final Function0<Unit> action) {
            return new ActionItem(0, iconRes, "", action, false, 0, 0, 112, null);
        }
    }
}
