/*
 * Routes taps on a list row's button to a callback that takes the row's model id. onBind picks the
 * button out of a ButtonViewHolder so FastAdapter attaches its click listener there. onClick then
 * passes the clicked ButtonItem's model id to the stored function.
 */
package biz.i20.alridor.ng.engine.component.access.button;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Simple click hook for ButtonItem */
public final class ButtonClickHook extends ClickEventHook<ButtonItem> {

    private final Function1<? super String, Unit> onClick;

    public ButtonClickHook(Function1<? super String, Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        // Holders of any other type return null, so no click listener is attached for them.
        if(viewHolder instanceof ButtonViewHolder) {
            return ((ButtonViewHolder)viewHolder).getButton();
        }
        return null;
    }

    @Override
    public void onClick(View v, int position, FastAdapter<ButtonItem> fastAdapter, ButtonItem item) {
        onClick.invoke(item.getModel().getId());
    }
}
