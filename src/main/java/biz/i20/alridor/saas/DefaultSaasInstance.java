/*
 * Concrete app instance that keeps all base behaviour, built from the given instance info.
 */
package biz.i20.alridor.saas;

import biz.i20.alridor.saas.instance.ZalveroInstance;

public final class DefaultSaasInstance extends AppInstance {
    public DefaultSaasInstance(ZalveroInstance zalveroInstanceInfo) {
        super(zalveroInstanceInfo);
    }


}
