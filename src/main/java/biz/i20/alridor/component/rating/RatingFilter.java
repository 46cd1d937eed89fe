/*
 * Singleton that picks point categories for a leaderboard and filters point records by them.
 * Categories come from the leaderboard's "ratingCategories" JSON, and the settings categories are
 * used when that parses to an empty list. The filters keep only records whose id is among the
 * categories' tids, unless UserPointsSettings reports hasAllCategory for those categories; then
 * the input list is returned as is.
 */
package biz.i20.alridor.component.rating;

import biz.i20.alridor.leaderboard.LeaderBoardView;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.settings.model.UserPointsSettings;
import biz.i20.alridor.util.ResourceUtils;
import biz.i20.data.database.profile.TransactionRecord;

import app.user.model.UserPoints;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RatingFilter {

  public static final RatingFilter INSTANCE;

  private RatingFilter() {

  }



  public final List<UserPointsSettings.UserPointsCategory> getRatingCategories(final LeaderBoardView component) {
    List categories = this.parseRatingCategories(component);

    // Example: a missing key yields "[]", which parses to an empty list, so the settings
    // categories are returned.
    if (categories.isEmpty()) {
      categories = null;
    }
    if (categories == null) {
      categories = SettingsManager.Companion.getInstance().getUserPointsSettings().getCategories();
    }
    return (List<UserPointsSettings.UserPointsCategory>) categories;
  }

  private final List<UserPointsSettings.UserPointsCategory> parseRatingCategories(final LeaderBoardView component) {
    // The default "[]" makes a missing key behave like an empty category list.
    final String categoriesStr = component.getViewComponentObject().getStringOrDefault("ratingCategories", "[]");
    final Type token = new RatingCategoryTypeToken().getType();
    final Object fromJson = ResourceUtils.GSON.fromJson(categoriesStr, token);
    return (List<UserPointsSettings.UserPointsCategory>) fromJson;
  }

  public final List<TransactionRecord> filterEntities(final List<TransactionRecord> points) {
    return this.filterEntitiesByCategories(points, SettingsManager.Companion.getInstance().getUserPointsSettings().getCategories());
  }

  public final List<UserPoints> filterItems(final List<UserPoints> points) {
    return this.filterItemsByCategories(points, SettingsManager.Companion.getInstance().getUserPointsSettings().getCategories());
  }

  public final List<TransactionRecord> filterEntitiesByCategories(List<TransactionRecord> points, final List<UserPointsSettings.UserPointsCategory> categories) {
    // The settings object is built only to ask hasAllCategory of these categories.
    if (!new UserPointsSettings(0, categories).hasAllCategory()) {
      // Presized to the category count, or 10 when the categories are not a Collection.
      final List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));

      for (final Object next : categories) {
        arrayList.add(((UserPointsSettings.UserPointsCategory) next).getTid());
      }

      final List allowedTids = arrayList;
      final Collection arrayList2 = new ArrayList();

      for (final TransactionRecord next: points){
        // Example: categories with tids 3 and 7 and records with tids 3, 5, 7 keep the records for
        // 3 and 7 in their original order.
        if ((allowedTids.contains((next).getTid()))) {
          arrayList2.add(next);
        }
      }
        // The result is a new list, so the caller's list is not modified.
        points = (List<TransactionRecord>) arrayList2;
    }

    return points;
  }

  public final List<UserPoints> filterItemsByCategories(List<UserPoints> points, final List<UserPointsSettings.UserPointsCategory> categories) {
    if (!new UserPointsSettings(0, categories).hasAllCategory()) {
      final List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));

      for (final Object next : categories) {
        arrayList.add(((UserPointsSettings.UserPointsCategory) next).getTid());
      }

      final List allowedTids = arrayList;
      final Collection arrayList2 = new ArrayList();

      for (final UserPoints next : points){
        // UserPoints are matched by getId against the category tids, unlike the getTid match used
        // for transaction records.
        if ((allowedTids.contains((next).getId()))) {
          arrayList2.add(next);
        }
      }
      points = (List<UserPoints>) arrayList2;
    }

    return points;
  }

  static {
    // Created once in the static initializer, so INSTANCE is set before first use.
    INSTANCE = new RatingFilter();
  }


}
