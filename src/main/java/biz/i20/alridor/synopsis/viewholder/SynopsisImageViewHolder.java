/*
 * Shows a video's description and thumbnail in an image row. bind sets this holder as the layout's
 * view model and stores the description in titleObservable for the layout to read. It then loads
 * the thumbnail into the binding's image view with Glide, centre-cropped, with no transition and a
 * grey placeholder until loading ends.
 */
package biz.i20.alridor.synopsis.viewholder;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.binding.GuidelineImageBinding;
import biz.i20.alridor.video.model.Video;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class SynopsisImageViewHolder extends
    BindingViewHolder<Video, GuidelineImageBinding> {

  /**
   * Created with the holder and refilled on each bind, so the layout keeps observing one object.
   */
  private final ObservableString titleObservable = new ObservableString();

  public SynopsisImageViewHolder(GuidelineImageBinding binding) {
    super(binding);

    Intrinsics.checkNotNullParameter(binding, "binding");
  }

  /**
   * Показать данные вньюхолдере.
   */
  @Override
  public void bind(Video model) {
    Intrinsics.checkNotNullParameter(model, "model");

    getBinding().setViewModel(this);

    titleObservable.setValue(model.getDescription());

    // The grey placeholder comes from getContext(), while the Glide request below is tied to the
    // root view's context.
    BaseRequestOptions baseOptions =
        ((RequestOptions) new RequestOptions()
            .centerCrop()
            .dontAnimate())
            .placeholder(
                new ColorDrawable(ContextCompat.getColor(getContext(), ColorIds.saas_grey)));
    Intrinsics.checkNotNullExpressionValue(baseOptions,
        "RequestOptions().centerC\u2026ctx, R.color.saas_grey)))");
    RequestOptions options = (RequestOptions) baseOptions;

    GuidelineImageBinding binding = getBinding();
    View root = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");

    Glide.with(root.getContext())
        .load(model.getThumbnail())
        .apply(options)
        .into(getBinding().image);
  }

  public final ObservableString getTitleObservable() {
    return titleObservable;
  }
}
