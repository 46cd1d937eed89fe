/*
 * Binds one social link row from a SocialLinkVm: a full bind sets the icon, text and hint from the
 * link type and then the error state, while a Bundle payload only updates the error. createPayload
 * builds that Bundle by comparing validity with another item.
 */
package biz.i20.alridor.editprofile.sociallink;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.util.AppUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class SocialLinkItem extends ListItem<SocialLinkVm, SocialLinkViewHolder> {
  private final int layoutId = LayoutIds.item_edit_profile_social_link;
  private long identifier;

  public SocialLinkItem(SocialLinkVm model) {
    super(model);
    // Derived from the link type, so two items for the same type share one identifier.
    identifier = model.getType().hashCode();
  }

  @Override
  public void bindView(SocialLinkViewHolder holder, List<? extends Object> payloads) {
    Bundle bundle;
    super.bindView(holder, payloads);
    Object payload = kotlin.collections.CollectionsKt.firstOrNull(payloads);
    // Only a Bundle as the first payload counts as partial; an empty payload list or any other
    // object leads to a full bind.
    bundle = payload instanceof Bundle ? (Bundle) payload : null;
    boolean invalid;
    if (bundle == null) {
      Context context = holder.itemView.getContext();
      Number iconRes = AppUtils.INSTANCE.getSocialIconRes(getModel().getType());
      ImageView icon = holder.getIcon();
      Drawable drawable = null;
      Drawable source;
      // No icon resource, or one that fails to load, clears the icon rather than keeping one from
      // an earlier bind.
      if (iconRes != null && (source = ContextCompat.getDrawable(context, iconRes.intValue())) != null) {
        drawable = app.ui.text.ViewExtensionsKt.resize(source, app.ui.text.ViewExtensionsKt.dpToPx(24), app.ui.text.ViewExtensionsKt.dpToPx(24));
      }

      icon.setImageDrawable(drawable);
      holder.getInput().setText(getModel().getValue());
      TextInputLayout layout = holder.getLayout();
      Number socialTitleRes = AppUtils.INSTANCE.getSocialTitleRes(getModel().getType());
      String hint = null;
      if (socialTitleRes != null) {
        hint = context.getString(socialTitleRes.intValue());
      }

      layout.setHint(hint);
      invalid = getModel().isInvalid();
    } else {
      if (!bundle.containsKey("PAYLOAD_INVALID")) {
        // A partial bind that carries no validity change ends here, leaving the row as it was.
        return;
      }

      invalid = bundle.getBoolean("PAYLOAD_INVALID");
    }
    showError(holder, invalid);
  }

  @Override
  public Bundle createPayload(ListItem<?, ?> other) {
    Bundle bundle = null;
    if (other instanceof SocialLinkItem) {
      bundle = new Bundle();
      Boolean otherInvalid = ((SocialLinkItem) other).getModel().isInvalid();
      // Unboxes the other item's flag; for example this item valid and the other invalid gives
      // changed true, and the bundle holds PAYLOAD_INVALID true.
      boolean changed = otherInvalid != getModel().isInvalid();
      Boolean changedInvalid = null;
      if (changed) {
        changedInvalid = otherInvalid;
      }

      if (changedInvalid != null) {
        bundle.putBoolean("PAYLOAD_INVALID", changedInvalid);
      }
    }

    // Null when other is not a SocialLinkItem; an empty bundle when both share the same validity.
    return bundle;
  }

    @Override
    public SocialLinkViewHolder getViewHolder(View v) {
        return new SocialLinkViewHolder(v);
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public int getType() {
        return layoutId;
    }

  private final void showError(SocialLinkViewHolder holder, boolean invalid) {
    TextInputLayout layout = holder.getLayout();
    String error = null;
    // A false flag leaves error null, which clears any message set earlier.
    if (invalid) {
      View itemView = holder.itemView;
      Context context = itemView.getContext();
      error = context.getString(StringIds.input_data);
    }

    layout.setError(error);
  }
}
