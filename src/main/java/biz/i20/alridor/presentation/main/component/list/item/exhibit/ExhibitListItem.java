/*
 * List item for a venue entity. Its view model is built once from the item's entity, and bindData
 * copies it into an ExhibitViewHolder. inflateView creates the card layout, and buildTarget picks
 * where a tap navigates. Equality goes by view model, so two items whose entities yield the same
 * name, tags, place and favorite state compare equal.
 */
package biz.i20.alridor.presentation.main.component.list.item.exhibit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.bookmark.BookmarkPolicy;
import biz.i20.alridor.education.NoteListController;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.listitem.TermsAndTracksBinder;
import biz.i20.alridor.listitem.TermsAndTracksBinder.TermsData;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.Venue;

import app.ui.text.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ExhibitListItem extends BaseListItem {
   /**
    * Built as the item is constructed, after the superclass constructor has run, so getEntity is
    * available. Later binds reuse it, and the refresh flag does not rebuild it.
    */
   private final ExhibitVm viewModel = ExhibitVm.FACTORY.create(new Venue(this.getEntity()));

   public ExhibitListItem(PageViewModel<?, ?> obj, Component component) {
      super(obj, component);
   }

   @Override
   public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean refresh) {
      // The holder must be an ExhibitViewHolder; other holder types fail the cast below.
      super.bindData(ctx, parentHolder, bundle, refresh);
      this.setChecked(parentHolder, this.viewModel.isFavorite());
      ExhibitViewHolder holder = (ExhibitViewHolder) parentHolder;
      TermsData tags = this.viewModel.getTags();
      // Null tags mean the category permission was not granted, so old tag views are removed and
      // the layout is hidden; otherwise the tags are bound and shown.
      if (tags == null) {
         holder.getTermsAndTracksLayout().removeAllViews();
      } else {
         TermsAndTracksBinder.INSTANCE.bindTermsAndTracks(tags, holder.getTermsAndTracksLayout());
      }

      ViewExtensionsKt.setTextOrGone(holder.getTitleView(), this.viewModel.getName());
      ViewExtensionsKt.visibleOrGone(holder.getTermsAndTracksLayout(), tags != null);
      ViewExtensionsKt.setTextOrGone(holder.getPlaceView(), this.viewModel.getPlaceName());
   }

   @Override
   public ActionViewModel buildTarget() {
      ActionViewModel target;
      // Items under a NoteListController open a note action; all others open the content template
      // titled with the exhibit string.
      if (this.getParent() instanceof NoteListController) {
         target = NavigationActions.instance.noteActionFor(this.getEntity(), true, false);
      } else {
         target = NavigationActions.instance.entityTemplateAction(this.getEntity(), this.getString(R.string.exhibit_title), "content");
      }

      return target;
   }

   @Override
   public View inflateView(Context context, ViewGroup group) {
      LayoutInflater inflater = LayoutInflater.from(context);
      // Inflated without attaching to the parent. The favorite button is hidden unless
      // BookmarkPolicy allows removal for exhibits.
      View view = inflater.inflate(R.layout.component_exhibit_list_item, group, false);
      View favoriteButton = view.findViewById(R.id.favorite_btn);
      ViewExtensionsKt.visibleOrGone(favoriteButton, BookmarkPolicy.INSTANCE.isRemovable(this, "exhibit"));
      return view;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if (o instanceof ExhibitListItem && Intrinsics.areEqual(((ExhibitListItem) o).viewModel, this.viewModel)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
