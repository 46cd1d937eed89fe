/*
 * Only wraps the row view; ModelItem does all of its work through the component.
 */
package biz.i20.alridor.a0.c.b.c1.g.b.c.items.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ModelViewHolder extends RecyclerView.ViewHolder {


    public ModelViewHolder(View itemView) {
        super(itemView);

    }
}
