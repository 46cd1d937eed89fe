/*
 * Holds the separator's view and nothing else, since the separator has no data to bind.
 */
package biz.i20.alridor.filter.separator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SeparatorViewHolder extends RecyclerView.ViewHolder {
   public SeparatorViewHolder(View itemView) {
      super(itemView);
   }
}
