/*
 * Builds a ProfileRepository from an AppInstance. The shared INSTANCE is what
 * ProfileRepository.Companion hands to AppInstanceCache, so repositories obtained through the
 * companion are created here.
 */
package biz.i20.alridor.profile.description;

import biz.i20.alridor.saas.AppInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ProfileRepositoryFactory extends TypedFunctionReference<ProfileRepository>
        implements Function1<AppInstance, ProfileRepository> {

    public final static ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

    ProfileRepositoryFactory() {
        // Describes the referenced target as ProfileRepository's constructor taking an
        // AppInstance.
        super(1,
                ProfileRepository.class,
                "<init>",
                "<init>(Lbiz/i20/alridor/saas/AppInstance;)V",
                0);
    }

    @Override
    public ProfileRepository invoke(AppInstance appInstance) {
        return new ProfileRepository(appInstance);
    }
}
