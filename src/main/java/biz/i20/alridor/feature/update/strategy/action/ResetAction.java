/*
 * Outcome signalling a full reset instead of applying a content diff.
 */
package biz.i20.alridor.feature.update.strategy.action;

public final class ResetAction extends InstanceAction {
}
