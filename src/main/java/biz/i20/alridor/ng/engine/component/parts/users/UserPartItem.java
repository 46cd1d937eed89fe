/*
 * Backs one role row in the user group picker: it shows the role name and either a "selected"
 * label with a bold user count or a "not selected" text. Clicks and cancels are handed back to the
 * owner through the two callbacks with this item as the argument. The owner calls bind with an
 * inflated row and then refresh, and it calls addUsers when the dialog returns new users for this
 * role.
 */
package biz.i20.alridor.ng.engine.component.parts.users;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.ArrowItemBinding;
import biz.i20.alridor.user.rel.model.UserRelGroup;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserPartItem {

    private final Function1<UserPartItem, Unit> onClickListener;
    private final Function1<UserPartItem, Unit> onCancelListener;
    /**
     * When false, the arrow is hidden but still takes up space (invisible) and the cancel icon is
     * removed from the layout (gone).
     */
    private final boolean removable;

    private final UserRelGroup group;
    public ArrowItemBinding getBinding() {
        return binding;
    }
    /**
     * Null until bind is called; refresh and the owner's removeGroup both dereference it.
     */
    public ArrowItemBinding binding;

    public UserPartItem(
            UserRelGroup group,
            boolean removable,
            Function1<? super UserPartItem, Unit> onClickListener,
            Function1<? super UserPartItem, Unit> onCancelListener
    ) {
        this.removable = removable;
        this.onClickListener = (Function1<UserPartItem, Unit>) onClickListener;
        this.onCancelListener = (Function1<UserPartItem, Unit>) onCancelListener;
        // Keep a copy so later user changes don't touch the passed group
        this.group = group.copy(group.getRole(), group.getUsers());
    }

    public final void bind(ArrowItemBinding arrowItemBinding) {
        binding = arrowItemBinding;
        // The row layout gets this item as its model.
        arrowItemBinding.setModel(this);
        TextView binding = arrowItemBinding.title;
        binding.setText(this.group.getRole().getName());

        ImageView arrowView = arrowItemBinding.arrow;
        ViewExtensionsKt.setVisibleOrInvisible(arrowView, removable);

        ImageView view = arrowItemBinding.cancel;
        ViewExtensionsKt.setVisibleOrGone(view, removable);
    }

    public final void refresh() {
        Context context = BindingExtensionsKt.getContext(getBinding());

        TextView textView = binding.title;
        textView.setText(group.getRole().getName());

        TextView valueText = binding.value;

        CharSequence charSequence = null;
        Set<Integer> set = group.getUsers();
        // Takes the branch only when the user set is non-empty; an empty set leaves charSequence
        // null and falls through to the not_selected text.
        if ((true ^ set.isEmpty() ? set : null) != null) {
            String count = String.valueOf(set.size());
            SpannableStringBuilder builder = new SpannableStringBuilder()
                    .append(context.getString(StringIds.selected))
                    .append(" ");
            SpannableString boldCount = new SpannableString(count);
            // With 3 users the value reads the "selected" string, a space, then "3" in bold. The
            // span covers the whole count, so multi-digit counts are fully bold.
            boldCount.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            charSequence = builder.append(boldCount);
        }
        if (charSequence == null)
            charSequence = context.getString(StringIds.not_selected);

        valueText.setText(charSequence);
    }

    public final void onCancel() {
        onCancelListener.invoke(this);
    }

    public final void onClick() {
        onClickListener.invoke(this);
    }

    public final UserRelGroup getGroup() {
        return this.group;
    }

    public final void addUsers(UserRelGroup relGroup) {
        // Replaces this item's user set with the picked group's set rather than merging the two,
        // then redraws the value text.
        group.setUsers(relGroup.getUsers());
        refresh();
    }
}
