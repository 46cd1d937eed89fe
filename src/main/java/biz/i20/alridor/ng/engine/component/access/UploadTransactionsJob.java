/*
 * Background job that uploads every AccessTransaction not yet SENT and records the outcome for
 * each one. onRunJob marks the batch PENDING and submits it in one synchronous call. Transactions
 * without a server error are then marked SENT and the rest NOT_SENT. The job asks to be
 * rescheduled when anything failed or the call threw. It succeeds when nothing was left to send or
 * the server accepted everything.
 */
package biz.i20.alridor.ng.engine.component.access;

import java.util.ArrayList;
import java.util.List;

import biz.i20.alridor.network.UploadTransactionError;
import biz.i20.alridor.network.UploadTransactionsResponse;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class UploadTransactionsJob extends Job {
    public static final Companion companion = new Companion(null);
    public static final String TAG = "UploadTransactionsJob";
    private final AccessInteractor accessInteractor;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns only a builder for an immediate run under this job's tag; the caller still has
         * to build and schedule it.
         */
        public final JobRequest.Builder scheduleNow() {
            JobRequest.Builder builder = new JobRequest.Builder("UploadTransactionsJob").startNow();
            return builder;
        }
    }

    public UploadTransactionsJob(AccessInteractor accessInteractor) {
        this.accessInteractor = accessInteractor;
    }

    /**
     * With bit 1 set in mask, the interactor argument is ignored and
     * AccessInteractor.Companion.getCurrent() is used instead.
     */
    public UploadTransactionsJob(AccessInteractor accessInteractor, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? AccessInteractor.Companion.getCurrent() : accessInteractor);
    }

    @Override
    protected Job.Result onRunJob(Job.Params params) {
        Iterable<AccessTransaction> transactions = this.accessInteractor.getTransactions();
        List<AccessTransaction> list = new ArrayList<>();
        for (AccessTransaction next : transactions) {
            if (next.getStatus() != TransactionStatus.SENT) {
                list.add(next);
            }
        }
        if (!list.isEmpty()) {
            // Marked PENDING before the request. If the call throws they stay PENDING, which is
            // not SENT, so the next run picks them up again.
            this.accessInteractor.updateStatus(list, TransactionStatus.PENDING);
            try {
                // execute() runs the request on the job's thread. A null body fails checkNotNull
                // and lands in the catch below, like any network error.
                UploadTransactionsResponse uploadTransactionsResponse = this.accessInteractor.getApi().submitTransactions(list).execute().body();
                Intrinsics.checkNotNull(uploadTransactionsResponse);
                List<AccessTransaction> sent = new ArrayList<>();
                for (AccessTransaction accessTransaction : list) {
                    List<UploadTransactionError> errors = uploadTransactionsResponse.getErrors();
                    // a transaction counts as sent unless the server reported an error for its uuid
                    boolean failed = false;
                    if (errors != null && !errors.isEmpty()) {
                        for (UploadTransactionError error : errors) {
                            if (Intrinsics.areEqual(error.getUuid(), accessTransaction.getUuid())) {
                                failed = true;
                                break;
                            }
                        }
                    }
                    if (!failed) {
                        sent.add(accessTransaction);
                    }
                }
                // minus compares with equals, that is by uuid. For example, with 3 transactions
                // and a server error for one uuid, 2 become SENT, 1 becomes NOT_SENT and the job
                // returns RESCHEDULE.
                List<AccessTransaction> notSent = CollectionsKt.minus(list, sent);
                this.accessInteractor.updateStatus(sent, TransactionStatus.SENT);
                Job.Result result;
                if (notSent.isEmpty()) {
                    result = Job.Result.SUCCESS;
                } else {
                    this.accessInteractor.updateStatus(notSent, TransactionStatus.NOT_SENT);
                    result = Job.Result.RESCHEDULE;
                }
                return result;
            } catch (Exception e) {
                Timber.e(e);
                return Job.Result.RESCHEDULE;
            }
        }
        // Nothing was unsent, so the job succeeds without a network call.
        return Job.Result.SUCCESS;
    }
}
