/*
 * Clusters FiregramLabel times with LabelClusterer at a threshold of 1000. Each test checks how
 * many clusters result and, where it matters, their size and time.
 */
package biz.i20.fire_android.widget.firegram.labelbar;

import static org.junit.Assert.assertEquals;

import biz.i20.fire_android.widget.firegram.model.Cluster;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Labels on the act's time line that stand closer than the threshold show as one marker. */
public class LabelClustererTest {
    @Test
    public void closeLabelsMergeIntoOneMarkerInTimeOrder() {
        // Input out of order: 0 and 400 are 400 apart, under 1000, so they merge; the merged
        // cluster's time is 0 and comes before 5000.
        List<? extends Cluster<FiregramLabel>> clusters = new LabelClusterer(1000).cluster(Arrays.asList(
                new FiregramLabel(5000), new FiregramLabel(400, true), new FiregramLabel(0)));
        assertEquals(2, clusters.size());
        assertEquals(2, clusters.get(0).size());
        assertEquals(0L, clusters.get(0).getTime());
        assertEquals(5000L, clusters.get(1).getTime());
    }

    @Test
    public void labelsExactlyAThresholdApartStayApart() {
        // A gap of exactly 1000 does not merge, so the threshold is strict.
        List<? extends Cluster<FiregramLabel>> clusters = new LabelClusterer(1000).cluster(Arrays.asList(
                new FiregramLabel(0), new FiregramLabel(1000)));
        assertEquals(2, clusters.size());
    }

    @Test
    public void chainsMergeOverSeveralPasses() {
        // Neighbouring gaps are 600, 300 and 600, each under 1000, so all four merge though 0 and
        // 1500 are 1500 apart.
        List<? extends Cluster<FiregramLabel>> clusters = new LabelClusterer(1000).cluster(Arrays.asList(
                new FiregramLabel(0), new FiregramLabel(600), new FiregramLabel(900), new FiregramLabel(1500)));
        assertEquals(1, clusters.size());
        assertEquals(4, clusters.get(0).size());
    }
}
