/*
 * A RecyclerView adapter that shows a list of FiregramLabel items, each row inflated from a chosen
 * layout and filled by LabelViewHolder. A click on a row passes that row's label to the
 * OnLabelSelectedListener, if one is set. setLabels replaces the whole list and redraws every row.
 */
package biz.i20.fire_android.widget.firegram.labelbar.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import biz.talretix.fire_android.LayoutIds;
import biz.i20.fire_android.widget.firegram.labelbar.picker.LabelBarViewModel.OnLabelSelectedListener;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;

import java.util.ArrayList;
import java.util.List;

public class LabelBarAdapter extends RecyclerView.Adapter<LabelViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setLabels is called. The list given to setLabels is
     * kept by reference.
     */
    private List<FiregramLabel> labels = new ArrayList<>();
    private int layoutResId;
    private OnLabelSelectedListener listener;


    public LabelBarAdapter() {
        this(LayoutIds.view_label_list_item);
    }

    public LabelBarAdapter(int layoutId){
        this.layoutResId = layoutId;
    }

    private FiregramLabel getLabel(int position) {
        return labels.get(position);
    }

    private void onItemClicked(FiregramLabel label, View v) {
        // The check is needed because listener stays null until setOnItemClickListener is called.
        if (listener != null) {
            listener.onLabelSelected(label);
        }
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        final FiregramLabel label = getLabel(position);
        holder.bind(label);
        // The click listener is replaced on each bind, so a recycled view reports the label it
        // currently shows.
        holder.itemView.setOnClickListener(v -> onItemClicked(label, v));
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Passing false lets RecyclerView attach the row itself; the parent is used only to
        // resolve layout params.
        return new LabelViewHolder(inflater.inflate(layoutResId, viewGroup, false));
    }

    public void setLabels(List<FiregramLabel> labels){
        this.labels = labels;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnLabelSelectedListener listener) {
        // Null is turned into a no-op lambda, so after this call listener is never null.
        this.listener = listener == null ? i -> {
        } : listener;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }
}
