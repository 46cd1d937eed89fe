/*
 * Enum of two load states, LOADING and READY, with no behaviour.
 */
package biz.i20.alridor.meeting.manager;

public enum LoadState {
    LOADING,
    READY
}
