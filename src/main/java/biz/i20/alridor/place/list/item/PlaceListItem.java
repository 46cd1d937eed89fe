/*
 * Shows one place as a card row. The view model is computed once from the item's entity when the
 * item is constructed. inflateView builds the row layout, and bindData fills the badge, title and
 * address from that model after the base class has bound its part. Equality depends only on the
 * model's contents.
 */
package biz.i20.alridor.place.list.item;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.program.h2.ProgramBadges;
import biz.i20.alridor.binding.CardHeaderBinding;
import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceListItem extends BaseListItem {
  private final ListPlaceVm vm;

  public PlaceListItem(PageViewModel<?, ?> pageViewModel, Component component) {
    super(pageViewModel, component);
    Intrinsics.checkNotNullParameter(pageViewModel, "obj");
    // getEntity is usable here because super has already run; the model stays fixed for the item's
    // lifetime, so later entity changes are not reflected.
    vm = ListPlaceVm.factory.create(new Place(getEntity()));
  }

  @Override
  public View inflateView(Context context, ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(context, "context");
    View view = LayoutInflater.from(context).inflate(
        LayoutIds.item_place, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…tem_place, parent, false)");
    return view;
  }

  @Override
  public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean enableOnClick) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");
    Intrinsics.checkNotNullParameter(parentHolder, "parentHolder");
    // The base binding runs first; the fields below are then set on the same holder.
    super.bindData(ctx, parentHolder, bundle, enableOnClick);
    // Assumes the holder's binding is a CardHeaderBinding; any other binding type throws
    // ClassCastException.
    CardHeaderBinding binding = (CardHeaderBinding)parentHolder.getTypedBinding();
    ProgramBadges.instance.loadBadge(vm.getProgramId(), binding.badge);
    TextView titleView = binding.title;
    Intrinsics.checkNotNullExpressionValue(titleView, "binding.title");
    titleView.setText(vm.getTitle());
    TextView addressView = binding.address;
    Intrinsics.checkNotNullExpressionValue(addressView, "binding.address");
    ViewExtensionsKt.setTextOrGone(addressView, vm.getAddress());
  }

  @Override
  public boolean equals(Object other) {
    // Two items with equal view models are equal even if they wrap different entities.
    return other instanceof PlaceListItem && Intrinsics.areEqual(((PlaceListItem)other).vm, vm);
  }
}
