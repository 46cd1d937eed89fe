/*
 * Profile information screen for one entity. The constructor wraps the component's entity in a
 * Profile and creates a ProfileInfoSection that uses a FieldDispatcher for the current activity.
 * createView delegates inflation to that section. onViewCreated then binds the fields that
 * NonEmptyFieldBuilder builds over the profile's entity from the catalog's field list. The
 * companion creates the component object of type PROFILE_INFORMATION_SECTION that opens this
 * screen.
 */
package biz.i20.alridor.profile.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.loyalty.points.view.ProfileInfoSection;
import biz.i20.alridor.profile.builder.NonEmptyFieldBuilder;
import biz.i20.alridor.profile.ProfileFieldCatalog;
import biz.i20.alridor.form.factory.FieldDispatcher;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.profile.Profile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileSection extends EntityScreen {
    public static final Companion Companion = new Companion(null);

    private final Profile profile;
    private final ProfileInfoSection infoSection;

    public ProfileSection(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        // Built once here and shared by the info section and by onViewCreated.
        profile = new Profile(getComponentObject().getEntity());

        infoSection = new ProfileInfoSection(this, profile, new FieldDispatcher(getCurrentActivity()));
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // Fields are bound only after the base view setup. They are rebuilt from the catalog each
        // time the view is created.
        infoSection.bindFields(new NonEmptyFieldBuilder(profile.getEntity())
                .buildFields(ProfileFieldCatalog.instance.getFieldProvider().getFields()));
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        ProfileInfoSection profileInfoSection = infoSection;
        LayoutInflater v = LayoutInflater.from(ctx);
        Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(ctx)");
        return profileInfoSection.inflateView(ctx, v, parent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ViewComponentObject create(Profile user) {
            Intrinsics.checkNotNullParameter(user, "user");
            // Unlike the points history factory, this passes the profile into the constructor and
            // does not call setEntity.
            ViewComponentObject componentObject = new ViewComponentObject(user);
            componentObject.setType("PROFILE_INFORMATION_SECTION");

            return componentObject;
        }
    }

}
