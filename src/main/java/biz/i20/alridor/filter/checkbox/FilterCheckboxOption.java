/*
 * A checkbox option made of a key and a display text, both set once and never changed. equals and
 * hashCode work on both fields. getKey is what the checkbox items use for identity and what the
 * filter uses for toggling.
 */
package biz.i20.alridor.filter.checkbox;

import biz.i20.alridor.filter.adapter.FilterOption;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCheckboxOption implements FilterOption {
    private final String optionId;
    private final String optionText;

    public FilterCheckboxOption(String id, String text) {
        optionId = id;
        optionText = text;
    }

    public final String getText() {
        return optionText;
    }

    @Override
    public String getKey() {
        return optionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FilterCheckboxOption) {
                FilterCheckboxOption other = (FilterCheckboxOption) o;
                // Key and text must both match, and a null on both sides counts as a match.
                if (Intrinsics.areEqual(getKey(), other.getKey()) && Intrinsics.areEqual(optionText, other.optionText)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String key = getKey();
        // Combines the key hash times 31 with the text hash, with 0 for a null field; a null key
        // and null text give 0.
        int result = (key != null ? key.hashCode() : 0) * 31;
        String text = this.optionText;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FilterCheckboxOption(id=" + getKey() + ", text=" + optionText + ")";
    }
}
