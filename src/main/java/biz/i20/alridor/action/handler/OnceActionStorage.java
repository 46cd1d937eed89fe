/*
 * Records in shared preferences, obtained for the given AppInstance, which once actions have
 * already been shown. Each key combines the app instance id with the parent screen, the menu item
 * whose header points at that parent, and the target screen, so one action is tracked separately
 * in each context. markShown writes true only for once actions, and wasShown reads false for any
 * key not yet written. Companion hands out storages through an AppInstanceCache built with
 * Creator.
 */
package biz.i20.alridor.action.handler;

import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;

import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ScreenMenuLoader;
import biz.i20.alridor.util.cache2.AppInstanceCache;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.BaseViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OnceActionStorage extends PreferenceStore {
    public static final Companion Companion = new OnceActionStorage.Companion((DefaultConstructorMarker) null);
    private final AppInstance appInstance;

    public OnceActionStorage(AppInstance appInstance) {
        super(AppUtils.INSTANCE.getSharedPreferences("OnceActionStorage", appInstance));
        this.appInstance = appInstance;
    }

    // Joins the known ids of the instance, parent menu, parent screen and target screen.
    private final String buildKey(ScreenModel screen, ActionViewModel action) {
        int instanceId = this.appInstance.getInfo().getId();
        Integer parentId = screen != null ? screen.getVersion() : null;
        BaseViewModel parent = this.findMatchingItem(parentId);
        Number parentMenuId = parent != null ? parent.getVersion() : null;
        BaseViewModel target = action.getArgs();
        Number targetId = target != null ? target.getVersion() : null;
        // Absent ids drop their part. Example: instance 5, a parent screen of version 12 matching
        // a menu item of version 3, and a target of version 40 give "instanceId=5, parentMenuId=3,
        // parentId=12, targetId=40". With no parent screen, the menu lookup also returns null and
        // the key is "instanceId=5, targetId=40".
        String[] candidates = new String[]{"instanceId=" + instanceId,
                parentMenuId != null ? "parentMenuId=" + parentMenuId.intValue() : null,
                parentId != null ? "parentId=" + parentId.intValue() : null,
                targetId != null ? "targetId=" + targetId.intValue() : null};
        List<String> parts = new ArrayList<>();
        for (String part : candidates) {
            if (part != null) {
                parts.add(part);
            }
        }
        return String.join(", ", parts);
    }

    private final EntityWrapper findMatchingItem(Integer id) {
        Object match = null;
        // A null or zero id never matches. Otherwise the first menu item whose header args version
        // equals the id is returned. Items without a header or args compare as null and are passed
        // over, and null comes back when no item matches.
        if (id != null && id != 0) {
            Iterator iterator = ScreenMenuLoader.instance.getMenuItems().iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                EntityWrapper item = (EntityWrapper) element;
                ActionViewModel header = item.getHeader();
                BaseViewModel headerArgs = header != null ? header.getArgs() : null;
                Integer headerId = headerArgs != null ? headerArgs.getVersion() : null;
                if (Objects.equals(headerId, id)) {
                    match = element;
                    break;
                }
            }
            return (EntityWrapper) match;
        } else {
            return null;
        }
    }

    public final boolean wasShown(ScreenModel screen, ActionViewModel action) {
        // A missing key reads as false, so an action that was never marked counts as not shown.
        return PreferenceAccessor.PreferenceAccessorDefaults.getBool(this, this.buildKey(screen, action), false, 2, (Object) null);
    }

    public final void markShown(ScreenModel screen, ActionViewModel action) {
        // Actions that are not once actions are never recorded here.
        if (action.isOnceAction()) {
            this.put(this.buildKey(screen, action), Boolean.TRUE);
        }
    }

    /**
     * Per-instance access point; Creator supplies the factory the cache uses to build each
     * storage.
     */
    public static final class Companion extends AppInstanceCache<OnceActionStorage> {
        private Companion() {
            super(Creator.INSTANCE);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
