/*
 * Wraps an account entity as a menu node. Most of its fields are kotlin Lazy delegates, and each
 * one is filled by a small getter class on its first read and kept afterwards. The place value
 * depends on the image id, so resolving the place also caches the image. The two badge flags and
 * hasMenuItems are worked out again on every call, and toString joins the name, the child check
 * and those flags through Companion.describe.
 */
package biz.i20.data.database.d.q.account;

import app.access.RealmEntityStore;

import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.catalog.EntityWrapper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountItem extends EntityWrapper<AccountItem> {
    public static final Companion Companion = new Companion(null);
    /**
     * LazyKt.lazy with no mode given is synchronized, so each supplier runs at most once, even if
     * the first reads come from several threads. After that, changes to the entity are not
     * reflected.
     */
    private final Lazy eventCount$delegate;
    private final Lazy image$delegate;
    private final Lazy menuItems$delegate;
    private final Lazy name$delegate;
    private final Lazy place$delegate;

    public AccountItem(biz.i20.data.database.wrapper.EntityWrapper entityWrapper) {
        super(entityWrapper, AccountConstructor.INSTANCE);
        Intrinsics.checkNotNullParameter(entityWrapper, "entity");
        this.name$delegate = LazyKt.lazy(new NameGetter(entityWrapper));
        this.menuItems$delegate = LazyKt.lazy(new MenuList(entityWrapper));
        this.eventCount$delegate = LazyKt.lazy(new EventCountGetter(entityWrapper));
        this.image$delegate = LazyKt.lazy(new ImageGetter(entityWrapper));
        // looks up the stored entity for this item's image id
        final class PlaceLookup extends Lambda<biz.i20.data.database.wrapper.EntityWrapper> implements Function0<biz.i20.data.database.wrapper.EntityWrapper> {
            PlaceLookup() {
                super(0);
            }

            @Override
            public final biz.i20.data.database.wrapper.EntityWrapper invoke() {
                return RealmEntityStore.Companion.findImage(getImage());
            }
        }
        // Its supplier calls getImage(), so the first getPlace() also computes and caches the
        // image id before the store lookup runs.
        this.place$delegate = LazyKt.lazy(new PlaceLookup());
    }

    public final biz.i20.data.database.wrapper.EntityWrapper getPlace() {
        return (biz.i20.data.database.wrapper.EntityWrapper) this.place$delegate.getValue();
    }

    public final Integer getImage() {
        return (Integer) this.image$delegate.getValue();
    }

    public final String getName() {
        return (String) this.name$delegate.getValue();
    }

    public final int getEventCount() {
        return ((Number) this.eventCount$delegate.getValue()).intValue();
    }

    public final boolean isShowEventCounter() {
        // This is read through ParamsViewModel on every call rather than cached in a Lazy field,
        // unlike the name and image.
        return ParamsViewModel.getBoolean$default(getEntity(), "showEventCounter", false, 2, null);
    }

    public final boolean hasMenuItems() {
        // Uses the inherited getAll(), and is true when that collection has at least one element.
        return !getAll().isEmpty();
    }

    @Override
    public String toString() {
        // For example, name "Home" with children and both badge flags true gives "Home expandable
        // badge=messages".
        return Companion.describe(getName(), hasMenuItems(), isMessagesCountDisplayed(), isShowEventCounter());
    }

    public final boolean isMessagesCountDisplayed() {
        return ParamsViewModel.getBoolean$default(getEntity(), "isMessagesCountDisplayed", false, 2, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * First appends " expandable" when hasChildren is true, then adds at most one badge. The
         * messages badge wins, so the events badge only shows when hasMessagesBadge is false. For
         * example, ("Inbox", false, false, true) returns "Inbox badge=events".
         */
        public final String describe(String name, boolean hasChildren, boolean hasMessagesBadge, boolean hasEventsBadge) {
            // A null name, such as a missing account name passed in by toString, throws here.
            Intrinsics.checkNotNullParameter(name, "name");
            if (hasChildren) {
                name = name + " expandable";
            }
            if (hasMessagesBadge) {
                StringBuilder sb = new StringBuilder();
                sb.append(name);
                sb.append(" badge=messages");
                return sb.toString();
            } else if (!hasEventsBadge) {
                return name;
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(name);
                sb2.append(" badge=events");
                return sb2.toString();
            }
        }
    }

}
