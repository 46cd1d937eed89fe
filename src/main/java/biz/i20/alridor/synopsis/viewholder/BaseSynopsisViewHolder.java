/*
 * Binds a Video into a list row for data binding: bind fills observable fields that the layout
 * reads, loads the thumbnail with Glide and picks the row background from the video's invalid
 * flag. Subclasses supply the layout type T and return the content view and image view that bind
 * writes into. The fields are created once per holder and refilled on each bind, so one holder can
 * be reused for many videos. Relative-time text comes from a formatter shared by all instances and
 * corrected by the trusted-time offset.
 */
package biz.i20.alridor.synopsis.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.observable.ObservableCharSequence;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.session.TrustedTime;
import biz.i20.alridor.util.like.LikePresenter;
import biz.i20.alridor.video.model.Video;
import biz.i20.alridor.feature.alert.hashtag.HashtagHighlighter;

import app.calendar.events.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import androidx.core.view.ViewCompat;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSynopsisViewHolder<T extends ViewDataBinding>
    extends BindingViewHolder<Video, T> {

  private final Component component;
  private final ObservableString timeAgoField;
  private final ObservableString createdField;
  private final ObservableString countField;
  private final ObservableField<LikePresenter> selectionField;
  private final ObservableString actionField;
  private final ObservableBoolean flagField;
  private final ObservableCharSequence statusField;
  private final Activity activity;

  /**
   * Created by the first constructor call and then shared, so every later row uses the default
   * locale read at that moment, even if the locale changes afterwards.
   */
  private static PrettyTime prettyTime;

  public BaseSynopsisViewHolder(Component component, T binding) {
    super(binding);

    Intrinsics.checkNotNullParameter(component, "component");
    Intrinsics.checkNotNullParameter(binding, "binding");

    this.component = component;
    this.timeAgoField = new ObservableString();
    this.createdField = new ObservableString();
    this.countField = new ObservableString(0);
    this.statusField = new ObservableCharSequence();
    this.actionField = new ObservableString();
    this.flagField = new ObservableBoolean();
    this.selectionField = new ObservableField<LikePresenter>();
    // The activity is taken once here, and every Glide load in bind goes through it, not through
    // the activity current at bind time.
    this.activity = component.getCurrentActivity();

    if (prettyTime == null) {
      prettyTime = new PrettyTime(Locale.getDefault());
    }
  }

  @Override
  public void bind(final Video model) {
    Intrinsics.checkNotNullParameter(model, "model");

    super.bind(model);

    View root = getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    Context context = root.getContext();

    // A fresh presenter for each bind replaces the previous one, so observers of this field follow
    // the newly bound video.
    selectionField.set(new LikePresenter(component,
        model));
    model.getUuid();

    statusField.set(HashtagHighlighter.INSTANCE.highlightHashtags(
        component.getCurrentActivity(), model));

    createdField.setValue(formatOffset(model));

    // Until the thumbnail arrives the image shows a solid grey placeholder; dontAnimate turns off
    // Glide's transition when the image is set.
    BaseRequestOptions baseOptions =
        ((RequestOptions) new RequestOptions()
            .centerCrop()
            .dontAnimate())
            .placeholder(new ColorDrawable(
                ContextCompat.getColor(context, ColorIds.saas_grey)));
    Intrinsics.checkNotNullExpressionValue(baseOptions,
        "RequestOptions().centerC\u2026ctx, R.color.saas_grey)))");
    RequestOptions options = (RequestOptions) baseOptions;

    Glide.with(activity)
        .load(model.getThumbnail())
        .apply(options)
        .into(getImageView());

    timeAgoField.setValue(formatTimeAgo(model));

    Drawable bg;
    // Invalid videos get a flat grey background; all others get the selector drawable.
    if (model.isInvalid()) {
      int color = ContextCompat.getColor(context, ColorIds.saas_grey);
      bg = new ColorDrawable(color);
    } else {
      bg = ContextCompat.getDrawable(context, DrawableIds.general_rect_selector);
    }

    ViewCompat.setBackground(getContentView(), bg);

    flagField.setValue(model.isOwnProfile());
  }

  protected abstract View getContentView();

  protected abstract ImageView getImageView();

  public final ObservableString getTimeAgoField() {
    return timeAgoField;
  }

  public final ObservableString getCreatedField() {
    return createdField;
  }

  public final ObservableString getCountField() {
    return countField;
  }

  public final ObservableField<LikePresenter> getSelectionField() {
    return selectionField;
  }

  public final ObservableString getActionField() {
    return actionField;
  }

  public final ObservableBoolean getFlagField() {
    return flagField;
  }

  public final ObservableCharSequence getStatusField() {
    return statusField;
  }

  private String formatOffset(Video model) {
    // A missing length is logged and treated as zero, so the formatter always gets a number.
    Long offsetLength = model.getOffsetLength();

    if (offsetLength == null) {
      timber.log.Timber.w("Offset length for synopsis "
          + model.getVideoId() + "is missed. Setting to 0.");
      offsetLength = 0L;
    }

    // The length is taken as seconds and turned into milliseconds, for example 90 becomes 90000
    // before formatting.
    long offset = offsetLength * 1000;

    return AppUtils.INSTANCE.formatTimestamp(offset);
  }

  private String formatTimeAgo(Video model) {
    // Поправка на расхождение доверенного и локального времени.
    long offset = TrustedTime.getTrustedTimeMillis() - new Date().getTime();

    // The shared formatter is set in the constructor, so this check only fails if bind runs on a
    // holder that was never constructed normally.
    PrettyTime formatter = prettyTime;
    Intrinsics.checkNotNull(formatter);
    // Example: trusted time is 5000 ms ahead of local, so offset is 5000; a video created at
    // trusted instant T is shown as T minus 5000, and since PrettyTime compares with local now,
    // which is trusted now minus 5000, the displayed age equals the age on the trusted clock.
    String timeAgo = formatter.format(new Date(
        TimeUnit.SECONDS.toMillis(model.getCreated()) - offset));
    Intrinsics.checkNotNullExpressionValue(timeAgo,
        "prettyTime!!.format(Date\u2026opsis.created) - offset))");
    return timeAgo;
  }
}
