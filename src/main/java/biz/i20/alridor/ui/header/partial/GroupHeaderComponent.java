/*
 * Header part for a group: createView inflates the group layout, binds itself as the item and
 * attaches the bookmark checkbox presenter, then onViewCreated loads the icon and fills name,
 * description and link from a Partner model. Events reaching the part go to that presenter after
 * the superclass has handled them.
 */
package biz.i20.alridor.ui.header.partial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.SelectableItemBinding;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.ng.engine.component.list.entity.group.ListGroupVm;
import biz.i20.alridor.favorites.bookmark.BookmarkCheckBoxPresenter;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.data.database.catalog.Partner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Header component for a group.
 */
public final class GroupHeaderComponent extends AbstractPart {

    /**
     * Field initializers run after the superclass constructor, so getDatabase() is called once
     * super(parentComponent) has returned.
     */
    private final Partner viewModel = new Partner(getDatabase());

    private final BookmarkCheckBoxPresenter favoriteHelper;
    private SelectableItemBinding binding;

    public GroupHeaderComponent(@NotNull ViewComponentBase parentComponent) {
        super(parentComponent);
        // The presenter gets the parent component rather than this part, along with the same
        // database.
        favoriteHelper = new BookmarkCheckBoxPresenter(parentComponent, getDatabase());
    }

    @Override
    public View createView(@NotNull Context ctx, @NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.partial_group_header, parent, false);
        binding.setItem(this);
        View v = binding.getRoot();
        setRoot(v);
        favoriteHelper.bind(binding.checkBox);
        return getRoot();
    }

    @Override
    public void onEvent(@NotNull Event eventObject) {
        super.onEvent(eventObject);
        favoriteHelper.onFavoriteEvent(eventObject);
    }

    @Override
    public void onViewCreated(@NotNull View v) {
        super.onViewCreated(v);
        ListGroupVm.Companion
                .buildImageRequest(v.getContext(), viewModel)
                .into(binding.icon);
        // The name is set directly, even when empty, whereas description and link go through
        // setTextOrGone.
        binding.name.setText(viewModel.getName());
        ViewExtensionsKt.setTextOrGone(binding.description, viewModel.getComment());
        ViewExtensionsKt.setTextOrGone(binding.value, viewModel.getLink());
        favoriteHelper.unbind();
    }
}
