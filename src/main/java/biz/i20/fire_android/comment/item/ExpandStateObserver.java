/*
 * Applies a comment's expand flag to its title view: when expanded the title shows all lines, and
 * when collapsed it is limited to four.
 */
package biz.i20.fire_android.comment.item;

import android.widget.TextView;

import biz.i20.fire_android.binding.ItemDetailBaseBinding;
import biz.i20.fire_android.observable.ChangeListener;

final class ExpandStateObserver<T> implements ChangeListener<Boolean> {
    final ItemDetailBaseBinding binding;

    ExpandStateObserver(ItemDetailBaseBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Boolean expanded) {
        TextView mTitleText = binding.titleText;
        mTitleText.setMaxLines(expanded.booleanValue() ? Integer.MAX_VALUE : 4);
    }
}
