/*
 * Wraps a points transaction entity and exposes its user id, tid, points, description and date
 * through fields that are read lazily and cached. The "date" key is read in two ways, once as an
 * integer and once as a ZonedDateTime through the entity's own conversion. Each of these is cached
 * separately on its first access.
 */
package biz.i20.data.database.profile;

import biz.i20.data.database.catalog.EntityWrapper;
import kotlin.Lazy;
import kotlin.LazyKt;

import org.threeten.bp.ZonedDateTime;

public final class TransactionRecord extends EntityWrapper<TransactionRecord> {

    private final Lazy<Integer> approverUid;
    private final Lazy<ZonedDateTime> date;
    private final Lazy<Integer> dateValue;
    private final Lazy<String> description;
    private final Lazy<Integer> points;
    private final Lazy<Integer> tid;
    private final Lazy<Integer> txnId;
    private final Lazy<Integer> userId;

    public TransactionRecord(biz.i20.data.database.wrapper.EntityWrapper entity) {
        super(entity, other -> new TransactionRecord(other));
        this.txnId = LazyKt.lazy(() -> entity.getInt("txn_id"));
        this.userId = LazyKt.lazy(() -> entity.getInt("USER_ID"));
        this.tid = LazyKt.lazy(() -> entity.getInt("tid"));
        this.approverUid = LazyKt.lazy(() -> entity.getInt("approver_uid"));
        this.points = LazyKt.lazy(() -> entity.getInt("points"));
        this.dateValue = LazyKt.lazy(() -> entity.getInt("date"));
        // Uses the same "date" key as dateValue, but the two caches are separate, so reading one
        // never computes the other.
        this.date = LazyKt.lazy(() -> entity.getZonedDateTime("date"));
        this.description = LazyKt.lazy(() -> entity.getString("description"));
    }

    /**
     * The conversion runs once. Later calls return the same cached ZonedDateTime object.
     */
    public final ZonedDateTime getDate() {
        return date.getValue();
    }

    public final String getDescription() {
        return description.getValue();
    }

    /**
     * Unboxes the cached Integer on every call; only the first call reads the entity.
     */
    public final int getPoints() {
        return points.getValue();
    }

    public final int getTid() {
        return tid.getValue();
    }

    public final int getUserId() {
        return userId.getValue();
    }

}
