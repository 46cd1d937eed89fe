/*
 * Builds and renders a row of per-category point totals for a points history header. The Factory
 * turns UserPoints into CategoryPoints in one of two ways: one summed entry for the "all"
 * category, or one total per category; loyaltyItems instead gives one entry per matching loyalty
 * entity. create wraps such a list in a PointsHistoryTitle. createView must run before refresh,
 * because it inflates the root view in which createItemView and renderSections look up the item
 * container. With more than three sections the row sits inside a HorizontalScrollView and items
 * wrap their content instead of sharing the width.
 */
package biz.i20.alridor.points.history.title;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.user.model.UserPoints;
import app.ui.text.ViewExtensionsKt;
import app.ui.util.ViewGroupUtilsKt;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.loyalty.points.view.CategoryPoints;
import biz.i20.alridor.component.rating.RatingFilter;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.settings.model.UserPointsSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PointsHistoryTitle {

  /**
   * Shared entry point for building section lists and instances; the constructor argument it is
   * given is ignored.
   */
  public static final Factory factory = new Factory(null);
  /**
   * The list passed in at construction, rendered as given on every refresh; its size also decides
   * whether category titles are shown.
   */
  private final List<CategoryPoints> sections;
  /**
   * Fixed at construction: true for four or more sections, which selects the scroll-view wrapper
   * in createView and wrap-content item params.
   */
  private final boolean scrollable;
  /**
   * Set by createView and null until then, so createItemView and renderSections depend on
   * createView having run first.
   */
  private View rootView;

  public PointsHistoryTitle(List<CategoryPoints> data) {
    sections = data;
    // Example: three sections give false, four give true.
    scrollable = data.size() > 3;
  }

  /**
   * Inflates one item for a section without attaching it; renderSections adds the items
   * afterwards. A section with no category passes null as the title text.
   */
  private final View createItemView(CategoryPoints p) {
    View rootView = this.rootView;
    Context context = rootView.getContext();
    View root = this.rootView;
    // The container is passed to inflate only so the item gets LinearLayout-compatible params; the
    // item is not attached here.
    LinearLayout parent = (LinearLayout) root.findViewById(ViewIds.root);
    View titleItem = LayoutInflater.from(context)
        .inflate(LayoutIds.component_points_history_title_item, parent, false);
    TextView textView = (TextView) titleItem
        .findViewById(ViewIds.title);
    UserPointsSettings.UserPointsCategory category = p.getCategory();
    ViewExtensionsKt.setTextOrGone(textView,
        category == null ? null : category.getName());
    // The condition reads the visibility left by the previous call, so this step can only hide the
    // title, never make a hidden one visible.
    TextView textView2 = (TextView) titleItem
        .findViewById(ViewIds.title);
    // the category title is only shown when there is more than one section
    ViewExtensionsKt.setVisibleOrGone(textView2,
        sections.size() > 1 && textView2.getVisibility() == View.VISIBLE);
    TextView textView3 = (TextView) titleItem
        .findViewById(ViewIds.value);
    // Points are shown as a plain decimal integer, e.g. 1200 becomes "1200".
    textView3.setText(String.valueOf(p.getPoints()));
    // Replaces the params from inflation with ones chosen by scrollable.
    titleItem.setLayoutParams(itemLayoutParams());
    return titleItem;
  }

  /**
   * Builds every item view first, then clears the container and adds them in list order, so
   * repeated refreshes replace the row instead of appending to it.
   */
  private final void renderSections(List<CategoryPoints> data) {
    // collectionSizeOrDefault only presizes the list; 10 is the capacity used when the size is not
    // known.
    List items = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
    Iterator iterator = data.iterator();
    while (iterator.hasNext()) {
      items.add(createItemView((CategoryPoints) iterator.next()));
    }
    View root = this.rootView;
    ((LinearLayout) root.findViewById(ViewIds.root)).removeAllViews();
    View root2 = this.rootView;
    LinearLayout linearLayout = (LinearLayout) root2
        .findViewById(ViewIds.root);
    ViewGroupUtilsKt.addViews(linearLayout, items);
  }

  // scrollable rows wrap their items, otherwise the items share the width equally
  private final ViewGroup.LayoutParams itemLayoutParams() {
    // -2 is WRAP_CONTENT. In the non-scrolling case width 0 with weight 1 splits the row evenly,
    // e.g. three items take a third each.
    return scrollable ?
        new LinearLayout.LayoutParams(
            -2, -2)
        :
        new LinearLayout.LayoutParams(
            0, -2,
            1f);
  }

  /**
   * Inflates the header layout, keeps it in rootView for later refreshes, and returns the view the
   * caller should add: either the header itself or a scroll view holding it. No items are rendered
   * here; refresh does that.
   */
  public final View createView(Context context, ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(context);
    int componentPointsHistoryTitle = LayoutIds.component_points_history_title;
    boolean attachToRoot = false;
    // Not attached, because the caller adds the returned view, which may be the scroll view rather
    // than the header.
    rootView = inflater.inflate(componentPointsHistoryTitle,
        parent, attachToRoot);
    final View view;
    if (scrollable) {
      View content = rootView;
      // Wrap-content width lets the row grow past the visible width so the scroll view can scroll
      // it; the scroll view itself matches the parent width (-1).
      content.setLayoutParams(new ViewGroup.LayoutParams(
          -2, -2));
      HorizontalScrollView sv = new HorizontalScrollView(context);
      view = sv;
      sv.setLayoutParams(
          new ViewGroup.LayoutParams(-1, -2));
      sv.addView(rootView);
    } else {
      View root = rootView;
      // Match-parent width so the weighted items fill the whole row.
      root.setLayoutParams(new ViewGroup.LayoutParams(
          -1, -2));
      view = rootView;
    }
    return view;
  }

  /**
   * Re-renders from the list fixed at construction; the sections cannot be changed on an existing
   * instance.
   */
  public final void refresh() {
    renderSections(sections);
  }

  public static final class Factory {

    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public final PointsHistoryTitle create(List<CategoryPoints> sections) {
      return new PointsHistoryTitle(sections);
    }

    // either one total for the "all" category or one total per category
    public final List<CategoryPoints> buildSections(
        List<UserPoints> allPoints) {
      // Category settings come from the SettingsManager singleton. The category-filtered items
      // feed only the all-category sum; the per-category branch groups the unfiltered allPoints.
      UserPointsSettings settings = SettingsManager.Companion
          .getInstance()
          .getUserPointsSettings();
      List categories = settings.getCategories();
      Iterable itemsByCategory = RatingFilter.INSTANCE
          .filterItemsByCategories(allPoints, categories);
      // With an all category the result is a single entry, e.g. filtered items worth 10, 20 and 5
      // give one CategoryPoints of 35.
      if (settings.hasAllCategory()) {
        Iterable allCategories = settings.getCategories();
        Object found = null;
        Iterator categoryIterator = allCategories.iterator();
        while (true) {
          if (!categoryIterator.hasNext()) {
            break;
          }
          Object candidate = categoryIterator.next();
          UserPointsSettings.UserPointsCategory category = (UserPointsSettings.UserPointsCategory) candidate;
          if (category.isAll()) {
            found = candidate;
            break;
          }
        }
        UserPointsSettings.UserPointsCategory allCategory = (UserPointsSettings.UserPointsCategory) found;
        // hasAllCategory was true but no category reports isAll, so the lookup fails here.
        if (allCategory == null) {
          throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        Iterable filtered = itemsByCategory;
        int sum = 0;
        Iterator pointsIterator = filtered.iterator();
        while (pointsIterator.hasNext()) {
          Object element = pointsIterator.next();
          UserPoints item = (UserPoints) element;
          // The sum is an int, so a total beyond Integer.MAX_VALUE wraps around.
          sum += item.getPoints();
        }
        int points = sum;
        return CollectionsKt.listOf(new CategoryPoints(allCategory, points));
      }
      // Groups items by getId in first-seen order; the LinkedHashMaps keep that order through to
      // the returned list.
      Map grouped = new LinkedHashMap();
      Iterator pointsIterator = allPoints.iterator();
      while (pointsIterator.hasNext()) {
        Object element = pointsIterator.next();
        UserPoints item = (UserPoints) element;
        Object key = item.getId();
        Object group = grouped.get(key);
        if (group == null) {
          ArrayList arrayList = new ArrayList();
          grouped.put(key, arrayList);
          group = arrayList;
        }
        ((List) group).add(element);
      }
      Map byCategory = new LinkedHashMap(MapsKt.mapCapacity(grouped.size()));
      Iterator groupIterator = grouped.entrySet().iterator();
      while (groupIterator.hasNext()) {
        Map.Entry entry = (Map.Entry) groupIterator.next();
        Iterable categoryList = categories;
        Object match = null;
        Iterator categoryIterator = categoryList.iterator();
        while (true) {
          if (!categoryIterator.hasNext()) {
            break;
          }
          Object candidate = categoryIterator.next();
          UserPointsSettings.UserPointsCategory candidateCategory = (UserPointsSettings.UserPointsCategory) candidate;
          // The group key, an item id, is compared with each category's tid, e.g. items with id 7
          // go to the category whose tid is 7.
          boolean sameTid = candidateCategory.getTid() == (
              (Number) entry
                  .getKey()
          ).intValue();
          if (sameTid) {
            match = candidate;
            break;
          }
        }
        UserPointsSettings.UserPointsCategory matched = (UserPointsSettings.UserPointsCategory) match;
        // Ids with no matching category use a default category. If two groups end up with an equal
        // category key, the later put replaces the earlier group instead of merging its items.
        if (matched == null) {
          matched = UserPointsSettings.UserPointsCategory.factory.createDefault();
        }
        byCategory.put(matched,
            entry.getValue());
      }
      // Sums each category's items, e.g. a category holding items of 4 and 6 points gets 10.
      Map totals = new LinkedHashMap(MapsKt.mapCapacity(byCategory.size()));
      Iterator categoryEntries = byCategory.entrySet().iterator();
      while (categoryEntries.hasNext()) {
        Map.Entry entry = (Map.Entry) categoryEntries.next();
        Object category = entry.getKey();
        Object value = entry.getValue();
        Iterable items = (Iterable) value;
        int sum = 0;
        Iterator itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
          Object element = itemIterator.next();
          UserPoints item = (UserPoints) element;
          sum += item.getPoints();
        }
        int total = sum;
        totals.put(category, total);
      }
      Map totalsByCategory = totals;
      // Turns each category total into a CategoryPoints, keeping the same order.
      Collection result = new ArrayList(
          totalsByCategory
              .size());
      Iterator totalIterator = totalsByCategory.entrySet()
              .iterator();
      while (totalIterator.hasNext()) {
        Object element =
            totalIterator.next();
        Map.Entry entry = (Map.Entry) element;
        UserPointsSettings.UserPointsCategory category = (UserPointsSettings.UserPointsCategory) entry
            .getKey();
        Object total = entry.getValue();
        result.add(
            new CategoryPoints(category,
                ((Number) total).intValue()));
      }
      return (List) result;
    }

    /**
     * Flattens the entities of every UserPoints, treating a null entity list as empty. It keeps
     * entities whose content id equals tag and whose content type is "loyalty", and returns one
     * category-less entry per entity. Entities are not summed: two matches worth 5 and 8 give two
     * entries.
     */
    public final List<CategoryPoints> loyaltyItems(List<UserPoints> allPoints,
        int tag) {
      Iterable pointsList = allPoints;
      Collection entities = new ArrayList();
      Iterator pointsIterator = pointsList.iterator();
      while (pointsIterator.hasNext()) {
        Object element = pointsIterator.next();
        UserPoints points = (UserPoints) element;
        Object pointEntities = points.getEntities();
        if (pointEntities == null) {
          pointEntities = CollectionsKt.emptyList();
        }
        CollectionsKt.addAll(entities,
            (Iterable) pointEntities);
      }
      Iterable list = (Iterable) entities;
      Collection matching = new ArrayList();
      Iterator entityIterator = list.iterator();
      while (entityIterator.hasNext()) {
        Object element = entityIterator.next();
        UserPoints.PointEntity entity = (UserPoints.PointEntity) element;
        // Objects.equals makes a null content type simply not match.
        boolean isLoyalty = entity.getContentId() == tag && Objects
            .equals(entity.getContentType(), "loyalty");
        if (isLoyalty) {
          matching.add(element);
        }
      }
      Iterable filtered = (Iterable) matching;
      Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
      Iterator filteredIterator = filtered.iterator();
      while (filteredIterator.hasNext()) {
        Object item = filteredIterator.next();
        UserPoints.PointEntity p = (UserPoints.PointEntity) item;
        arrayList.add(new CategoryPoints(null, p.getPoints()));
      }
      return (List) arrayList;
    }
  }
}
