/*
 * Keeps page view models in a static HashMap keyed by int id and shared by all callers.
 * Registering an existing id replaces its model; getModel returns null for unknown ids or after
 * clearModels.
 */
package app.store;

import biz.i20.data.database.wrapper.PageViewModel;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ModelRegistry {
    public static final ModelRegistry instance = new ModelRegistry();
    private static final Map<Integer, PageViewModel<?, ?>> models = new HashMap();

    private ModelRegistry() {
    }

    public final void clearModels() {
        models.clear();
    }

    public final PageViewModel<?, ?> getModel(int id) {
        return models.get(Integer.valueOf(id));
    }

    public final void registerModel(int id, PageViewModel<?, ?> obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        models.put(Integer.valueOf(id), obj);
    }
}
