/*
 * Whether a contest has not started, is in progress, or has ended.
 */
package biz.i20.alridor.contest.registration;

public enum ContestPhase {
    NOT_STARTED,
    GOING,
    ENDED;
}
