/*
 * Base for an item that owns data of type Data and at most one view holder of type VH, and keeps
 * the holder's visibility in line with isDisplayable for the current data. The holder is created
 * lazily by getOrCreateViewHolder or supplied through attachViewHolder, and setData re-checks
 * visibility whenever a holder exists.
 */
package biz.i20.alridor.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.attach.Event;

import kotlin.jvm.internal.Intrinsics;

public abstract class DisplayItem<Data, VH extends BaseViewHolder>{
    private Data data;
    private VH viewHolder;

    public DisplayItem(){
    }

    // Entry point for isDisplayable with its default argument (the current data)
    public static boolean isDisplayable$default(DisplayItem item, Object data, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isDisplayable");
        }
        // Bit 1 of mask means the data argument was left out, so the current data is used;
        // requireData then throws if no data is set.
        return item.isDisplayable((mask & 1) != 0 ? item.requireData() : data);
    }

    public final void attachViewHolder(VH view){
        // Unlike getOrCreateViewHolder, this does not apply isDisplayable, so visibility changes
        // only at the next setData.
        viewHolder = view;
        onViewHolderBound(view);
    }

    protected abstract VH createViewHolder(Context context, ViewGroup parent);

    public boolean isDisplayable(Data data) {
        return true;
    }

    public void onEvent(Event eventObject) {

    }

    public final Data getData() {
        return data;
    }

    protected void onViewHolderBound(VH view){

    }

    public final VH getViewHolder() {
        return viewHolder;
    }

    public VH getOrCreateViewHolder(Context context, ViewGroup parent){
        VH viewHolder = this.viewHolder;
        // Visibility is set only when data exists; with null data the new holder keeps its default
        // visibility.
        if(viewHolder == null){
            viewHolder = createViewHolder(context, parent);
            onViewHolderBound(viewHolder);
            this.viewHolder = viewHolder;
            final Data data = this.data;
            if(data != null){
                viewHolder.setViewVisible(isDisplayable(data));
            }
        }
        return viewHolder;
    }

    public final Data requireData(){
        Data data = this.data;
        if(data == null){
            throw new RuntimeException("Data is not specified");
        }else{
            return data;
        }
    }

    public final VH requireViewHolder(){
        VH viewHolder = this.viewHolder;
        // Throws a NullPointerException when no holder exists yet.
        Intrinsics.checkNotNull(viewHolder);
        return viewHolder;
    }

    public void setData(Data value) {
        data = value;
        VH viewHolder = this.viewHolder;
        if(viewHolder != null){
            // isDisplayable receives the new value, which may be null.
            viewHolder.setViewVisible(isDisplayable(value));
        }
    }
}
