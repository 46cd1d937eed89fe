/*
 * Builds the presenter for its own entity when the holder is constructed. The presenter is bound
 * to the inflated layout in createView, and its modify stream is started in onViewCreated.
 */
package biz.i20.alridor.channel.workshop.modify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ScrollBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.channel.workshop.buttons.WorkshopPresenter;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.data.database.wrapper.PageViewModel;

/**
 * Channel workshop component (authoring mode) for channels. It inflates the workshop layout and
 * hands it to the presenter chosen for the channel.
 */
public final class ChannelWorkshopHolder extends ViewComponentBase {

  /**
   * Field initializers run after the ViewComponentBase constructor returns, so create gets a
   * holder whose base constructor has already received obj.
   */
  private final WorkshopPresenter presenter = WorkshopPresenter.Companion.create(this);
  private ScrollBinding binding;

  public ChannelWorkshopHolder(PageViewModel<?, ?> obj, Component parent) {
    super(obj, parent);
  }

  @Override public void onViewCreated(View v) {
    super.onViewCreated(v);
    // attachTo runs after the base class has handled the new view.
    presenter.attachTo(v);
  }

  @Override public View createView(Context ctx, ViewGroup parent) {
    ScrollBinding binding =
        DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx),
            LayoutIds.component_channel_workshop, parent, false);
    this.binding = binding;
    binding.setScrollModel(this);
    // The binding is stored and given this holder as its scroll model before the presenter binds
    // its sections and buttons to it.
    presenter.bindView(this.binding);
    ViewDataBinding viewDataBinding = this.binding;
    return viewDataBinding.getRoot();
  }
}
