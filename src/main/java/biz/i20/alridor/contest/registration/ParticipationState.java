/*
 * Whether the user takes part in a contest, as derived from its status.
 */
package biz.i20.alridor.contest.registration;

public enum ParticipationState {
    NOT_PARTICIPATING,
    PARTICIPATING;
}
