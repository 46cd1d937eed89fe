package biz.i20.alridor.ng.engine.component.access.button;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Simple ViewHolder for an item with a Button on it */
public final class ButtonViewHolder extends RecyclerView.ViewHolder {

    /**
     * This is the view that ButtonClickHook binds its click listener to.
     */
    private final Button button;

    /**
     * The button is passed in rather than looked up, so it should belong to itemView.
     */
    public ButtonViewHolder(@NonNull View itemView, Button btn) {
        super(itemView);
        button = btn;
    }

    public final Button getButton() {
        return button;
    }
}
