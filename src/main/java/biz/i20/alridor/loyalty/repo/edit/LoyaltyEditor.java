/*
 * Connects the loyalty collection to a form controller. The constructor loads the user's items,
 * wires the controller's add, delete and edit callbacks to private handlers, and pushes a first
 * snapshot to the form. Each add or delete/restore changes the collection and re-sends the whole
 * list as fresh copies, while an edit only updates the collection. submit runs validation and
 * shows the result on the form, and save syncs the collection to the server.
 */
package biz.i20.alridor.loyalty.repo.edit;

import biz.i20.alridor.loyalty.createmodule.model.LoyaltyCollection;
import biz.i20.alridor.loyalty.createmodule.model.LoyaltyItem;
import biz.i20.alridor.loyalty.createmodule.model.LoyaltyValidateResult;
import biz.i20.alridor.loyalty.createmodule.view.CreateLoyaltyController;
import biz.i20.data.database.profile.Profile;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LoyaltyEditor {
  private final LoyaltyCollection loyalties;
  @NotNull
  private final CreateLoyaltyController formState;
  private final Profile user;

  public LoyaltyEditor(@NotNull Profile user) {
    Intrinsics.checkNotNullParameter(user, "user");
    this.user = user;
    this.loyalties = new LoyaltyCollection(this.user);
    CreateLoyaltyController controller = new CreateLoyaltyController();

    // Function references to the private handlers, passed as callbacks to the controller
    final class AddClickReference extends TypedFunctionReference<Unit> implements Function0<Unit> {
      /**
       * Arity-0 reference to onAddClick on the given editor; invoke forwards through the receiver
       * and returns Unit.
       */
      AddClickReference(LoyaltyEditor editor) {
        super(0, editor, LoyaltyEditor.class, "onAddClick", "onAddClick()V", 0);
      }

      @Override
      public Unit invoke() {
        ((LoyaltyEditor) receiver).onAddClick();
        return Unit.INSTANCE;
      }
    }
    controller.setAddCallback(new AddClickReference(this));

    final class DeleteOrRestoreReference extends TypedFunctionReference<Unit> implements Function1<String, Unit> {
      /**
       * Arity-1 reference whose invoke rejects a null code before forwarding it to
       * onDeleteOrRestore.
       */
      DeleteOrRestoreReference(LoyaltyEditor editor) {
        super(1, editor, LoyaltyEditor.class, "onDeleteOrRestore", "onDeleteOrRestore(Ljava/lang/String;)V", 0);
      }

      @Override
      public Unit invoke(String uniqueCode) {
        Intrinsics.checkNotNullParameter(uniqueCode, "uniqueCode");
        ((LoyaltyEditor) receiver).onDeleteOrRestore(uniqueCode);
        return Unit.INSTANCE;
      }
    }
    controller.setDeleteCallback(new DeleteOrRestoreReference(this));

    final class EditReference extends TypedFunctionReference<Unit> implements Function2<String, String, Unit> {
      /**
       * Arity-2 reference that null-checks both the code and the new value, then forwards them to
       * onEdit.
       */
      EditReference(LoyaltyEditor editor) {
        super(2, editor, LoyaltyEditor.class, "onEdit", "onEdit(Ljava/lang/String;Ljava/lang/String;)V", 0);
      }

      @Override
      public Unit invoke(String uniqueCode, String newValue) {
        Intrinsics.checkNotNullParameter(uniqueCode, "uniqueCode");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        ((LoyaltyEditor) receiver).onEdit(uniqueCode, newValue);
        return Unit.INSTANCE;
      }
    }
    controller.setEditCallback(new EditReference(this));

    Unit unit = Unit.INSTANCE;
    this.formState = controller;
    // formState must be assigned before this call, because refreshForm reads it; null shows the
    // rows without any validation result.
    this.refreshForm(null);
  }

  @NotNull
  public final CreateLoyaltyController getFormState() {
    return this.formState;
  }

  private final void onAddClick() {
    this.loyalties.addNew();
    this.refreshForm(null);
  }

  private final void onDeleteOrRestore(String uniqueCode) {
    this.loyalties.toggleDelete(uniqueCode);
    this.refreshForm(null);
  }

  private final void onEdit(String uniqueCode, String newValue) {
    // No refresh follows, so the form keeps its rows as they are; the new value reaches the form
    // only at the next add, delete or submit.
    this.loyalties.updateValue(uniqueCode, newValue);
  }

  private final void refreshForm(final LoyaltyValidateResult result) {
    CreateLoyaltyController controller = this.formState;
    List<LoyaltyItem> items = this.loyalties.getItems();
    List<LoyaltyItem> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

		for (LoyaltyItem item : items) {
			// Mask 31 takes every field from the source, so each copy equals its item but is a
			// separate object. The controller gets snapshots, and changing their flags or values
			// does not touch the collection.
			LoyaltyItem copy = LoyaltyItem.copy$default(item, 0, (String) null, (String) null,
					(String) null, false, 31, (Object) null);
			copies.add(copy);
		}

		controller.updateItems(copies, result);
  }

  @NotNull
  public final Single<List<Integer>> save() {
    // Syncs whatever the collection currently holds; it does not call validate itself.
    return this.loyalties.syncAll();
  }

  public final boolean submit() {
    LoyaltyValidateResult result = this.loyalties.validate();
    this.refreshForm(result);
    return result.isValid();
  }
}
