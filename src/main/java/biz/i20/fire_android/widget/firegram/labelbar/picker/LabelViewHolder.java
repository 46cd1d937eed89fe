/*
 * Holds the time text and icon views of one label row and fills them from a FiregramLabel. bind
 * formats the label's time with a pattern chosen by TimeFormatter.patternForDuration and loads the
 * label's icon into the row's ImageView with Glide.
 */
package biz.i20.fire_android.widget.firegram.labelbar.picker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.time.TimeFormatter;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class LabelViewHolder extends RecyclerView.ViewHolder{

    private final ImageView iconView;
    private final TextView timeView;

    public LabelViewHolder(View root) {
        super(root);
        // Both views are looked up once per holder, so bind does no view search on each recycle.
        TextView timeText = root.findViewById(ViewIds.label_time);
        this.timeView = timeText;
        ImageView iconImage = root.findViewById(ViewIds.label_icon);
        this.iconView = iconImage;
    }

    public final void bind(FiregramLabel label) {
        long time = label.getTime();
        AppUtils timeUtils = AppUtils.instance;
        // The pattern is chosen from the same time value it will format.
        String pattern = TimeFormatter.patternForDuration(time);
        String timeLabel = timeUtils.formatTime(time, pattern);
        this.timeView.setText(timeLabel);
        View view = this.itemView;
        Context context = view.getContext();
        // Glide ties the request to the context's lifecycle. Loading into iconView replaces any
        // earlier request for that view, so a recycled row does not show a stale icon.
        RequestManager requestManager = Glide.with(context);
        requestManager.load(label.getIcon(context)).into(this.iconView);
    }

}
