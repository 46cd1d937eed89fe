package biz.i20.alridor.loyalty.points.list;

import app.access.RealmEntityStore;

import biz.i20.data.database.catalog.Contributor;
import biz.i20.data.database.profile.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The loyalty programmes of a profile: the stored "loyalty" entities whose author is the user (the
 * same rule as LoyaltyRepository.loadByAuthor), read after the loyalty list was loaded.
 */
public final class LoyaltyPointsSection {

    public static final Companion companion = new Companion();

    private LoyaltyPointsSection() {
    }

    public static final class Companion {

        private Companion() {
        }

        public final List<Contributor> getContributors(Profile profile) {
            List<Contributor> result = new ArrayList<>();
            for (EntityWrapper entity : RealmEntityStore.Companion.getRealmHolder().findAllMappedByType("loyalty")) {
                Contributor loyalty = new Contributor(entity);
                if (loyalty.getAuthor() == profile.getId()) {
                    result.add(loyalty);
                }
            }
            return result;
        }
    }
}
