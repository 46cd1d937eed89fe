package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder;

/**
 * The m-prefixed fields are bindings of included layouts.
 */
abstract public class ScrollBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerEmptyBinding mHeader;

  @NonNull
  public final TextOnlyBinding mBody;

  @NonNull
  public final DualButtonBinding mFooter;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameImageBinding mFooterDetail;

  @NonNull
  public final SettingsSwitchBinding mScrollContent;

  /**
   * The LinearLayout arrives as scroll but is stored in content; the NestedScrollView named
   * content is not kept.
   */
  protected ScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerEmptyBinding header, TextOnlyBinding body, DualButtonBinding footer,
      LinearLayout scroll, FrameImageBinding footerDetail, NestedScrollView content,
      SettingsSwitchBinding scrollContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mHeader = header;
    this.mBody = body;
    this.mFooter = footer;
    this.content = scroll;
    this.mFooterDetail = footerDetail;
    this.mScrollContent = scrollContent;
  }

  public abstract void setScrollModel(@Nullable ChannelWorkshopHolder scrollModel);
}
