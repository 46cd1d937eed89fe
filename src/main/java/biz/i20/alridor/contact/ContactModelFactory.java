/*
 * Entity list component that builds, for each entity, a new GroupedUserList part. That part wraps
 * a ViewComponentBase whose parameters come from the entity and whose parent is this list, so each
 * call creates a fresh part.
 */
package biz.i20.alridor.contact;

import androidx.annotation.NonNull;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.list.EntityListComponent;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.ui.speakers.GroupedUserList;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

public final class ContactModelFactory extends EntityListComponent {

  public ContactModelFactory(@NonNull ViewComponentObject obj, Component parent) {
    super(obj, parent);
  }

  @NonNull
  @Override
  public AbstractPart createContentPart(@NonNull EntityWrapper model) {
    return new GroupedUserList(new ViewComponentBase(new ViewComponentObject(model), this));
  }
}
