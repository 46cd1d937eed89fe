/*
 * Maps the result of accepting a meeting to the next step. It ignores the result's content and
 * registers the meeting as an event through the AnyCondition instance created for the given
 * activity. That step's Boolean Single replaces the accept result in the chain.
 */
package biz.i20.alridor.eventtext;

import androidx.appcompat.app.AppCompatActivity;
import biz.i20.alridor.alarm.condition.AnyCondition;
import biz.i20.data.database.wrapper.EntityWrapper;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class AcceptMapper<T, R> implements Function<app.user.model.ApiResult, SingleSource<? extends Boolean>> {
    final AppCompatActivity activity;
    final EntityWrapper meeting;

    AcceptMapper(AppCompatActivity activity, EntityWrapper meeting) {
        this.activity = activity;
        this.meeting = meeting;
    }

    @Override
    public final SingleSource<? extends Boolean> apply(app.user.model.ApiResult result) {
        Intrinsics.checkNotNullParameter(result, "it");
        return AnyCondition.Companion.createForCurrentInstance(this.activity).registerEventAsync(this.meeting);
    }
}
