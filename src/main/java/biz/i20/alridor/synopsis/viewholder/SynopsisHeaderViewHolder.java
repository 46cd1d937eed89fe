/*
 * Header row for a video: it sets itself as the layout's item once, in the constructor, and bind
 * then only refreshes two observable fields the layout reads. These are the status text with
 * hashtags highlighted through the current activity, and a new LikePresenter for the video.
 */
package biz.i20.alridor.synopsis.viewholder;

import androidx.databinding.ObservableField;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.observable.ObservableCharSequence;
import biz.i20.alridor.binding.ContactRowBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.util.like.LikePresenter;
import biz.i20.alridor.video.model.Video;
import biz.i20.alridor.feature.alert.hashtag.HashtagHighlighter;

import kotlin.jvm.internal.Intrinsics;

public final class SynopsisHeaderViewHolder extends
    BindingViewHolder<Video, ContactRowBinding> {

  private final Component component;

  private ObservableCharSequence statusField;

  private ObservableField<LikePresenter> infoField;

  public SynopsisHeaderViewHolder(Component component,
      ContactRowBinding binding) {
    super(binding);

    Intrinsics.checkNotNullParameter(component, "component");
    Intrinsics.checkNotNullParameter(binding, "binding");

    this.component = component;
    this.statusField = new ObservableCharSequence();
    this.infoField = new ObservableField<LikePresenter>();

    // Setting the item and executing the pending bindings right away makes the layout observe
    // these fields from construction, so bind does not need to touch the binding.
    binding.setItem(this);
    binding.executePendingBindings();
  }

  /**
   * Unlike the other holders, bind does not call super.bind; it only updates the two fields.
   */
  @Override
  public void bind(Video model) {
    Intrinsics.checkNotNullParameter(model, "model");

    statusField
        .set(HashtagHighlighter.INSTANCE.highlightHashtags(component.getCurrentActivity(),
            model));
    infoField.set(new LikePresenter(component, model));
  }

  public final ObservableCharSequence getStatusField() {
    return statusField;
  }

  public final ObservableField<LikePresenter> getInfoField() {
    return infoField;
  }
}
