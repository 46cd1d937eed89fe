/*
 * Declares the abstract binding for a scrolling channel workshop screen. It holds five nested
 * bindings for included sections and a LinearLayout, all supplied by the generated subclass, and
 * declares an abstract setter for a ChannelWorkshopHolder.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder;

abstract public class ScrollBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerEmptyBinding accessesSection;

  @NonNull
  public final TextOnlyBinding archive;

  @NonNull
  public final DualButtonBinding buttons;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final FrameImageBinding primarySection;

  @NonNull
  public final SettingsSwitchBinding secondarySection;

  /**
   * The LinearLayout arrives as scroll but is stored in list; the NestedScrollView named
   * list is not kept.
   */
  protected ScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerEmptyBinding header, TextOnlyBinding body, DualButtonBinding footer,
      LinearLayout scroll, FrameImageBinding footerDetail, NestedScrollView list,
      SettingsSwitchBinding scrollContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each nested binding is stored under a different name: header as accessesSection, body as
    // archive, footer as buttons, footerDetail as primarySection and scrollContent as
    // secondarySection.
    this.accessesSection = header;
    this.archive = body;
    this.buttons = footer;
    this.list = scroll;
    this.primarySection = footerDetail;
    this.secondarySection = scrollContent;
  }

  /**
   * Abstract, so the generated subclass decides how the holder reaches the included sections.
   */
  public abstract void setScrollModel(@Nullable ChannelWorkshopHolder scrollModel);
}
