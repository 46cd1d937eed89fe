/*
 * Shows one of the user's own videos as a row that can be shared or deleted. bind stores the
 * video, its uuid as the delete id and its share URL, sets the row background and fills the title
 * and relative created-time text. showMenu opens a share menu on the more-button with two function
 * objects: one calls onShareClick, and the other passes the stored delete id to the callback given
 * at construction. bind must run before showMenu or onShareClick, or they throw.
 */
package biz.i20.alridor.synopsis.viewholder;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import biz.alridor.ids.AttrIds;
import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.binding.ProfileBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.session.TrustedTime;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ShareMenuHelper;
import biz.i20.alridor.util.like.LikePresenter;
import biz.i20.alridor.video.model.Video;

import app.ui.text.ViewExtensionsKt;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Строка списка "моих" новостей, которые можно удалить.
 */
public final class DeletableSynopsisViewHolder extends
    BindingViewHolder<Video, ProfileBinding> {

  private final Component component;

  /**
   * Called with the delete id when the delete action runs; the holder itself removes nothing.
   */
  private final Function1<String, Unit> onSynopsisDeleted;

  /**
   * Null until the first bind; showMenu throws an uninitialized-property exception while it is
   * null.
   */
  private Video synopsis;

  private final ObservableString countField;

  private final ObservableField<LikePresenter> selectionField;

  private final ObservableBoolean flagField;

  /**
   * Starts as an empty string, so a delete before any bind reports "".
   */
  private String deleteId;

  /**
   * Null before the first bind, and after a bind an empty string when the video has no fragment or
   * share URL.
   */
  private String shareUrl;

  /**
   * Resolved from a theme attribute once, through the context of the first holder bound with a
   * valid video, and then reused by every instance.
   */
  private static Integer selectableBackground;

  public DeletableSynopsisViewHolder(Component component, ProfileBinding binding,
      Function1<? super String, Unit> onSynopsisDeleted) {
    super(binding);

    Intrinsics.checkNotNullParameter(component, "component");
    Intrinsics.checkNotNullParameter(binding, "binding");
    Intrinsics.checkNotNullParameter(onSynopsisDeleted, "onSynopsisDeleted");

    this.component = component;
    // The wildcard type accepts a String argument, so storing it as a String-taking function is
    // sound for the calls made here.
    this.onSynopsisDeleted = (Function1<String, Unit>) onSynopsisDeleted;
    this.countField = new ObservableString(0);
    this.flagField = new ObservableBoolean();
    this.selectionField = new ObservableField<LikePresenter>();
    this.deleteId = "";
  }

  public final ObservableString getCountField() {
    return countField;
  }

  public final ObservableField<LikePresenter> getSelectionField() {
    return selectionField;
  }

  public final ObservableBoolean getFlagField() {
    return flagField;
  }

  @Override
  public void bind(Video model) {
    Intrinsics.checkNotNullParameter(model, "model");

    getBinding().setViewModel(this);

    this.synopsis = model;

    selectionField.set(
        new LikePresenter(this.component, model));

    getBinding().setVariable(BR.viewModel, this);

    this.deleteId = model.getUuid();

    // For invalid videos a colour resource id is used as the background resource directly.
    Integer backgroundId;
    if (model.isInvalid()) {
      backgroundId = ColorIds.light_gray;
    } else {
      if (selectableBackground == null) {
        // When the theme does not resolve the attribute, getResourceId returns the default 0, and
        // setBackgroundResource(0) clears the background.
        int[] attrs = new int[]{AttrIds.selectableItemBackground};
        ProfileBinding binding = getBinding();
        View binding_root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(binding_root, "binding.root");
        TypedArray ta = binding_root.getContext()
            .obtainStyledAttributes(attrs);

        selectableBackground = ta.getResourceId(0, 0);

        // The TypedArray has to be recycled once its value has been read.
        ta.recycle();
      }

      backgroundId = selectableBackground;
    }

    if (backgroundId != null) {
      int res = backgroundId;

      getBinding().getRoot().setBackgroundResource(res);
    }

    Video.Fragment fragment = model.getFragment();
    String url;
    // Any missing link in the chain yields "", so a bound holder never keeps a null share URL.
    if (fragment == null || (url = fragment.getShareUrl()) == null) {
      url = "";
    }
    this.shareUrl = url;

    flagField.setValue(
        model.isOwnProfile());

    TextView title = getBinding().title;
    Intrinsics.checkNotNullExpressionValue(title, "binding.title");

    ViewExtensionsKt.setTextOrGone(title, model.getDescription());

    TextView createdDate = getBinding().createdDate;
    Intrinsics.checkNotNullExpressionValue(createdDate, "binding.createdDate");

    ViewExtensionsKt.setTextOrGone(createdDate,
        formatCreatedDate(model));
  }

  /**
   * Builds a new PrettyTime on each call and applies the same trusted-minus-local offset; a null
   * result becomes "", so setTextOrGone gets no null.
   */
  private final String formatCreatedDate(Video synopsis) {
    String prettyTimeAgo;
    PrettyTime prettyTime = new PrettyTime(Locale.getDefault());
    long offset = TrustedTime.getTrustedTimeMillis() - new Date().getTime();
    prettyTimeAgo =
        prettyTime.format(new Date(TimeUnit.SECONDS.toMillis(synopsis.getCreated()) - offset));

    if (prettyTimeAgo == null) {
      prettyTimeAgo = "";
    }

    return prettyTimeAgo;
  }

  /**
   * The menu is anchored on the more-button and gets the video together with the share and delete
   * actions.
   */
  public final void showMenu() {
    ShareMenuHelper helper = ShareMenuHelper.instance;
    ProfileBinding binding = getBinding();
    ImageView actionMore = binding.actionMore;
    Intrinsics.checkNotNullExpressionValue(actionMore, "binding.actionMore");
    Video video = this.synopsis;
    if (video != null) {
      helper.showShareMenu(actionMore, video,
          new ShareAction(this),
          new DeleteAction(this));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("synopsis");
    }
  }

  /**
   * Shares the URL stored by the last bind, which is "" when the video had none.
   */
  public final void onShareClick() {
    AppUtils appUtils = AppUtils.INSTANCE;
    ScreenActivity activity = this.component.getCurrentActivity();
    if (this.shareUrl != null) {
      appUtils.shareText(activity, this.shareUrl);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("shareUrl");
    }
  }

  /**
   * Поделиться этой новостью.
   */
  private final class ShareAction extends
      FunctionReferenceImpl implements Function0 {

    /**
     * Kotlin function reference object whose receiver is the holder; invoking it runs onShareClick
     * on that holder.
     */
    public ShareAction(DeletableSynopsisViewHolder deletableSynopsisViewHolder) {
      super(0, deletableSynopsisViewHolder, DeletableSynopsisViewHolder.class, "onShareClick",
          "onShareClick()V", 0);
    }

    @Override
    public Object invoke() {
      runShare();

      return Unit.INSTANCE;
    }

    public final void runShare() {
      ((DeletableSynopsisViewHolder) this.receiver).onShareClick();
    }
  }

  /**
   * Function reference for the delete action; it reaches the private onDeleteClick through the
   * static invokeDelete.
   */
  private final class DeleteAction extends
      FunctionReferenceImpl implements Function0 {

    public DeleteAction(DeletableSynopsisViewHolder deletableSynopsisViewHolder) {
      super(0, deletableSynopsisViewHolder, DeletableSynopsisViewHolder.class,
          "onDeleteClick", "onDeleteClick()V", 0);
    }

    @Override
    public Object invoke() {
      runDelete();

      return Unit.INSTANCE;
    }

    public final void runDelete() {
      DeletableSynopsisViewHolder.invokeDelete((DeletableSynopsisViewHolder) this.receiver);
    }
  }

  public static final void invokeDelete(DeletableSynopsisViewHolder holder) {
    holder.onDeleteClick();
  }

  /**
   * Sends the uuid stored by the last bind to the callback.
   */
  private final void onDeleteClick() {
    this.onSynopsisDeleted.invoke(this.deleteId);
  }
}
