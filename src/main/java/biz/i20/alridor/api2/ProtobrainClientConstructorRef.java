package biz.i20.alridor.api2;

import biz.i20.alridor.saas.AppInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/**
 * Reference to the {@link ProtobrainClient} constructor, used as the factory of its instance cache.
 */
final class ProtobrainClientConstructorRef extends TypedFunctionReference<ProtobrainClient> implements Function1<AppInstance, ProtobrainClient> {

    /**
     * One shared, stateless instance serves every cache that needs it.
     */
    public static final ProtobrainClientConstructorRef INSTANCE = new ProtobrainClientConstructorRef();

    ProtobrainClientConstructorRef() {
        // Arity 1 and the constructor signature identify this as a reference to
        // ProtobrainClient(AppInstance).
        super(1, ProtobrainClient.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
    }

    @Override
    public final ProtobrainClient invoke(AppInstance zalveroInstance) {
        return new ProtobrainClient(zalveroInstance);
    }
}
