/*
 * Immutable pair of a points category and its point total, with value equality.
 * PointsHistoryTitle's factory returns lists of these, and PointsHistorySection reads getPoints to
 * add up totals.
 */
package biz.i20.alridor.loyalty.points.view;

import biz.i20.alridor.settings.model.UserPointsSettings;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryPoints {
    private final UserPointsSettings.UserPointsCategory category;

    public CategoryPoints(UserPointsSettings.UserPointsCategory category, int points) {
        this.category = category;
        this.points = points;
    }

    public final UserPointsSettings.UserPointsCategory getCategory() {
        return category;
    }

    private final int points;

    public final int getPoints() {
        return points;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CategoryPoints) {
            CategoryPoints pointsHistorySection = (CategoryPoints) o;
            // Intrinsics.areEqual compares the categories null-safely, so two instances that both
            // have a null category and equal points are equal.
            return Intrinsics.areEqual(category, pointsHistorySection.category) && points == pointsHistorySection.points;
        }
        return false;
    }

    @Override
    public int hashCode() {
        UserPointsSettings.UserPointsCategory userPointsCategory = category;
        // A null category hashes as 0. For example, a null category with 7 points gives 0 * 31 + 7
        // = 7.
        return (userPointsCategory != null ? userPointsCategory.hashCode() : 0) * 31 + points;
    }

    @Override
    public String toString() {
        return "PointsHistorySection(category=" + category + ", points=" + points + ")";
    }
}
