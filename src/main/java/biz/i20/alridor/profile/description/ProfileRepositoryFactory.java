package biz.i20.alridor.profile.description;

import biz.i20.alridor.saas.AppInstance;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Creates a ProfileRepository for an app instance; the constructor signature passed to the base
 * must match ProfileRepository's constructor.
 */
final class ProfileRepositoryFactory extends k_2
        implements l_2<AppInstance, ProfileRepository> {

    public final static ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

    ProfileRepositoryFactory() {
        super(1,
                ProfileRepository.class,
                "<init>",
                "<init>(Lbiz/i20/alridor/saas/AppInstance;)V",
                0);
    }

    @Override
    public ProfileRepository l(AppInstance appInstance) {
        return new ProfileRepository(appInstance);
    }
}
