/*
 * Inflates the profile info layout, attaches a PointsHistoryPanel built from the same component
 * and profile to its points wrapper, and fills its field list on demand. inflateView must run
 * before bindFields, which reads the binding that inflateView stores.
 */
package biz.i20.alridor.loyalty.points.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.SectionsBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.form.factory.FieldDispatcher;
import biz.i20.alridor.form.presenter.FieldPresenter;
import biz.i20.alridor.profile.field.NamedValue;
import biz.i20.data.database.profile.Profile;

import java.util.List;

/**
 * The information tab of a profile (component_profile_new_info): the user's points with the way
 * to their history, then one row per profile field that has a value.
 */
public final class ProfileInfoSection {

    private final ViewComponentBase component;
    private final Profile profile;
    private final FieldDispatcher fieldDispatcher;
    /**
     * Null until inflateView sets it.
     */
    private SectionsBinding binding;

    public ProfileInfoSection(ViewComponentBase component, Profile profile, FieldDispatcher fieldDispatcher) {
        this.component = component;
        this.profile = profile;
        this.fieldDispatcher = fieldDispatcher;
    }

    public View inflateView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, so the caller adds the returned root to the parent.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.component_profile_new_info, parent, false);
        new PointsHistoryPanel(component, profile).attach(binding.userPointsWrapper);
        return binding.getRoot();
    }

    /** Shows the given fields in order, each through the presenter its kind gets. */
    public void bindFields(List<? extends NamedValue> fields) {
        ViewGroup list = binding.fieldList1;
        // Clearing first makes each call replace the earlier rows rather than add to them.
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        for (NamedValue field : fields) {
            FieldPresenter<? extends NamedValue> presenter = fieldDispatcher.createPresenter(field);
            // A field the dispatcher gives no presenter for is left out and gets no row.
            if (presenter == null) {
                continue;
            }
            View row = presenter.createView(list.getContext(), inflater, list);
            presenter.bindView(row);
            list.addView(row);
        }
        // Visibility follows the given list, not the rows added: two fields that both lack a
        // presenter keep the list shown with no rows.
        ViewExtensionsKt.setVisibleOrGone(list, !fields.isEmpty());
    }
}
