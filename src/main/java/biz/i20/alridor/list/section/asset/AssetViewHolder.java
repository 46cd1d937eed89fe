/*
 * Wraps an asset row's root view for the asset list; AssetItem renders into that item view through
 * its model, and AssetClickListener uses it to attach clicks.
 */
package biz.i20.alridor.list.section.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.ViewIds;

import org.jetbrains.annotations.NotNull;

/**
 * A ViewHolder for AssetItem
 */
public final class AssetViewHolder extends RecyclerView.ViewHolder {


    public AssetViewHolder(@NotNull View itemView) {
        super(itemView);
        ImageView icon = (ImageView) itemView.findViewById(ViewIds.icon);


        TextView title = (TextView) itemView.findViewById(ViewIds.title);


    }

}
