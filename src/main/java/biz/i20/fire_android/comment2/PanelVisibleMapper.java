/*
 * Maps panel visibility to a flag: true for SHOWING or MARKED, false for any other value,
 * including null.
 */
package biz.i20.fire_android.comment2;

import io.reactivex.functions.Function;

final class PanelVisibleMapper<T, R> implements Function<EmojiPanel.PanelVisibility, Boolean> {
    public static final PanelVisibleMapper INSTANCE = new PanelVisibleMapper();

    @Override
    public final Boolean apply(EmojiPanel.PanelVisibility it) {
        return it == EmojiPanel.PanelVisibility.SHOWING
                || it == EmojiPanel.PanelVisibility.MARKED;
    }
}
