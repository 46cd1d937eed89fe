/*
 * Separates inflating a holder's view from wrapping it in a holder; createHolder chains the two,
 * while ViewPresenter.bindView uses only the wrapping step.
 */
package app.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewBinder<V extends BaseViewHolder> {
    public final V createHolder(Context context, ViewGroup viewGroup) {
        return holderFromView(inflateView(context, viewGroup));
    }

    public abstract V holderFromView(View view);

    public abstract View inflateView(Context context, ViewGroup viewGroup);
}
