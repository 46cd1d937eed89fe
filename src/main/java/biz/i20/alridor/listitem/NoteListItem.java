/*
 * Note row that puts the note's title in one text view and, on click, opens the note through a
 * note action built with both flags set to true.
 */
package biz.i20.alridor.listitem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentNoteListItemBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import app.ui.text.ViewExtensionsKt;

public final class NoteListItem extends BaseListItem {
    public NoteListItem(PageViewModel<?, ?> pageViewModel, Component parent) {
        super(pageViewModel, parent);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean viewType) {
        // Shared binding runs first, as in the other rows, before the title is set.
        super.bindData(ctx, parentHolder, bundle, viewType);
        ComponentNoteListItemBinding binding = (ComponentNoteListItemBinding) parentHolder.getTypedBinding();
        TextView textView = binding.text;
        // Uses getString, unlike the default row's getStringOrNull; its result goes straight to
        // setTextOrGone.
        ViewExtensionsKt.setTextOrGone(textView, getEntity().getString("title"));
    }

    @Override
    public ActionViewModel buildTarget() {
        return NavigationActions.instance.noteActionFor(getEntity(), true, true);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        // attachToRoot false returns the unattached row for the list to add.
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.component_note_list_item, parent, false);
        return inflate;
    }
}
