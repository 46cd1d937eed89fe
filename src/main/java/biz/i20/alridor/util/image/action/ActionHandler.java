/*
 * Contract for running a pick action and returning a Maybe of its result.
 */
package biz.i20.alridor.util.image.action;

import io.reactivex.Maybe;

import biz.i20.alridor.util.image.PickAction;
import biz.i20.alridor.util.image.PickResult;

public interface ActionHandler {
    Maybe<? extends PickResult> handle(PickAction action);
}
