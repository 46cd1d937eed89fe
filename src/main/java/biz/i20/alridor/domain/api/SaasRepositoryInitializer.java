/*
 * Supplies the single SaasRepository for the lazy holder, built from the app context and the
 * default server URL as read at that moment; because the result is cached, later URL changes do
 * not reach it.
 */
package biz.i20.alridor.domain.api;

import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.config.KeysPreferences;

import kotlin.jvm.internal.Lambda;

final class SaasRepositoryInitializer extends Lambda<SaasRepository> implements kotlin.jvm.functions.Function0<SaasRepository> {
    public static final SaasRepositoryInitializer INSTANCE = new SaasRepositoryInitializer();

    SaasRepositoryInitializer() {
        super(0);
    }

    @Override
    public final SaasRepository invoke() {
        return new SaasRepository(ZalveroViewsKt.getAppContext(), KeysPreferences.INSTANCE.getDefaultServerUrl(), null);
    }
}
