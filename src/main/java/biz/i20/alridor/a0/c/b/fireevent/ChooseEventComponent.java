/*
 * Shows a choice view bound to itself and reacts to two actions. Starting the choice navigates
 * with replaceWithFormat. Confirming records the component entity's id as the fire event id in
 * FireAchievements, then navigates with replaceWithEntity for that entity.
 */
package biz.i20.alridor.a0.c.b.fireevent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.SelectionBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.session.FireAchievements;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

public final class ChooseEventComponent extends ViewComponentBase {
    public ChooseEventComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        SelectionBinding binding = (SelectionBinding)
                DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_fire_event_choose, parent, false);
        binding.setSelection(this);
        return binding.getRoot();
    }

    public final void onChooseStart() {
        executeAction(NavigationActions.instance.replaceWithFormat());
    }

    public final void onChooseConfirm() {
        EntityWrapper entity = getComponentObject().getEntity();
        // The id is stored before navigating. NextEventComponent.createView reads it back through
        // getFireEventId as the current event id.
        FireAchievements.Factory.getInstance().setFireEventId(entity.getId());

        executeAction(NavigationActions.instance.replaceWithEntity(entity));
    }
}
