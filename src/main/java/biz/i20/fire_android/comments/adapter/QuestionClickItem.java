/*
 * Hooks a click listener onto the question icon of the comments header row and forwards each tap
 * to a no-argument callback. onBind picks the icon out of the header holder's binding, and onClick
 * ignores the position and item it is given and invokes the callback stored by the constructor.
 */
package biz.i20.fire_android.comments.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import org.jetbrains.annotations.NotNull;

import biz.i20.fire_android.adapter.BindingViewHolder;
import biz.i20.fire_android.binding.CommentsFooterBinding;
import biz.i20.fire_android.video.comments.CommentsCountHeaderAdapter;
import biz.i20.fire_android.video.comments.CommentsCountHeaderHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuestionClickItem extends ClickEventHook<CommentsCountHeaderAdapter> {
    private final Function0<Unit> onQuestionClick;

    public QuestionClickItem(@NotNull Function0<Unit> onQuestionClick) {
        super();

        this.onQuestionClick = onQuestionClick;
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        ImageView view = null;
        // Only header holders expose the icon; for any other holder this returns null, so no
        // listener is attached there.
        BindingViewHolder holder = viewHolder instanceof CommentsCountHeaderHolder ? (CommentsCountHeaderHolder) viewHolder : null;
        if (holder != null) {
            CommentsFooterBinding binding = (CommentsFooterBinding) holder.getBinding();
            if (binding != null) {
                view = binding.question;
            }
        }
        return view;
    }

    @Override
    public void onClick(View v, int pos, FastAdapter<CommentsCountHeaderAdapter> fastAdapter, CommentsCountHeaderAdapter item) {
        // Every tap invokes the callback once, whatever row or item FastAdapter passes in.
        this.onQuestionClick.invoke();
    }
}
