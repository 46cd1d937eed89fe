/*
 * A data-bound list row for one ZalveroInstance, drawn with the item_instance layout. It keeps the
 * display-mode and selected-item observables and a click callback, and exposes them through
 * getters. bindItem loads the instance logo into imageSecond as a circle and shows a round
 * two-letter badge in the instance's bubble colour while the logo loads and when it fails. The
 * bubble colour and the selected flag are built lazily, once per item, on first access.
 */
package biz.i20.alridor.eventlist;

import android.content.Context;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.FourImageBinding;
import biz.i20.alridor.branding.ImageFrameProvider;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.profile.edit.BooleanObservable;
import biz.i20.alridor.profile.edit.DataBindingItem;
import biz.i20.alridor.profile.edit.IntObservable;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.util.AppUtils;

import java.util.List;

public final class InstanceListItem extends DataBindingItem<FourImageBinding> {
   private final ZalveroInstance instance;
   private final androidx.databinding.ObservableField<InstanceListModel.DisplayMode> oScreenMode;
   private final kotlin.jvm.functions.Function1<InstanceListItem, kotlin.Unit> onClick;
   private final androidx.databinding.ObservableField<InstanceListItem> oSelectedItem;
   private final int layoutId = LayoutIds.item_instance;
   /**
    * Filled on the first getInstanceStyle call, so getBubbleColor runs at most once per item.
    */
   private final kotlin.Lazy instanceStyle;
   /**
    * Computed once on first access, so later changes of the current server do not update an item
    * that already read it.
    */
   private final kotlin.Lazy selectedStyle;

   public InstanceListItem(ZalveroInstance instance, androidx.databinding.ObservableField<InstanceListModel.DisplayMode> oScreenMode,
         androidx.databinding.ObservableField<InstanceListItem> oSelectedItem, kotlin.jvm.functions.Function1<? super InstanceListItem, kotlin.Unit> onClick) {
      super();
      this.instance = instance;
      this.oScreenMode = oScreenMode;
      this.oSelectedItem = oSelectedItem;
      this.onClick = (kotlin.jvm.functions.Function1<InstanceListItem, kotlin.Unit>)onClick;
      this.instanceStyle = kotlin.LazyKt.lazy(new InstanceStyleProvider());
      this.selectedStyle = kotlin.LazyKt.lazy(new SelectedStyleProvider());
   }

   @Override
   public void bindItem(FourImageBinding binding, List<? extends Object> payloads) {
      super.bindItem(binding, payloads);
      Context context = BindingExtensionsKt.getContext(binding);
      com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder builder = com.amulyakhare.textdrawable.TextDrawable.builder();
      com.amulyakhare.textdrawable.TextDrawable.IConfigBuilder config = builder.beginConfig();
      // -1 is the ARGB int 0xFFFFFFFF, so the badge letters are opaque white.
      config.textColor(-1);
      config.bold();
      // The badge font is the font resource that the branding ImageFrameProvider gives for this
      // context.
      config.useFont(androidx.core.content.res.ResourcesCompat.getFont(context, ImageFrameProvider.getInstance().getFontRes(context)));
      // IntRange(0, 1) is inclusive, so the badge text is the first two characters: a name like
      // Berlin gives Be, and a name shorter than two characters makes substring throw. The fill
      // colour is the current value of the lazily built colour observable.
      com.amulyakhare.textdrawable.TextDrawable placeholder = builder.buildRound(kotlin.text.StringsKt.substring(this.instance.getName(), new kotlin.ranges.IntRange(0, 1)), this.getInstanceStyle().getValue());
      // The badge serves as both placeholder and error image, so a missing or unreachable logo URL
      // still shows the initials; circleCrop makes a loaded logo match the round badge.
      com.bumptech.glide.Glide.with(BindingExtensionsKt.getContext(binding)).load(this.instance.getLogoUrl())
            .apply(((com.bumptech.glide.request.RequestOptions)com.bumptech.glide.request.RequestOptions.circleCropTransform().placeholder(placeholder)).error(placeholder)).into(binding.imageSecond);
   }

   public final ZalveroInstance getInstance() {
      return this.instance;
   }

   /**
    * The first call runs InstanceStyleProvider; every later call returns the same observable.
    */
   public final IntObservable getInstanceStyle() {
      return (IntObservable)this.instanceStyle.getValue();
   }

   public final BooleanObservable getSelectedStyle() {
      return (BooleanObservable)this.selectedStyle.getValue();
   }

   public final androidx.databinding.ObservableField<InstanceListModel.DisplayMode> getScreenMode() {
      return this.oScreenMode;
   }

   public final androidx.databinding.ObservableField<InstanceListItem> getSelectedItem() {
      return this.oSelectedItem;
   }

   public final kotlin.jvm.functions.Function1<InstanceListItem, kotlin.Unit> getOnClick() {
      return this.onClick;
   }

   @Override
   public int getLayoutId() {
      return this.layoutId;
   }

   final class InstanceStyleProvider extends kotlin.jvm.internal.Lambda<IntObservable> implements kotlin.jvm.functions.Function0<IntObservable> {
      InstanceStyleProvider() {
         super(0);
      }

      @Override
      public final IntObservable invoke() {
         // Only the instance id is passed, so the colour is whatever getBubbleColor derives from
         // that id.
         return new IntObservable(AppUtils.INSTANCE.getBubbleColor(InstanceListItem.this.getInstance().getId()));
      }
   }

   // Marks the item as selected when it is the current SaaS server.
   final class SelectedStyleProvider extends kotlin.jvm.internal.Lambda<BooleanObservable> implements kotlin.jvm.functions.Function0<BooleanObservable> {
      SelectedStyleProvider() {
         super(0);
      }

      @Override
      public final BooleanObservable invoke() {
         int id = InstanceListItem.this.getInstance().getId();
         ZalveroInstance current = SaasServerInfoStorage.instance.getCurrentServer();
         // With no current server (null) the item is simply not selected; instances are matched by
         // id, not by object identity.
         boolean selected = current != null && id == current.getId();
         return new BooleanObservable(selected);
      }
   }
}
