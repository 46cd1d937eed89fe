/*
 * Points history screen for one entity: an app bar with a title and a points total above a list of
 * point transactions. At construction it reads the entity's stored points through Profile and
 * turns them into CategoryPoints. It uses all sections, or only one loyalty when EXTRA_LOYALTY_ID
 * is set, and builds the title from them. The list is fed by createModelFlow, and loaded entities
 * reach listComponent through proceedDataFlowChain. createView must assign binding before
 * onViewCreated reads it to fill in the amount text.
 */
package biz.i20.alridor.loyalty.points.view;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.AbstractAppBarBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.component.rating.RatingFilter;
import biz.i20.alridor.leaderboard.PointsRanking;
import biz.i20.alridor.points.history.title.PointsHistoryTitle;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.profile.Profile;

import media.types.OrganizationKey;
import media.types.TypeMatcher;
import app.user.model.UserPoints;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PointsHistorySection extends CollectionFlowComponent {
    /**
     * Child list that shows the loaded transactions. It is added as a child in the constructor and
     * given its view inside listContainer.
     */
    private final ListComponent listComponent = new ListComponent(ListComponent.Factory.createListNode(), this);
    private final List<UserPoints> userPoints;
    /**
     * Computed once in the constructor from userPoints. Both the title and the amount text are
     * derived from it.
     */
    private final List<CategoryPoints> categoryPoints;
    private final PointsHistoryTitle title;
    public static final Companion Companion = new Companion(null);

    /**
     * Null until createView inflates the layout. Every later read throws if it is still null.
     */
    private AbstractAppBarBinding binding;

    /**
     * Reads the value stored by Companion.createWithLoyaltyId. An object made by plain create
     * carries no such value.
     */
    private Integer getLoyaltyId() {
        return getComponentObject().getInteger("EXTRA_LOYALTY_ID");
    }

    /**
     * Without a loyalty id every section is built. With one, only the items of that loyalty are
     * kept.
     */
    private List<CategoryPoints> buildCategoryPoints(List<UserPoints> points) {
        Integer oId = getLoyaltyId();

        return oId == null
                ? PointsHistoryTitle.factory.buildSections(points)
                : PointsHistoryTitle.factory.loyaltyItems(points, oId);
    }

    /**
     * Needs binding for its context, so it may only run after createView.
     */
    private String buildPointsAmountText(List<CategoryPoints> categoryPoints) {
        String amountText;
        Resources res = BindingExtensionsKt.getContext(binding).getResources();
        // Zero or one entry shows the generic label without a number. For example, entries with 10
        // and 5 points give general_points_amount formatted with 15.
        if (categoryPoints.size() < 2) {
            amountText = res.getString(R.string.points_amount);
            Intrinsics.checkNotNullExpressionValue(amountText, "res.getString(R.string.points_amount)");
        } else {
            Iterator<CategoryPoints> iterator = categoryPoints.iterator();
            int totalPoints = 0;
            while (iterator.hasNext()) {
                totalPoints += iterator.next().getPoints();
            }

            amountText = res.getString(R.string.general_points_amount, totalPoints);
            Intrinsics.checkNotNullExpressionValue(amountText, "res.getString(R.string.g\u2026ints_amount, totalPoints)");
        }
        return amountText;
    }


    /**
     * Reads the points already stored on the component's entity, not the paged data loaded by the
     * model flow.
     */
    private List<UserPoints> loadUserPoints() {
        return new Profile(getComponentObject().getEntity()).getPointsList();
    }

    /**
     * Order matters here: the points must be loaded before the category points, and the title is
     * built from the category points.
     */
    public PointsHistorySection(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        userPoints = loadUserPoints();
        categoryPoints = buildCategoryPoints(userPoints);
        title = PointsHistoryTitle.factory.create(categoryPoints);
        addChild(listComponent);
    }

    /**
     * Builds the default collection flow around a generator that loads this entity's points. The
     * remaining arguments are left at their defaults.
     */
    @Override
    protected EntityCollection createModelFlow() {
        return CollectionFlow.Companion.createDefault$default(CollectionFlow.Companion, this, null, new EntityGenerator() {
            @Override
            public boolean isLoading() {
                return true;
            }

            @Override
            public TypeMatcher getStatus() {
                return new OrganizationKey("points");
            }

            // Fetches the points for this entity's id through PointsRanking. Each list is filtered
            // by RatingFilter, turned into entity wrappers by PointsMapper, and delivered on the
            // main thread as an Observable.
            @Override
            public Observable<List<EntityWrapper>> load(Unit params) {
                Intrinsics.checkNotNullParameter(params, "params");
                Single pointsByPage = new PointsRanking().getPointsByPage(
                        PointsHistorySection.this.getComponentObject().getEntity().getEntityId());
                PointsCategoryFilter pointsCategoryFilter = new PointsCategoryFilter(RatingFilter.INSTANCE);
                Observable observable = pointsByPage.map(new FunctionAdapter(pointsCategoryFilter)).map(PointsMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread()).toObservable();
                Intrinsics.checkNotNullExpressionValue(observable, "UserPointsInteractor()\n \u2026          .toObservable()");
                return observable;

            }
        }, null, null, null, 58, null);
    }

    @Override
    protected Completable proceedDataFlowChain(List<EntityWrapper> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        ((ViewComponentObject) listComponent.getComponentObject()).setComponents(CollectionsKt.toMutableList(entities));
        listComponent.refresh();
        return super.proceedDataFlowChain(entities);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the list's state into the same bundle as this component's state.
        listComponent.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // The title and list are refreshed first, then the amount text is set from the category
        // points computed at construction.
        listComponent.updateView();
        title.refresh();
        AbstractAppBarBinding pointsHistoryBinding = binding;
        if (pointsHistoryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = pointsHistoryBinding.pointsAmountTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.pointsAmountTitle");
        textView.setText(buildPointsAmountText(categoryPoints));
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        // The list view goes into listContainer and the title view into titleWrapper;
        // binding must be assigned before either lookup.
        ViewDataBinding b2 = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_points_history, parent, false);
        Intrinsics.checkNotNullExpressionValue(b2, "DataBindingUtil.inflate(\u2026s_history, parent, false)");
        // The inflated binding is cast to AbstractAppBarBinding, so the layout's binding must be
        // of that type.
        binding = (AbstractAppBarBinding) b2;
        AbstractAppBarBinding pointsHistoryBinding = binding;
        if (pointsHistoryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FrameLayout frameLayout = pointsHistoryBinding.listContainer;
        // The list view is created with listContainer as its parent and then added to it.
        View view = listComponent.getOrCreateView(ctx, frameLayout);
        AbstractAppBarBinding pointsHistoryBinding2 = binding;
        if (pointsHistoryBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        frameLayout.addView(view);
        AbstractAppBarBinding pointsHistoryBinding3 = binding;
        if (pointsHistoryBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FrameLayout frameLayout2 = pointsHistoryBinding3.titleWrapper;
        PointsHistoryTitle pointsHistoryTitle = title;
        AbstractAppBarBinding pointsHistoryBinding4 = binding;
        if (pointsHistoryBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The title view is created and added the same way inside titleWrapper.
        frameLayout2.addView(pointsHistoryTitle.createView(ctx, frameLayout2));
        ViewDataBinding b3 = binding;
        if (b3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = b3.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Factory for the component objects that open this screen.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates a POINTS_HISTORY object carrying the given entity. Without a loyalty id the
         * screen shows all sections.
         */
        public final ViewComponentObject create(EntityWrapper user) {
            Intrinsics.checkNotNullParameter(user, "user");
            ViewComponentObject componentObject = new ViewComponentObject(null, 1, null);
            componentObject.setType("POINTS_HISTORY");
            componentObject.setEntity(user);
            return componentObject;
        }

        /**
         * Same as create, plus EXTRA_LOYALTY_ID, which makes buildCategoryPoints use loyaltyItems
         * for that id.
         */
        public final ViewComponentObject createWithLoyaltyId(EntityWrapper user, int loyaltyId) {
            Intrinsics.checkNotNullParameter(user, "user");
            ViewComponentObject componentObject = create(user);
            componentObject.putValue("EXTRA_LOYALTY_ID", loyaltyId);
            return componentObject;
        }
    }

}
