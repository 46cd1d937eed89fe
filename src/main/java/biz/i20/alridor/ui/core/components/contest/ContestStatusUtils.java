/*
 * Derives a contest's event phase, its registration state and the user's participation from the
 * contest's dates, limits and status, and turns them into one localized status line. Both phase
 * methods compare the same trusted clock against a start and end pair. describeStatus takes the
 * results of the three state methods and checks them in a fixed order, so an ended event or an
 * existing registration hides any registration detail.
 */
package biz.i20.alridor.ui.core.components.contest;

import android.content.Context;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.contest.registration.ContestPhase;
import biz.i20.alridor.contest.registration.ParticipationState;
import biz.i20.alridor.contest.registration.RegistrationState;
import biz.i20.alridor.eventtext.EventTimeFormatter;
import biz.i20.alridor.session.TrustedTime;
import biz.i20.alridor.util.extensions.DateUtilsKt;
import biz.i20.data.database.catalog.EventDetails;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;

public final class ContestStatusUtils {

  /**
   * This is a stateless shared instance, and the private constructor keeps it the only one.
   */
  public static final ContestStatusUtils instance = new ContestStatusUtils();

  private ContestStatusUtils() {
  }

  /***
   * Analyzes the contest's time to determine whether its event is started, not yet started or ended.
   */
  public final ContestPhase eventStatusOf(EventDetails contest) {
    Intrinsics.checkNotNullParameter(contest, "contest");
    ZonedDateTime start = DateUtilsKt.zonedDateTimeFromMillis(contest.getDateStart());
    ZonedDateTime end = DateUtilsKt.zonedDateTimeFromMillis(contest.getDateEnd());
    ChronoZonedDateTime now = DateUtilsKt.zonedDateTimeFromMillis(TrustedTime.INSTANCE.getTrustedTimeSeconds());

    // A moment before the start means not started, and a moment strictly between start and end
    // means going. Any other moment falls through to ended.
    return now.isBefore(start)
            ? ContestPhase.NOT_STARTED
            : (now.isAfter(start) && now.isBefore(end)) ? ContestPhase.GOING : ContestPhase.ENDED;

  }

  /***
   * Maps the contest's registration status to the user's participation state.
   * @param status the contest's registration status, may be null
   * @return {@link ParticipationState#PARTICIPATING} when registered, otherwise
   *     {@link ParticipationState#NOT_PARTICIPATING}
   */
  public final ParticipationState participationStatusOf(EventDetails.Status status) {
    // A missing status is treated like any unregistered status instead of failing.
    if (status == null) {
      return ParticipationState.NOT_PARTICIPATING;
    }
    switch (status) {
      case REGISTERED:
        return ParticipationState.PARTICIPATING;
      default:
        return ParticipationState.NOT_PARTICIPATING;
    }
  }

  /***
   * Analyzes the contest registration time to determine whether the registration has opened or ended or hasn't begun
   */
  public final RegistrationState registrationStatusOf(EventDetails contest) {
    Intrinsics.checkNotNullParameter(contest, "contest");
    ZonedDateTime start = DateUtilsKt.zonedDateTimeFromMillis(contest.getRegistrationStart());
    ZonedDateTime end = DateUtilsKt.zonedDateTimeFromMillis(contest.getRegistrationEnd());
    ChronoZonedDateTime now = DateUtilsKt.zonedDateTimeFromMillis(TrustedTime.INSTANCE.getTrustedTimeSeconds());

    // Inside the window, a positive participant limit caps the places: a limit of 10 with 10
    // participants gives unavailable. A limit of zero or below never blocks registration.
    return now.isBefore(start)
            ? RegistrationState.REGISTRATION_WILL_START_SOON
            : (now.isAfter(start) && now.isBefore(end)) ? (
                    ((contest.getParticipantLimit() > 0) && (contest.getParticipantLimit() - contest.getParticipantsCount() <= 0)) ? RegistrationState.REGISTRATION_UNAVAILABLE : RegistrationState.REGISTRATION_AVAILABLE
    ) : RegistrationState.REGISTRATION_END;
  }

  /***
   * Builds a user-facing summary of the contest from its event, registration and
   * participation status.
   */
  public final String describeStatus(Context ctx,
                                     EventDetails contest,
                                     ContestPhase eventStatus,
                                     RegistrationState registrationStatus,
                                     ParticipationState participationStatus){

    Intrinsics.checkNotNullParameter(ctx, "ctx");
    Intrinsics.checkNotNullParameter(contest, "contest");
    Intrinsics.checkNotNullParameter(eventStatus, "eventStatus");
    Intrinsics.checkNotNullParameter(registrationStatus, "registrationStatus");
    Intrinsics.checkNotNullParameter(participationStatus, "participationStatus");
    String string ;
    // An ended event wins over every other state, so registration and participation are not
    // consulted.
    if (eventStatus == ContestPhase.ENDED) {
      string = ctx.getString(StringIds.component_contest_entity_event_ended);
      Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.c…ntest_entity_event_ended)");

    } else {

      // The user's own registration is reported before any details of the registration window.
      if (participationStatus == ParticipationState.PARTICIPATING) {
        string = ctx.getString(StringIds.component_contest_entity_you_are_registered);

      } else if (registrationStatus == RegistrationState.REGISTRATION_WILL_START_SOON) {

        // The registration start is passed to the format string as a relative time argument.
        ZonedDateTime start = DateUtilsKt.zonedDateTimeFromMillis(contest.getRegistrationStart());
        string = ctx.getString(
                StringIds.component_contest_entity_registration_will_start_in,
                EventTimeFormatter.helpers.formatRelativeTime(ctx, start)
        );

      } else if (registrationStatus == RegistrationState.REGISTRATION_END) {
          string = ctx.getString(StringIds.component_contest_entity_registration_closed);
      } else {
          // The remaining cases include both available and unavailable registration, and places
          // are recomputed here. A limit of 20 with 15 participants shows 5 places, while a full
          // or overfull contest shows the no-free-places text.
          if (contest.getParticipantLimit() > 0) {
              int noOfPlaces = contest.getParticipantLimit() - contest.getParticipantsCount();
              if (noOfPlaces > 0) {
                  string = ctx.getString(StringIds.component_contest_entity_places_available, noOfPlaces);
              } else {
                  string = ctx.getString(StringIds.component_contest_entity_no_free_places);
              }
          } else {
              // No positive limit means registration is open without a place count.
              string = ctx.getString(StringIds.component_contest_entity_registration_opened);
          }

      }
      Intrinsics.checkNotNullExpressionValue(string, "if (participationStatus …egistration_opened)\n    }");
    }
    return string;
  }
}
