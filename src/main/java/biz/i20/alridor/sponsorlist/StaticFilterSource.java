/*
 * Supplies the component's static items. Each load clears SponsorList's id mappings, then maps
 * every filter through RelationMapper, which refills them. It emits one list holding the view
 * object's own entities followed by all filters' filtered entities.
 */
package biz.i20.alridor.sponsorlist;

import biz.i20.alridor.entitysource.ViewObjGenerator;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.filter.Filter;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import media.types.OrganizationKey;
import media.types.TypeMatcher;

public final class StaticFilterSource extends ViewObjGenerator {
    private final SponsorList sponsorList;
    private final List<Filter> filters;
    private final RelationMapper mapper;

    public StaticFilterSource(SponsorList sponsorList) {
        super(sponsorList.getViewComponentObject());
        this.sponsorList = sponsorList;
        this.filters = this.getViewObj().getFilters();
        this.mapper = new RelationMapper(sponsorList);
    }

    private final List<EntityWrapper> mapStaticFilter(Filter staticFilter) {
        return this.mapper.mapToEntities(staticFilter);
    }

    @Override
    public TypeMatcher getStatus() {
        return new OrganizationKey("organization");
    }

    @Override
    public Observable<List<EntityWrapper>> load(Unit params) {
        // Clearing first matters because unmatched ids are appended with addAll and would
        // otherwise pile up across loads. Map entries from earlier loads would also linger for
        // entities no longer matched.
        this.sponsorList.getUnmatchedIds().clear();
        this.sponsorList.getIdsByEntity().clear();
        List fromEntities = this.getEntities();

        ArrayList fromFilters = new ArrayList<>();
        for (Filter filter : this.filters) {
            CollectionsKt.addAll(fromFilters, this.mapStaticFilter(filter));
        }

        // All mapping runs eagerly inside load, before anyone subscribes. The Single emits this
        // one combined list and completes, and an entity returned by several filters appears once
        // per filter.
        Observable observable = Single.just(CollectionsKt.plus(fromEntities, fromFilters)).toObservable();
        return observable;
    }

}
