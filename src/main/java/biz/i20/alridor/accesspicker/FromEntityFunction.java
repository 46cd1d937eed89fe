/*
 * Binds RolePickerAccessModel.Factory.fromEntity to one given factory as a one-argument function.
 * RxFunctionAdapter then lets it map picked entities to access models inside an Rx chain.
 */
package biz.i20.alridor.accesspicker;

import androidx.annotation.NonNull;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class FromEntityFunction extends TypedFunctionReference<RolePickerAccessModel> implements Function1<EntityWrapper, RolePickerAccessModel> {
  FromEntityFunction(RolePickerAccessModel.Factory factory) {
    super(1, factory, RolePickerAccessModel.Factory.class, "fromEntity",
        "fromEntity(Lbiz/i20/data/database/object/EntityObject;)Lbiz/i20/alridor/ng/engine/component/pickaccess/RolePickerAccessModel;",
        0);
  }

  @Override
  public final RolePickerAccessModel invoke(@NonNull EntityWrapper entity) {
    Intrinsics.checkNotNullParameter(entity, "entity");
    // receiver is the factory passed to the constructor, so each call goes to that same factory.
    return ((RolePickerAccessModel.Factory) this.receiver).fromEntity(entity);
  }
}
