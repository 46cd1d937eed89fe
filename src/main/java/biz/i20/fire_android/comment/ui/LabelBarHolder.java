package biz.i20.fire_android.comment.ui;

import android.content.Context;

import java.util.List;

import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;

/**
 * The label bar of a comment section: the act's labels on its time line, a tap on one or on a
 * cluster going to the player's listeners. The bar itself is made when the section is bound.
 */
public final class LabelBarHolder {
    private final LabelContainer.LabelClickListener labelClickListener;
    private final LabelContainer.ClusterClickListener clusterClickListener;
    private LabelContainer bar;

    public LabelBarHolder(LabelContainer.LabelClickListener labelClickListener,
                          LabelContainer.ClusterClickListener clusterClickListener) {
        this.labelClickListener = labelClickListener;
        this.clusterClickListener = clusterClickListener;
    }

    public LabelContainer createBar(Context context) {
        bar = new LabelContainer(context, null);
        if (labelClickListener != null) bar.setOnLabelClickListener(labelClickListener);
        if (clusterClickListener != null) bar.setOnClusterClickListener(clusterClickListener);
        return bar;
    }

    public LabelContainer getBar() {
        return bar;
    }

    public void setDuration(long durationMillis) {
        if (bar != null) bar.setDuration(durationMillis);
    }

    public void setPassed(long passedMillis) {
        if (bar != null) bar.setPassed(passedMillis);
    }

    public void setLabels(List<FiregramLabel> labels) {
        if (bar != null) bar.setLabels(labels);
    }

    public void addLabel(FiregramLabel label) {
        if (bar != null) bar.addLabel(label);
    }
}
