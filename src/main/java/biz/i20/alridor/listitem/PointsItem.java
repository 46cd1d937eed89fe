/*
 * Shows one points transaction as a four-text row: description, point count, formatted creation
 * time and category name, each passed through setTextOrGone. The category is looked up once, in
 * the constructor, from the configured points categories by matching tid. The row builds no click
 * target, and bindHolder is overridden with an empty body.
 */
package biz.i20.alridor.listitem;

import org.threeten.bp.format.DateTimeFormatter;
import app.ui.text.ViewExtensionsKt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.FourTextBinding;
import biz.i20.alridor.settings.model.UserPointsSettings.UserPointsCategory;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.profile.TransactionRecord;

import java.util.Iterator;

public final class PointsItem extends BaseListItem {
    /**
     * Hour and minute in two digits come first, then the unpadded day, the full month name and the
     * four-digit year.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("HH:mm d MMMM yyyy");
    /**
     * Null when no configured category has the record's tid. bindData then passes null as the
     * category text.
     */
    private final UserPointsCategory category;
    private final TransactionRecord pointsModel = new TransactionRecord(getData());

    public PointsItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        // first configured category whose tid matches this record
        Iterator<UserPointsCategory> it = SettingsManager.Companion.getInstance().getUserPointsSettings().getCategories().iterator();
        // The loop stops at the first category whose tid equals the record's tid, and keeps that
        // one even if later categories also match. If the iterator runs out, match is set to null,
        // so an empty category list always gives null.
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            if (((UserPointsCategory) match).getTid() == this.pointsModel.getTid()) {
                break;
            }
        }
        this.category = (UserPointsCategory) match;
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.component_points_list_item, parent, false);
        return inflate;
    }

    /**
     * The empty body means the base class's holder binding is skipped for this row.
     */
    @Override
    public void bindHolder(Context ctx, CardViewHolder vh, boolean lineVisible) {
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle extras, boolean animate) {
        super.bindData(ctx, parentHolder, extras, animate);
        FourTextBinding binding = (FourTextBinding) parentHolder.getTypedBinding();
        TextView textView = binding.description;
        ViewExtensionsKt.setTextOrGone(textView, this.pointsModel.getDescription());
        TextView textView2 = binding.points;
        // The point count is turned into its decimal string before display.
        ViewExtensionsKt.setTextOrGone(textView2, String.valueOf(this.pointsModel.getPoints()));
        TextView textView3 = binding.created;
        ViewExtensionsKt.setTextOrGone(textView3, DATE_FORMAT.format(this.pointsModel.getDate()));
        TextView textView4 = binding.category;
        UserPointsCategory userPointsCategory = this.category;
        ViewExtensionsKt.setTextOrGone(textView4, userPointsCategory != null ? userPointsCategory.getName() : null);
    }

    @Override
    public ActionViewModel buildTarget() {
        // This row returns no action.
        return null;
    }
}
