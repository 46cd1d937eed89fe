/*
 * Orders LeaderRecords by score, highest first, by comparing the second argument's score against
 * the first's; null scores are handled by compareValues.
 */
package biz.i20.alridor.leaderboard;

import biz.i20.data.database.profile.LeaderRecord;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PointsDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((LeaderRecord) t2).getScore(), ((LeaderRecord) t).getScore());
    }
}
