/*
 * Function object bound to a replay subject's onNext method, letting a one-argument callback push
 * each video list response into the subject; SynopsesPagedLoader wraps it in OnNextConsumerAdapter
 * as its success handler.
 */
package biz.i20.alridor.stream;

import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.video.model.Video;

import io.reactivex.subjects.ReplaySubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class SubjectOnNext extends TypedFunctionReference<Unit> implements Function1<ListResponse<Video>, Unit> {
    SubjectOnNext(ReplaySubject subject) {
        super(1, subject, ReplaySubject.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Unit invoke(ListResponse<Video> listResponse) {
        forwardNext(listResponse);
        return Unit.INSTANCE;
    }

    /**
     * Casts the stored receiver back to the subject given at construction.
     */
    public final void forwardNext(ListResponse<Video> listResponse) {
        ((ReplaySubject) this.receiver).onNext(listResponse);
    }
}
