/*
 * Gson type token capturing List of UserPointsCategory, so fromJson can build typed category
 * lists.
 */
package biz.i20.alridor.component.rating;

import biz.i20.alridor.settings.model.UserPointsSettings;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RatingCategoryTypeToken extends TypeToken<List<? extends UserPointsSettings.UserPointsCategory>> {
  RatingCategoryTypeToken() {}
}
