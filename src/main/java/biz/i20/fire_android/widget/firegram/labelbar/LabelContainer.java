/*
 * Shows timeline labels as clickable markers along a strip, placed by each label's time over the
 * duration. A change to the labels, duration, offset or measured size reclusters the labels with
 * LabelClusterer, builds one LabelMarker per cluster and re-records the markers into a cached
 * Picture that onDraw replays. The layout editor draws the markers directly from sample data
 * instead. A touch selects a marker on down and reports a click to a listener on up. setPassed
 * lets each marker update its opacity for the passed time.
 */
package biz.i20.fire_android.widget.firegram.labelbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import biz.talretix.fire_android.DimenRes;
import biz.talretix.fire_android.StyleableRes;
import biz.i20.fire_android.widget.firegram.PassableView;
import biz.i20.fire_android.widget.firegram.model.Cluster;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LabelContainer extends View implements PassableView {
    public interface ClusterClickListener {
        void onClusterClick(Cluster<FiregramLabel> cluster);
    }
    public interface LabelClickListener {
        void onLabelClick(FiregramLabel label, float relativePosition);
    }
    private long duration;
    private long offset = 0;
    private long passed;
    private final List<FiregramLabel> labels = new ArrayList<>();
    private List<LabelMarker> markers = new ArrayList<>();
    /**
     * A recorded drawing of all markers, replayed by onDraw outside edit mode and rebuilt by
     * refreshPicture after any marker change.
     */
    private Picture cachedPicture;
    private LabelClickListener labelClickListener;
    private ClusterClickListener clusterClickListener;
    /**
     * Read from the cluster_text_style attribute and passed to each marker: 0 gives dark count
     * text, and any other value gives light text.
     */
    private final int clusterTextStyle;

    public LabelContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.LabelContainer, 0, 0);
        clusterTextStyle = a.getInt(StyleableRes.LabelContainer_cluster_text_style, 0);

        // In the layout editor, sample labels over a span of 10000 with 5000 passed make labels up
        // to 5000 draw at full opacity and later ones at half.
        if (isInEditMode()) {
            long exampleDuration = 10000;
            duration = exampleDuration;
            int[] examplePositions = {0, 4000, 5000, 6000, 8000, 10000};
            List<FiregramLabel> exampleLabels = new ArrayList<>();
            for (int examplePosition : examplePositions) {
                exampleLabels.add(new FiregramLabel(examplePosition));
            }
            setLabels(exampleLabels);
            setPassed(5000);
        }

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        a.recycle();
    }

    private void clusterLabels(List<FiregramLabel> fts) {
        // Without a width or duration no positions can be computed, so the previous markers stay,
        // but the layout and picture are still refreshed.
        if (getMeasuredWidth() > 0 && duration > 0) {
            long threshold = computeClusterThreshold();

            LabelClusterer labelClusterer = new LabelClusterer(threshold);
            List<? extends Cluster<FiregramLabel>> clusters = labelClusterer.cluster(fts);

            setMarkers(createMarkers(clusters));
        }

        requestLayout();
        refreshPicture();
    }

    /**
     * Turns three quarters of a marker's diameter in pixels into a time span. For example, radius
     * 16 gives 32 and then 24 px; with duration 10000 over 800 px the threshold is 10000*24/800 =
     * 300, using integer division.
     */
    private long computeClusterThreshold() {
        int sizeX = 2 * getResources().getDimensionPixelSize(DimenRes.user_label_radius);
        int maxSizeX = sizeX * 3 / 4;
        return (duration * maxSizeX) / getMeasuredWidth();
    }

    private LabelMarker createMarker(Cluster<FiregramLabel> cluster) {
        LabelMarker labelMarker = new LabelMarker(
                getContext(),
                this,
                cluster,
                clusterTextStyle,
                isInEditMode()
        );
        labelMarker.updatePassed(passed);
        return labelMarker;
    }

    private List<LabelMarker> createMarkers(List<? extends Cluster<FiregramLabel>> clusters) {
        List<LabelMarker> ms = new ArrayList<>();
        for (Cluster<FiregramLabel> cluster : clusters) {
            ms.add(createMarker(cluster));
        }
        return ms;
    }

    private Picture renderPicture() {
        Picture pic = new Picture();
        Canvas canvas = pic.beginRecording(getMeasuredWidth(), getMeasuredHeight());
        drawMarkers(canvas);
        pic.endRecording();
        return pic;
    }

    private void drawMarkers(Canvas canvas) {
        for (LabelMarker marker : markers) {
            marker.draw(canvas);
        }
    }

    private LabelMarker findMarkerAt(float posX, float posY) {
        List<LabelMarker> candidates = new ArrayList<>();

        for (LabelMarker marker : markers) {
            if (marker.containsPoint(posX, posY)) {
                candidates.add(marker);
            }
        }

        if (candidates.isEmpty()) {
            return null;
        }

        // Where markers overlap, the one with the latest time wins.
        return Collections.max(candidates, LabelMarker::compareByTime);
    }

    private void refreshPicture() {
        if (!isInEditMode()) {
            cachedPicture = renderPicture();
        }
        invalidate();
    }

    public long getDuration() {
        return duration;
    }

    public long getPassed() {
        return passed;
    }

    public void addLabel(FiregramLabel label) {
        // Appended unsorted, because the clusterer sorts its own copy by time.
        labels.add(label);
        clusterLabels(labels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) {
            drawMarkers(canvas);
        } else {
            canvas.drawPicture(cachedPicture);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minw = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int w = resolveSizeAndState(minw, widthMeasureSpec, 1);

        int minh;
        // Height is zero while there are no markers, otherwise padding plus
        // label_container_height. The markers checked here come from the previous clustering.
        if (markers.isEmpty()) {
            minh = 0;
        } else {
            minh = getPaddingBottom() + getPaddingTop() + getResources().getDimensionPixelSize(DimenRes.label_container_height);
        }
        int h = resolveSizeAndState(minh, heightMeasureSpec, 0);
        setMeasuredDimension(w, h);

        // Reclusters against the new measured width. clusterLabels requests another layout, so a
        // strip that just gained its first markers is measured again at full height.
        clusterLabels(labels);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float posX = event.getX();
        float posY = event.getY();


        // Every event returns true, so the view keeps receiving the gesture after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                @Nullable LabelMarker candidate = null;

                // Only a marker selected by an earlier ACTION_DOWN can complete a click.
                for (LabelMarker selectedMarker : markers) {
                    if (selectedMarker.isSelected()) {
                        candidate = selectedMarker;
                        break;
                    }
                }

                if (candidate == null) {
                    return true;
                }

                // The highlight is cleared on both up and cancel, before deciding whether the
                // release counts as a click.
                candidate.setSelected(false);
                refreshPicture();

                // A click needs an up inside the same marker that was pressed.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || !candidate.containsPoint(posX, posY)) {
                    return true;
                }

                List<FiregramLabel> marked = candidate.getLabels();
                if (marked.size() == 1) {
                    final FiregramLabel sft = marked.get(0);
                    if (labelClickListener != null) {
                        // The relative position is time over duration; for example, 4000 of 10000
                        // gives 0.4.
                        labelClickListener.onLabelClick(sft, sft.getTime() / ((float) duration));
                    }
                } else if (clusterClickListener != null) {
                    // Clusters with several labels go to the cluster listener, and nothing fires
                    // if that listener is unset.
                    clusterClickListener.onClusterClick(candidate.getCluster());
                }
                break;
            case MotionEvent.ACTION_DOWN:
                @Nullable LabelMarker selectedMarker = findMarkerAt(posX, posY);

                if (selectedMarker != null) {
                    selectedMarker.setSelected(true);
                    refreshPicture();
                }

                break;
        }
        return true;
    }

    public void setDuration(long duration) {
        // Reclusters only on a real change, since positions and the threshold both depend on
        // duration.
        if (this.duration != duration) {
            this.duration = duration;
            clusterLabels(labels);
        }
    }

    void setMarkers(List<LabelMarker> markers) {
        this.markers = markers;

        // In the layout editor the first marker is preselected to preview the pressed colour.
        if (isInEditMode() && !markers.isEmpty()) {
            markers.get(0).setSelected(true);
        }
    }

    public void setLabels(List<FiregramLabel> labels) {
        if (this.labels.equals(labels)) {
            return;
        }
        // Sorts the caller's list in place before copying it into the field.
        Collections.sort(labels, FiregramLabel::compareByTime);
        this.labels.clear();
        this.labels.addAll(labels);

        clusterLabels(labels);
    }

    public void setOffset(long offset) {
        // An offset change also forces a recluster and repaint.
        if (this.offset != offset) {
            this.offset = offset;
            clusterLabels(labels);
        }
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        this.clusterClickListener = clusterClickListener;
    }

    public void setOnLabelClickListener(LabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }

    @Override
    public void setPassed(long passed) {
        // Stored so that markers created later by createMarker start with the same passed time.
        this.passed = passed;

        boolean changed = false;
        for (LabelMarker marker : markers) {
            // The update is called before the ||, so every marker is updated even after one has
            // changed. The picture is re-recorded only if some marker's visibility flipped.
            changed = marker.updatePassed(passed) || changed;
        }

        if (changed) {
            refreshPicture();
        }
    }
}
