/*
 * Shows an about page as a synopsis component wrapped in a layout that also has a footer. The
 * entity is chosen from three sources in order. First is a stored static entity found by the
 * component's "about" id, or by the settings' about id when that id is not positive. Next is a
 * static entity imported from JSON saved in info-menu prefs. Last is the base class's pick from
 * the given list. createView nests the base view inside the text container, and onViewCreated
 * binds the footer presenter to the footer view.
 */
package biz.i20.alridor.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.data.realm.TypedRealmStore;
import app.ui.base.ViewPresenter;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.SynopsisComponent;
import biz.i20.alridor.instancemenu.prefs.InfoMenuPrefs;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public final class AboutItem extends SynopsisComponent {
    /**
     * Created when the item is constructed, with the current activity, so it exists before
     * onViewCreated binds it.
     */
    private final AboutFooterPresenter footerPresenter = new AboutFooterPresenter(getCurrentActivity());

    public AboutItem(ViewComponentObject obj, Component component) {
        super(obj, component);
    }

    private final EntityWrapper buildAboutEntity() {
        Integer aboutId = getViewComponentObject().getInt("about");
        // Zero or negative ids count as unset; for example, an id of 0 falls back to the settings
        // about id.
        boolean selectedId = aboutId.intValue() > 0;
        if (!(selectedId)) {
            aboutId = null;
        }
        int aboutStaticId = aboutId != null ? aboutId.intValue() : SettingsManager.Companion.getInstance().getAbout();
        // A null result here makes pickEntity fall back to the JSON saved in prefs.
        return new TypedRealmStore(null, 1, null).findMappedByTypeAndId("static", aboutStaticId);
    }

    private final EntityWrapper buildStaticEntity() {
        JsonObject jsonObject = null;
        String json = new InfoMenuPrefs().getAboutStaticJson();//Preferences
        if ((json != null)) {
            jsonObject = new Gson().fromJson(json, JsonObject.class);//Gson
        }
        if ((jsonObject != null)) {
            // If the saved JSON is missing or the import returns no profile, the method returns
            // null and the base pick is used.
            Profile profile = EntityImporter.importEntity(EntityImporter.Companion.getInstance(), "static", jsonObject, false, 4, null);//Entity Importer
            if ((profile != null)) {
                return new EntityWrapper(profile);//Entity Wrapper
            }
        }
        return null;
    }

    @Override
    protected EntityWrapper pickEntity(List<EntityWrapper> entities) {
        EntityWrapper entityWrapper = buildAboutEntity();
        if (entityWrapper == null) {
            entityWrapper = buildStaticEntity();
        }
        return entityWrapper == null ? super.pickEntity(entities) : entityWrapper;
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        ViewPresenter viewPresenter = this.footerPresenter;
        View view = v.findViewById(ViewIds.footer);
        viewPresenter.bindView(view);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        View inflate = LayoutInflater.from(ctx).inflate(LayoutIds.view_about_component, parent, false);
        // The base view is created with the text container as its parent and then added to that
        // container explicitly.
        View componentView = super.createView(ctx, (FrameLayout) inflate.findViewById(ViewIds.text_container));
        ((FrameLayout) inflate.findViewById(ViewIds.text_container)).addView(componentView);

        return inflate;
    }
}
