/*
 * Zero-argument function returning a new LinkedHashMap on each invoke, so each tracker's tag map
 * is its own and iterates tags in insertion order.
 */
package app.tracking;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SubscriptionMapFactory extends Lambda<Map<String, Disposable>> implements Function0<Map<String, Disposable>> {
    public static final SubscriptionMapFactory instance = new SubscriptionMapFactory();

    SubscriptionMapFactory() {
        super(0);
    }

    @Override
    public final Map<String, Disposable> invoke() {
        return new LinkedHashMap();
    }
}
