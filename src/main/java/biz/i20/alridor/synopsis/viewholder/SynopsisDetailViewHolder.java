/*
 * Shows a video's detail text row: bind writes the description, a hashtag line and the formatted
 * creation date straight into the binding's text views. It also puts a new LikePresenter into
 * infoField for the layout to observe. Dates use one SimpleDateFormat built from a string resource
 * when the class loads, and all instances share it.
 */
package biz.i20.alridor.synopsis.viewholder;

import android.widget.TextView;

import androidx.databinding.ObservableField;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.binding.TextRowBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.util.like.LikePresenter;
import biz.i20.alridor.video.model.Video;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class SynopsisDetailViewHolder extends
    BindingViewHolder<Video, TextRowBinding> {

  private final Component component;

  /**
   * Built once in the static initializer from the app context's string resource and the default
   * locale at class-load time, so later locale or resource changes do not reach it.
   */
  private static final SimpleDateFormat createDateFormat;

  private ObservableField<LikePresenter> infoField;

  static {
    String createDate = ZalveroViewsKt.getAppContext().getResources()
        .getString(StringIds.synopsis_create_date_format);
    createDateFormat = new SimpleDateFormat(createDate);
  }

  public SynopsisDetailViewHolder(Component component,
      TextRowBinding binding) {
    super(binding);

    Intrinsics.checkNotNullParameter(component, "component");
    Intrinsics.checkNotNullParameter(binding, "binding");

    this.component = component;
    this.infoField = new ObservableField<LikePresenter>();
  }

  @Override
  public void bind(Video model) {
    Intrinsics.checkNotNullParameter(model, "model");

    super.bind(model);

    TextRowBinding binding = getBinding();
    TextView titleView = binding.title;
    Intrinsics.checkNotNullExpressionValue(titleView, "binding.title");

    titleView.setText(model.getDescription());

    binding = getBinding();
    TextView hashtagsView = binding.hashtags;
    Intrinsics.checkNotNullExpressionValue(hashtagsView, "binding.hashtags");

    hashtagsView.setText(hashtagsText(model));

    binding = getBinding();
    TextView createDateView = binding.createDate;
    Intrinsics.checkNotNullExpressionValue(createDateView, "binding.createDate");

    createDateView.setText(
        formatCreated(model));

    // The presenter is replaced on each bind so the layout follows the newly bound video.
    infoField.set(new LikePresenter(component,
        model));
  }

  public final ObservableField<LikePresenter> getInfoField() {
    return infoField;
  }

  /**
   * created is in seconds; for example 1700 becomes a Date at 1700000 ms and is then formatted
   * with the shared pattern.
   */
  private final String formatCreated(Video synopsis) {
    Date created = new Date(
        TimeUnit.SECONDS.toMillis(synopsis.getCreated()));
    String formatted = createDateFormat.format(created);
    Intrinsics.checkNotNullExpressionValue(formatted,
        "createDateFormat.format(\u2026illis(synopsis.created)))");
    return formatted;
  }

  private final String hashtagsText(Video synopsis) {
    return "#хештегивбудущем #цех";
  }
}
