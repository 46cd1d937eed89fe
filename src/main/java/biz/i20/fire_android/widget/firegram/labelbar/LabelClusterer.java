/*
 * Groups labels into clusters by time. cluster sorts a copy of the labels by time, then runs
 * mergeClose passes until a pass leaves the count unchanged. Each pass walks the list from the
 * front and merges only neighbouring pairs whose times differ by less than the threshold.
 */
package biz.i20.fire_android.widget.firegram.labelbar;

import biz.i20.fire_android.widget.firegram.model.Cluster;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LabelClusterer {
    private long threshold;

    public LabelClusterer(long threshold) {
        this.threshold = threshold;
    }

    /**
     * Empties the list it is given. Each step takes the first entry, merges the second into it
     * when they are closer than the threshold, and emits the result, so an entry merges at most
     * once per pass. For example, times 0, 4000, 5000 and 6000 with threshold 1500 emit 0, then
     * the 4000/5000 merge, then 6000.
     */
    private List<Cluster<FiregramLabel>> mergeClose(List<? extends Cluster<FiregramLabel>> clusters, long threshold) {
        List<Cluster<FiregramLabel>> merged = new ArrayList<>();

        while (!clusters.isEmpty()) {
            Cluster<FiregramLabel> a;
            Cluster<FiregramLabel> b;

            if (clusters.size() >= 2) {
                a = clusters.get(0);
                b = clusters.get(1);

                final long distance = Math.abs(a.getTime() - b.getTime());
                clusters.remove(a);
                if (distance < threshold) {
                    clusters.remove(b);
                    a = a.merge(b);
                }
            } else {
                a = clusters.remove(0);
            }
            merged.add(a);
        }

        return merged;
    }

    public List<? extends Cluster<FiregramLabel>> cluster(List<FiregramLabel> labels) {
        List<FiregramLabel> orderedLabels = new ArrayList<>(labels);
        Collections.sort(orderedLabels, FiregramLabel::compareByTime);
        List<? extends Cluster<FiregramLabel>> clusters = orderedLabels;

        int previousSize = 0;

        // An empty list stops at once with size zero; otherwise passes stop once a pass merges
        // nothing.
        while (previousSize != clusters.size()) {
            previousSize = clusters.size();
            clusters = mergeClose(clusters, threshold);
        }

        return clusters;
    }
}
