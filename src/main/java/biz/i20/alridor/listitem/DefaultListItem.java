/*
 * Default list row that shows the entity's name, or its title when the name is absent, in a single
 * text view. On click it opens either a section action or the entity's header action, depending on
 * the parent and component type.
 */
package biz.i20.alridor.listitem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.PresentationItemBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.component.list.poll.PollListComponent;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import app.ui.text.ViewExtensionsKt;

public final class DefaultListItem extends BaseListItem {
    public DefaultListItem(PageViewModel<?, ?> pageViewModel, Component componentObj) {
        super(pageViewModel, componentObj);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean viewType) {
        // Runs the shared binding first, so selection, layout params and the click listener are
        // set before the text.
        super.bindData(ctx, parentHolder, bundle, viewType);
        PresentationItemBinding binding = (PresentationItemBinding) parentHolder.getTypedBinding();
        TextView textView = binding.text;
        String name = getEntity().getStringOrNull("name");
        // Title is read only when name is missing; if both are missing, null goes to
        // setTextOrGone.
        if (name == null) {
            name = getEntity().getStringOrNull("title");
        }
        ViewExtensionsKt.setTextOrGone(textView, name);
    }

    @Override
    public ActionViewModel buildTarget() {
        // Under a PollListComponent parent, a component not of type poll opens a section action
        // built from the entity's version and type; a poll component, or any other parent, returns
        // the entity's header.
        return getParent() instanceof PollListComponent ? !getComponentObject().isType("poll") ? NavigationActions.instance.sectionTypeAction(getEntity().getVersion(), getEntity().getType()) : getEntity().getHeader() : getEntity().getHeader();
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        LayoutInflater inflater = BindingExtensionsKt.inflaterFrom(context);
        // attachToRoot false returns the row itself, unattached, so the list can add it.
        View inflate = inflater.inflate(LayoutIds.component_default_list_item, parent, false);
        return inflate;
    }
}
