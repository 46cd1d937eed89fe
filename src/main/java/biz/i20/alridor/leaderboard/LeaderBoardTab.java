/*
 * An immutable pair of a points category and its leader records, with value semantics. equals and
 * hashCode compare both fields and treat null as a value, and toString prints both. The leaders
 * list is stored as given, not copied, so later changes to that list show through this tab.
 */
package biz.i20.alridor.leaderboard;

import biz.i20.alridor.settings.model.UserPointsSettings;
import biz.i20.data.database.profile.LeaderRecord;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LeaderBoardTab {

    private final UserPointsSettings.UserPointsCategory category;

    private final List<LeaderRecord> leaders;

    public final UserPointsSettings.UserPointsCategory getCategory() {
        return this.category;
    }

    public final List<LeaderRecord> getLeaders() {
        return this.leaders;
    }

    public LeaderBoardTab(UserPointsSettings.UserPointsCategory category, List<LeaderRecord> leaders) {
        this.category = category;
        this.leaders = leaders;
    }

    @Override
    public boolean equals(Object other) {
        // A same-reference check returns true at once; any other object must be a LeaderBoardTab
        // whose two fields are both equal.
        if(this != other) {
            if(other instanceof LeaderBoardTab) {
                LeaderBoardTab tab = (LeaderBoardTab)other;
                if(Intrinsics.areEqual(this.category, tab.category) && Intrinsics.areEqual(this.leaders, tab.leaders)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        UserPointsSettings.UserPointsCategory category = this.category;
        // A null field counts as 0. For example, a category hash of 2 and a leaders hash of 5 give
        // 2 * 31 + 5 = 67.
        int result = (category != null?category.hashCode():0) * 31;
        List<LeaderRecord> leaders = this.leaders;
        return result + (leaders != null?leaders.hashCode():0);
    }

    @Override
    public String toString() {
        return "LeaderBoardTab(category=" + this.category + ", leaders=" + this.leaders + ")";
    }
}
