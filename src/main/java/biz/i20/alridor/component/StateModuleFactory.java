/*
 * Shared zero-argument factory that makes a new empty-data info item on each call;
 * MainScreenHolder gives it to a lazy holder, so it runs once per holder.
 */
package biz.i20.alridor.component;

import biz.alridor.synopsis.emptydata.MainEmptyDataInfoItem;

import kotlin.jvm.functions.Function0;
import app.util.TypedFunctionReference;

final class StateModuleFactory extends TypedFunctionReference<MainEmptyDataInfoItem> implements Function0<MainEmptyDataInfoItem> {
    public static final StateModuleFactory instance = new StateModuleFactory();

    StateModuleFactory() {
        super(0, MainEmptyDataInfoItem.class, "<init>", "<init>()V", 0);
    }
    @Override
    public final MainEmptyDataInfoItem invoke() {
        return new MainEmptyDataInfoItem();
    }
}
