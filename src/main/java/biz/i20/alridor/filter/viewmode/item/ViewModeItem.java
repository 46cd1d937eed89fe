/*
 * One selectable tile in a filter section: a list item wrapping an option selection that binds the
 * option's logo, label and checked tint onto a ViewModeViewHolder. Its identifier comes from the
 * option key and its type from its layout, while equality comes from the wrapped selection.
 * createPayload records in a Bundle, under the PAYLOAD_ keys, which fields differ from another
 * version. bindView reads the last Bundle payload and rebinds only those parts, and does a full
 * bind when there is no Bundle payload.
 */
package biz.i20.alridor.filter.viewmode.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.filter.adapter.FilterOptionSelection;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageViewTarget;

import app.access.RealmEntityStore;
import app.ui.text.ViewExtensionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;
import java.util.Objects;

public final class ViewModeItem extends ListItem<FilterOptionSelection<SelectionItem>, ViewModeViewHolder> {
    /**
     * Bundle keys that createPayload writes and bindView reads back.
     */
    private static final String PAYLOAD_TEXT = "PAYLOAD_TEXT";
    private static final String PAYLOAD_IMAGE_ID = "PAYLOAD_IMAGE_ID";
    private static final String PAYLOAD_LOGO_URL = "PAYLOAD_LOGO_URL";
    private static final String PAYLOAD_IS_CHECKED = "PAYLOAD_IS_CHECKED";

    /**
     * Also returned by getType, so the layout id doubles as the view type.
     */
    private final int layoutRes = LayoutIds.item_filter_viewmode_block_content_2;
    private long itemId;

    public ViewModeItem(FilterOptionSelection<SelectionItem> model) {
        super(model);
        // The key's String hash widened to long; for example, key "a" gives 97. Two keys with the
        // same hash get the same identifier.
        itemId = model.getOption().getKey().hashCode();
    }

    @Override
    public long getIdentifier() {
        return itemId;
    }

    @Override
    public void setIdentifier(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public int getType() {
        return layoutRes;
    }

    /**
     * Equality rests on getModel() alone, so items whose getModel() values are equal compare equal whatever
     * their ids.
     */
    @Override
    public boolean equals(Object other) {
        ViewModeItem item = other instanceof ViewModeItem ? (ViewModeItem) other : null;
        return Objects.equals(item != null ? item.getModel() : null, getModel());
    }

    @Override
    public ViewModeViewHolder getViewHolder(View v) {
        // Looks up the label, icon and button by id inside the inflated view. The casts throw if
        // those ids belong to views of other types.
        TextView text = (TextView) v.findViewById(ViewIds.text);
        ImageView icon = (ImageView) v.findViewById(ViewIds.icon);
        Button button = (Button) v.findViewById(ViewIds.btn);
        return new ViewModeViewHolder(v, button, icon, text);
    }

    /**
     * The request built from imageId is handed to error() of the logo URL request before the result is
     * loaded into the icon.
     */
    private void bindLogo(ViewModeViewHolder holder, String logoUrl, Integer imageId) {
        Context ctx = holder.itemView.getContext();
        RequestBuilder<Drawable> lb = Glide.with(ctx).load(logoUrl);
        RequestManager rm = Glide.with(ctx);
        lb.error(GlideExtensionsKt.loadDrawableImage(rm, RealmEntityStore.Companion.findImage(imageId)));
        lb.into(new ImageViewTarget(holder.getIcon()));
    }

    private void bindText(ViewModeViewHolder holder, String text) {
        ViewExtensionsKt.setTextOrGone(holder.getText(), text);
    }

    private void applyCheckedState(ViewModeViewHolder holder, boolean isChecked) {
        Context ctx = holder.itemView.getContext();
        // Checked tiles get a red tint and unchecked ones a grey tint, applied as the button's
        // background tint list.
        int colorRes = isChecked ? ColorIds.saas_red : ColorIds.saas_grey;
        ColorStateList colors = ContextCompat.getColorStateList(ctx, colorRes);
        ViewCompat.setBackgroundTintList(holder.getButton(), colors);
    }

    @Override
    public void bindView(ViewModeViewHolder holder, List<? extends Object> payloads) {
        super.bindView(holder, payloads);
        SelectionItem option = getModel().getOption();
        // Only the last payload counts, and only when it is a Bundle. An empty list or any other
        // payload type leads to a full bind of logo, text and checked tint from the model.
        Object last = payloads.isEmpty() ? null : payloads.get(payloads.size() - 1);
        Bundle payload = last instanceof Bundle ? (Bundle) last : null;
        if (payload == null) {
            bindLogo(holder, option.getLogoUrl(), option.getImageId());
            bindText(holder, option.getText());
            applyCheckedState(holder, getModel().isChecked());
        } else {
            // A partial bind changes only what the bundle holds: the text when a non-null string
            // is stored, and the tint when the checked key is present.
            String newText = payload.getString(PAYLOAD_TEXT);
            if (newText != null) {
                bindText(holder, newText);
            }
            if (payload.containsKey(PAYLOAD_IS_CHECKED)) {
                applyCheckedState(holder, payload.getBoolean(PAYLOAD_IS_CHECKED));
            }
            // The logo is reloaded when either the URL or the image id is in the bundle, and the
            // one that is missing is taken from the model. For example, a bundle with only
            // PAYLOAD_IMAGE_ID keeps the model's logo URL.
            String newImageUrl = payload.containsKey(PAYLOAD_LOGO_URL)
                    ? payload.getString(PAYLOAD_LOGO_URL)
                    : null;
            Integer newImageId = payload.containsKey(PAYLOAD_IMAGE_ID)
                    ? payload.getInt(PAYLOAD_IMAGE_ID)
                    : null;
            if (newImageUrl != null || newImageId != null) {
                bindLogo(
                        holder,
                        newImageUrl == null ? getModel().getOption().getLogoUrl() : newImageUrl,
                        newImageId == null ? getModel().getOption().getImageId() : newImageId
                );
            }
        }
    }

    /**
     * Puts every field of {@code other} that differs from this item into a bundle;
     * returns null when nothing differs or the item is of another type.
     */
    @Override
    public Bundle createPayload(ListItem<?, ?> other) {
        Bundle result = null;
        if (other instanceof ViewModeItem) {
            FilterOptionSelection<SelectionItem> old = ((ViewModeItem) other).getModel();
            FilterOptionSelection<SelectionItem> current = getModel();
            SelectionItem otherOption = old.getOption();
            SelectionItem thisOption = current.getOption();
            Bundle payload = new Bundle();

            // Each field is stored with the value from other, and only when that value differs
            // from this item's and is not null, so a field that is null on other's side writes no
            // key. For example, other checked and this unchecked gives PAYLOAD_IS_CHECKED true.
            String newText = otherOption.getText();
            if (Objects.equals(newText, thisOption.getText())) {
                newText = null;
            }
            if (newText != null) {
                payload.putString(PAYLOAD_TEXT, newText);
            }

            // Boxed so that null can mark an unchanged flag, the same way the other fields use
            // null.
            Boolean newIsChecked = old.isChecked();
            if (newIsChecked == current.isChecked()) {
                newIsChecked = null;
            }
            if (newIsChecked != null) {
                payload.putBoolean(PAYLOAD_IS_CHECKED, newIsChecked);
            }

            String newIcon = otherOption.getLogoUrl();
            if (Objects.equals(newIcon, thisOption.getLogoUrl())) {
                newIcon = null;
            }
            if (newIcon != null) {
                payload.putString(PAYLOAD_LOGO_URL, newIcon);
            }

            Integer newImageId = otherOption.getImageId();
            if (Objects.equals(newImageId, thisOption.getImageId())) {
                newImageId = null;
            }
            if (newImageId != null) {
                payload.putInt(PAYLOAD_IMAGE_ID, newImageId);
            }

            // An empty bundle turns into null, so the result is null both when nothing differs and
            // when other is not a ViewModeItem.
            if (!payload.isEmpty()) {
                result = payload;
            }
        }
        return result;
    }
}
