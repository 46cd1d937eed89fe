/*
 * Holder for preview rows that supplies its views to BaseSynopsisViewHolder: getContentView
 * returns the binding root and getImageView returns the preview image. bind lets the base class
 * handle the Video first, then stores this holder in the binding as its detail item, so the
 * layout's binding expressions can reach it.
 */
package biz.alridor.synopsis.items;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import biz.i20.alridor.binding.ItemSynopsisBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.synopsis.viewholder.BaseSynopsisViewHolder;
import biz.i20.alridor.video.model.Video;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for SynopsisWithPreviewItem, bound through ItemSynopsisBinding.
 */
public final class SynopsisPreviewHolder extends BaseSynopsisViewHolder<ItemSynopsisBinding> {
  public SynopsisPreviewHolder(@NonNull Component component, @NonNull ItemSynopsisBinding binding) {
    super(component, binding);
    Intrinsics.checkNotNullParameter(component, "component");
    Intrinsics.checkNotNullParameter(binding, "binding");
  }

  @Override
  public void bind(@NonNull Video model) {
    Intrinsics.checkNotNullParameter(model, "model");
    super.bind(model);

    // This runs on every bind, after the base class has processed the model, so a reused holder
    // sets itself on the binding again.
    getBinding().setDetailItem(this);
  }

  @NonNull
  @Override
  protected View getContentView() {
    View view = getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
    return view;
  }

  @NonNull
  @Override
  protected ImageView getImageView() {
    ImageView view = getBinding().preview;
    Intrinsics.checkNotNullExpressionValue(view, "binding.preview");
    return view;
  }
}
