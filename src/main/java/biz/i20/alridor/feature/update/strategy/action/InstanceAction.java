/*
 * Common base for results of comparing old and new instance content.
 */
package biz.i20.alridor.feature.update.strategy.action;

public abstract class InstanceAction {
}
