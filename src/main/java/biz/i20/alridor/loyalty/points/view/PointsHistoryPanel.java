/*
 * Shows a profile's points as a single total or as one line per category and, when allowed, opens
 * the full points history. The constructor takes a snapshot of the configured categories and
 * decides canOpenHistory. shouldShow hides the panel unless the caller may see these points and at
 * least one category is configured. createView must run first because it sets vh, which every
 * later step reads. onViewCreated marks the views busy, subscribes to the profile's points list
 * from ProfileRepository on the main thread, clears busy on each emission or error, and renders
 * each list through setStateLoaded and buildSummary.
 */
package biz.i20.alridor.loyalty.points.view;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.settings.model.UserPointsSettings;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.component.rating.RatingFilter;
import biz.i20.alridor.profile.description.ProfileRepository;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.profile.Profile;

import app.ui.text.ViewExtensionsKt;
import app.user.model.UserPoints;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PointsHistoryPanel extends AbstractPart {
    /**
     * Read once from the settings at construction, so later settings changes are not seen by this
     * panel. Also used as the lookup table that turns point ids into categories.
     */
    private final List<UserPointsSettings.UserPointsCategory> categories;
    private final Profile profile;
    /**
     * Decided once in the constructor. It controls the clickable area, the arrow and the click
     * handler.
     */
    private final boolean canOpenHistory;

    /**
     * Static bridge that forwards to the private setStateLoaded. The local SetStateLoaded class
     * calls through it on its bound receiver.
     */
    public static final void access$setStateLoaded(PointsHistoryPanel panel, List list) {
        panel.setStateLoaded(list);
    }

    /**
     * Groups the allowed points by id, keeping the order in which each id first appears. It then
     * maps each id to the configured category whose tid equals that id and formats the sums.
     */
    private final CharSequence buildSummary(List<UserPoints> points) {
        // group the allowed points by their category id
        Iterable iterable = RatingFilter.INSTANCE.filterItems(points);
        Map grouped = new LinkedHashMap();
        for (Object o : iterable) {
            Object item = o;
            // The grouping key is UserPoints.getId, which is later compared with
            // UserPointsCategory.getTid.
            Integer key = ((UserPoints) item).getId();
            Object value = grouped.get(key);
            if (value == null) {
                ArrayList arrayList = new ArrayList();
                grouped.put(key, arrayList);
                value = arrayList;
            }
            ((List) value).add(item);
        }
        // replace each category id with its configured category
        Map byCategory = (Map) new LinkedHashMap(MapsKt.mapCapacity(grouped.size()));
        // Linear search per group, where the first category with a matching tid wins.
        for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
            Iterator<UserPointsSettings.UserPointsCategory> it = categories.iterator();
            UserPointsSettings.UserPointsCategory category;
            while (true) {
                if (!it.hasNext()) {
                    category = null;
                    break;
                }
                category = it.next();
                if (category.getTid() == ((Number) entry.getKey()).intValue()) {
                    break;
                }
            }
            // Throws if a grouped id has no configured category, so every allowed point id must
            // exist in the categories.
            Intrinsics.checkNotNull(category);
            byCategory.put(category, entry.getValue());
        }
        Map<UserPointsSettings.UserPointsCategory, List<UserPoints>> categoryMap = byCategory;


        String summary = null;
        // Zero or one category gives one localized total. With no groups, firstOrNull is null, so
        // the amount stays 0.
        if (categoryMap.size() <= 1) {
            int pointsAmount = 0;
            Iterable firstGroup = (List) CollectionsKt.firstOrNull(categoryMap.values());
            if (firstGroup != null) {
                for (Object element : firstGroup) {
                    pointsAmount += ((UserPoints) element).getPoints();
                }
            }
            summary = getActivity().getString(R.string.profile_score_amount, pointsAmount);
            Intrinsics.checkNotNullExpressionValue(summary, "activity.getString(R.str\u2026ore_amount, pointsAmount)");
        } else {
            // Two or more categories give one "name - sum" line each. For example, ids 1, 1 and 2
            // with points 10, 5 and 3, where tid 1 is "Gold" and tid 2 is "Silver", give "Gold -
            // 15" and "Silver - 3".
            Collection lines = new ArrayList(categoryMap.size());
            for (Map.Entry entry : categoryMap.entrySet()) {
                int pointsAmount = 0;
                for (Object element : (Iterable) entry.getValue()) {
                    pointsAmount += ((UserPoints) element).getPoints();
                }
                lines.add(((UserPointsSettings.UserPointsCategory) entry.getKey()).getName() + " - " + pointsAmount);
            }

            // A limit of -1 means no truncation, so every category line is joined with newlines.
            summary = CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null);
        }
        return summary;
    }

    /**
     * Replaces the score text with the summary of the given list. It throws if createView has not
     * yet set vh.
     */
    private final void setStateLoaded(List<UserPoints> points) {
        PointsItemViews pointsItemViews = vh;
        if (pointsItemViews == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vh");
            throw null;
        }
        pointsItemViews.getScoreView().setText(buildSummary(points));
    }

    /**
     * Inflates through PointsItemViews and stores the result in vh before any other lifecycle step
     * uses it. The root view becomes this part's root.
     */
    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        PointsItemViews instance = PointsItemViews.Companion.create(ctx, parent);
        vh = instance;
        if (instance != null) {
            setRoot(instance.getRootView());
            return getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("vh");
        throw null;
    }

    /**
     * On the viewer's own profile this needs the showPointsOnSelfProfile permission. On another
     * profile it needs canSeePointsOf for that entity. It also needs at least one configured
     * category.
     */
    @Override
    public boolean shouldShow() {
        boolean visibleToCaller = profile.isCurrentProfile() ? PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "showPointsOnSelfProfile", null, 2, null) : PermissionChecker.INSTANCE.canSeePointsOf(profile.getEntity());
        boolean hasCategories = !categories.isEmpty();

        return visibleToCaller && hasCategories;
    }

    @Override
    public void onViewCreated(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onViewCreated(v);
        PointsItemViews pointsItemViews = vh;
        if (pointsItemViews == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vh");
            throw null;
        }
        // Both the clickable flag and the arrow visibility follow canOpenHistory, so a
        // non-navigable panel looks inert.
        pointsItemViews.getClickableArea().setClickable(canOpenHistory);
        PointsItemViews pointsItemViews2 = vh;
        if (pointsItemViews2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vh");
            throw null;
        }
        ViewExtensionsKt.setVisibleOrGone(pointsItemViews2.getArrowView(), this.canOpenHistory);
        PointsItemViews pointsItemViews3 = vh;
        if (pointsItemViews3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vh");
            throw null;
        }
        pointsItemViews3.getClickableArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Checked again inside the handler, so a click can never open the history unless
                // canOpenHistory is true.
                if (canOpenHistory) openHistory();
            }
        });
        PointsItemViews pointsItemViews4 = vh;
        if (pointsItemViews4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vh");
            throw null;
        }
        // Busy is set before subscribing and is cleared by doOnNext or doOnError further down.
        pointsItemViews4.setBusy(true);

        // function reference to setStateLoaded
        final class SetStateLoaded extends FunctionReferenceImpl implements Function1 {
            SetStateLoaded(PointsHistoryPanel panel) {
                super(1, panel, PointsHistoryPanel.class, "setStateLoaded", "setStateLoaded(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            /**
             * Rejects a null list, then renders it through the static bridge on the bound panel.
             */
            public final void invoke(List<UserPoints> points) {
                Intrinsics.checkNotNullParameter(points, "points");
                access$setStateLoaded((PointsHistoryPanel) receiver, points);
            }
        }

        // Emissions are moved to the main thread before the busy flag changes or text is set,
        // because both touch views. Errors clear busy and are then logged through Timber by
        // ErrorLogFunction.
        Disposable subscribe = ((ProfileRepository) ProfileRepository.Companion.getInstance()).observeEntityList(profile.getEntity()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<? extends UserPoints>>() {
            @Override
            public final void accept(List<? extends UserPoints> it) {
                PointsHistoryPanel.this.getViews().setBusy(false);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                PointsHistoryPanel.this.getViews().setBusy(false);
            }
        }).subscribe(new ActionAdapter<>(new SetStateLoaded(this)), new ActionAdapter<>(ErrorLogFunction.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(subscribe, "UserInteractor.current()\u2026etStateLoaded, Timber::e)");
        // The subscription is handed to connect rather than kept in a field.
        connect(subscribe);
    }

    /**
     * Stays null until createView runs. Every reader throws UninitializedPropertyAccessException
     * if it is read earlier.
     */
    public PointsItemViews vh;

    /**
     * Non-null accessor for vh, used by the Rx callbacks. It throws if the views were never
     * created.
     */
    public final PointsItemViews getViews() {
        PointsItemViews pointsItemViews = vh;
        if (pointsItemViews != null) {
            return pointsItemViews;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vh");
        throw null;
    }

    /**
     * Builds a navigation action titled with the history string. The action targets a
     * PointsHistorySection object for this profile's entity with no loyalty id, and the result is
     * shown from this part's component.
     */
    public final void openHistory() {
        String history = ZalveroViewsKt.getAppContext().getString(R.string.history);
        Intrinsics.checkNotNullExpressionValue(history, "appContext().getString(R.string.history)");
        FavoritesKt.showFavoritesFromComponent(NavigationActions.createActionWithDefaults(NavigationActions.instance, PointsHistorySection.Companion.create(profile.getEntity()), history, null, 4, null), getComponent());
    }

    public PointsHistoryPanel(ViewComponentBase container, Profile profile) {
        super(container);
        Intrinsics.checkNotNullParameter(container, "parentComponent");
        Intrinsics.checkNotNullParameter(profile, "user");
        this.profile = profile;
        this.categories = SettingsManager.Companion.getInstance().getUserPointsSettings().getCategories();
        // The viewer's own profile can always open history; any other profile needs the
        // canSeePointsHistory permission.
        this.canOpenHistory = profile.isCurrentProfile() || PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "canSeePointsHistory", null, 2, null);
    }

}
