/*
 * Outcome a rule returns for a diff: refresh, remove, or leave alone.
 */
package biz.i20.alridor.update.diff;

public enum UpdateAction {
    UPDATE,
    REMOVE,
    NOTHING
}
