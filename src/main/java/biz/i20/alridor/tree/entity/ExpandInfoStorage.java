/*
 * Persists per-entity expanded flags in the "EntityTreeExpandInfoStorage" shared preferences file.
 * The key combines entity type, entity id and the current server instance id, so the same entity
 * under different instances keeps separate state.
 */
package biz.i20.alridor.tree.entity;

import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.data.database.wrapper.EntityWrapper;
import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandInfoStorage extends PreferenceStore {

	private String storageKey(EntityWrapper entity) {
		ZalveroServerInfoStorage instance = ZalveroServerInfoStorage.instance;

		int instanceId = instance.currentInstanceInfo().getId();
		// For example, type "task", id 5 and instance 3 give "PREF_TYPE_task_ID_5_INSTANCE_3".
		return "PREF_TYPE_" + entity.getType() + "_ID_" + entity.getId() + "_INSTANCE_" + instanceId;
	}

	public final boolean isExpanded(EntityWrapper entity) {
		Intrinsics.checkNotNullParameter(entity, "entity");

		// An entity with no stored flag counts as collapsed.
		return PreferenceAccessor.PreferenceAccessorDefaults.getBool(this, storageKey(entity), false, 2, null);
	}

	public final void setExpanded(EntityWrapper entity, boolean isExpanded) {
		Intrinsics.checkNotNullParameter(entity, "entity");
		put(storageKey(entity), isExpanded);
	}

	public ExpandInfoStorage() {
		// Mode 0 opens the file privately; every instance opens the same named file, so a fresh
		// storage created elsewhere reads the flags another one wrote.
		super(ZalveroViewsKt.appContext().getSharedPreferences("EntityTreeExpandInfoStorage", 0));
	}
}
