/*
 * Hooks a click listener onto the only-my-comments check box of the comments header row and
 * reports its checked state to a callback. FastAdapter calls onBind for each view holder to find
 * the view to listen on, then calls onClick when that view is tapped; the callback, set once in
 * the constructor, is the only state.
 */
package biz.i20.fire_android.comments.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import org.jetbrains.annotations.NotNull;

import biz.i20.fire_android.adapter.BindingViewHolder;
import biz.i20.fire_android.binding.CommentsFooterBinding;
import biz.i20.fire_android.video.comments.CommentsCountHeaderAdapter;
import biz.i20.fire_android.video.comments.CommentsCountHeaderHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MyCommentsToggleItem extends ClickEventHook<CommentsCountHeaderAdapter> {
    private final Function1<Boolean, Unit> onMyCommentsChanged;

    public MyCommentsToggleItem(@NotNull Function1<? super Boolean, Unit> onMyCommentsChanged) {
        super();

        // The cast narrows the accepted function type; it is only ever invoked with a Boolean, so
        // any function taking Boolean or a supertype works here.
        this.onMyCommentsChanged = (Function1<Boolean, Unit>) onMyCommentsChanged;
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        CheckBox box = null;
        // Holders of any other type yield null, and FastAdapter then attaches no listener to them.
        BindingViewHolder holder = viewHolder instanceof CommentsCountHeaderHolder ? (CommentsCountHeaderHolder) viewHolder : null;
        if (holder != null) {
            CommentsFooterBinding binding = (CommentsFooterBinding) holder.getBinding();
            if (binding != null) {
                box = binding.onlyMyCheckBox;
            }
        }
        return box;
    }

    @Override
    public void onClick(View v, int pos, FastAdapter<CommentsCountHeaderAdapter> fastAdapter, CommentsCountHeaderAdapter item) {
        // A view that is not a CheckBox reports false instead of a state; for a CheckBox the
        // checked value read here is the state after the tap has toggled it.
        this.onMyCommentsChanged.invoke(((CheckBox) (v instanceof CheckBox ? v : null)) != null
            ? ((CheckBox) (v instanceof CheckBox ? v : null)).isChecked()
            : false);
    }
}
