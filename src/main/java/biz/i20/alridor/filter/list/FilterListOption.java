/*
 * An option for the list-style filter: a key for row identity and toggling, a label text, and a
 * color int that ListOptionItem applies as the row's background tint.
 */
package biz.i20.alridor.filter.list;

import biz.i20.alridor.filter.adapter.FilterOption;

public final class FilterListOption implements FilterOption {
    private final int color;
    private final String optionId;
    private final String optionText;

    public FilterListOption(String id, String text, int color) {
        this.optionId = id;
        this.optionText = text;
        this.color = color;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getText() {
        return this.optionText;
    }

    @Override
    public String getKey() {
        return this.optionId;
    }
}
