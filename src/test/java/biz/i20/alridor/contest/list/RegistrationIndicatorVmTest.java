/*
 * Checks RegistrationIndicatorVm.factory for a contest row. A contest with status registered that
 * ends a day from now gets a badge with the registration text, a green background and light text.
 * A contest that ended a day ago, or one with status canceled, gets null.
 */
package biz.i20.alridor.contest.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import biz.alridor.ids.ColorIds;
import biz.i20.data.database.catalog.EventDetails;
import biz.i20.data.database.wrapper.EntityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.Instant;

/** The registration badge of a contest row: only on a running contest the user is registered for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationIndicatorVmTest {

    /**
     * Seconds in a day, 86400, because dateEnd is written in epoch seconds.
     */
    private static final long DAY = 24 * 60 * 60;

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Builds contest 7 with the given status and an end time offset from now: positive for the
     * future, negative for the past.
     */
    private static EventDetails contest(String status, long endOffsetSeconds) {
        EntityWrapper entity = EntityWrapper.create(7, "contest");
        entity.put("status", status);
        entity.put("dateEnd", Instant.now().getEpochSecond() + endOffsetSeconds);
        return new EventDetails(entity);
    }

    @Test
    public void aRunningContestTheUserIsRegisteredForShowsTheBadge() {
        RegistrationIndicatorVm badge = RegistrationIndicatorVm.factory.create(contest("registered", DAY), ctx);

        assertNotNull(badge);
        assertEquals(ctx.getString(biz.alridor.ids.R.string.component_contest_list_item_registration_indicator), badge.getTitle());
        assertEquals(ColorIds.saas_green, badge.getBgColor());
        assertEquals(ColorIds.text_light_primary, badge.getTextColor());
    }

    @Test
    public void noBadgeAfterTheEndOrWithoutRegistration() {
        // Each case changes one input from the positive case: first the end time moves into the
        // past, then the status changes.
        assertNull(RegistrationIndicatorVm.factory.create(contest("registered", -DAY), ctx));
        assertNull(RegistrationIndicatorVm.factory.create(contest("canceled", DAY), ctx));
    }
}
