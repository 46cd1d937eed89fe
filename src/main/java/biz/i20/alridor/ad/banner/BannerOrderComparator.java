/*
 * Orders banners by ascending weight for BannerInteractor's filter; compareValues puts a null
 * weight before any non-null one. Both arguments are cast to BannersResponse.Banner.
 */
package biz.i20.alridor.ad.banner;

import biz.i20.alridor.broadcast.model.BannersResponse;

import java.util.Comparator;

public final class BannerOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T bannerParams,
                             T bannerParams2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((BannersResponse.Banner) bannerParams).getWeight(),
                ((BannersResponse.Banner) bannerParams2).getWeight());
    }
}
