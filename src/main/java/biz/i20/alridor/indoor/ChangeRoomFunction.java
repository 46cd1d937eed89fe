/*
 * Adapts IndoorComponent's room switch to a one-argument Kotlin function that can be handed to the
 * room picker. invoke casts its argument to EntityWrapper, forwards it to applyChangeRoom on the
 * bound receiver and returns Unit.
 */
package biz.i20.alridor.indoor;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ChangeRoomFunction extends FunctionReferenceImpl implements Function1 {

    ChangeRoomFunction(IndoorComponent indoorComponent) {
        super(1, indoorComponent, IndoorComponent.class, "changeRoom",
                "changeRoom(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public Object invoke(Object room) {
        changeRoom((EntityWrapper) room);
        return Unit.INSTANCE;
    }

    public final void changeRoom(EntityWrapper room) {
        ((IndoorComponent) this.receiver).applyChangeRoom(room);
    }

}
