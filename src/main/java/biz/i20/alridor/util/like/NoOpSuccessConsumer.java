/*
 * Rx success consumer that ignores the ApiResult; toggle uses it so that only its error path acts.
 */
package biz.i20.alridor.util.like;

import io.reactivex.functions.Consumer;

final class NoOpSuccessConsumer implements Consumer<app.user.model.ApiResult> {
    public static final NoOpSuccessConsumer INSTANCE = new NoOpSuccessConsumer();

    NoOpSuccessConsumer() {
    }

    @Override
    public final void accept(app.user.model.ApiResult result) {
    }
}
