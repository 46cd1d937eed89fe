/*
 * Drives the row that chooses which users an access rule targets. bind sets the title, shows a
 * summary of the current user ids and makes a tap open a user picker dialog with a copy of the
 * selection. The dialog's result comes back through onUsersChanged to applySelectedUsers, which
 * stores the ids, writes them into the parent's model and rebuilds the summary. The summary looks
 * up user entities by id and shows up to three display names plus a plural count of the rest.
 * Every Trackable call forwards to the parent.
 */
package biz.i20.alridor.accesspicker;

import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.DetailBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.userpicker.dialog.UserPickerDialog;
import app.tracking.Trackable;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.profile.Profile;
import app.access.RealmEntityStore;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class UserPickerPresenter implements Trackable {
   private final PickAccessComponent parent;
   private final RolePickerAccessModel model;
   /**
    * Starts as the same list object the model returns from getUsers and is replaced by a new list
    * after each pick.
    */
   private List<Integer> selectedUsers;
   /**
    * Null until bind; updateSummary skips the view while it is null.
    */
   private DetailBinding binding;

   public UserPickerPresenter(PickAccessComponent parent, RolePickerAccessModel model) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(model, "model");
      this.parent = parent;
      this.model = model;
      this.selectedUsers = this.model.getUsers();
   }

   /**
    * Static accessor that SelectedUsersUpdater uses to read the current selection.
    */
   public static final List getSelectedUsers(UserPickerPresenter presenter) {
      return presenter.selectedUsers;
   }

   /**
    * Static entry point from the row's click listener to the private openUserPicker.
    */
   public static final void onPickClicked(UserPickerPresenter presenter) {
      presenter.openUserPicker();
   }

   /**
    * Static entry point from UsersSelectedHandler to the private applySelectedUsers.
    */
   public static final void onUsersChanged(UserPickerPresenter presenter, Set users) {
      presenter.applySelectedUsers(users);
   }

   private final void updateSummary(List<Integer> userIds) {
      // The store lookup runs even when no binding is held, and ids with no stored user entity
      // drop out of both the names and the count.
      Iterable entities = RealmEntityStore.Companion.getRealmHolder().findAllMappedByTypeAndIds("user", userIds);
      Collection users = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
      for (EntityWrapper entity : (Iterable<EntityWrapper>) entities) {
         users.add(new Profile(entity));
      }

      // Only the first three profiles are named; the limit of -1 passed to joinToString means the
      // names are never truncated.
      Iterable shownUsers = CollectionsKt.take(users, 3);
      Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shownUsers, 10));
      for (Profile user : (Iterable<Profile>) shownUsers) {
         names.add(user.getDisplayName());
      }

      String joinedNames = CollectionsKt.joinToString(names, ", ", "", "", -1, "...", null);
      // Users beyond the first three are counted and a zero count is nulled so no plural line is
      // built; for five found users, three names are joined and plus_users is formatted with 2.
      Number remaining = CollectionsKt.drop(users, 3).size();
      int hasRemaining = remaining.intValue() > 0 ? 1 : 0;
      String text = null;
      if(hasRemaining == 0) {
         remaining = null;
      }

      String quantityString;
      if(remaining != null) {
         int count = remaining.intValue();
         quantityString = this.parent.getCurrentActivity().getResources()
                 .getQuantityString(R.plurals.plus_users, count, Integer.valueOf(count));
      } else {
         quantityString = null;
      }

      DetailBinding binding = this.binding;
      if(binding != null) {
         TextView summaryView = binding.value;
         if(summaryView != null) {
            // listOfNotNull drops a missing count line, so a newline appears only when both parts
            // exist; with no users found the summary is empty, hence blank, and the not_selected
            // label is shown.
            String summary = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{joinedNames, quantityString}), "\n",
                    "", "", -1, "...", null);
            if(!StringsKt.isBlank(summary)) {
               text = summary;
            }

            summaryView.setText(text == null ? this.parent.getString(R.string.not_selected) : text);
         }
      }

   }

   private final void openUserPicker() {
      // Function reference bound to this presenter; it casts the dialog's result to a Set of ids
      // and forwards it to onUsersChanged.
      final class UsersSelectedHandler extends FunctionReferenceImpl implements Function1 {
         UsersSelectedHandler(UserPickerPresenter presenter) {
            super(1, presenter, UserPickerPresenter.class, "onUsersSelected", "onUsersSelected(Ljava/util/Set;)V", 0);
         }

         @Override
         public Object invoke(Object value) {
            invoke((Set) value);
            return Unit.INSTANCE;
         }

         public final void invoke(Set<Integer> userIds) {
            Intrinsics.checkNotNullParameter(userIds, "userIds");
            UserPickerPresenter.onUsersChanged((UserPickerPresenter) this.receiver, userIds);
         }
      }

      // The dialog gets a new ArrayList, so changes it makes to its own list do not reach
      // selectedUsers.
      UserPickerDialog dialog = UserPickerDialog.Companion.newInstance(new ArrayList<>(this.selectedUsers), new UsersSelectedHandler(this));
      dialog.show(this.parent.getCurrentActivity().getSupportFragmentManager(), null);
   }

   private final void applySelectedUsers(Set<Integer> users) {
      // The set becomes a list in the set's iteration order, so the stored ids never contain
      // duplicates.
      this.selectedUsers = CollectionsKt.toList(users);
      // Reads selectedUsers through the static accessor when invoked, so the parent's model
      // receives the list stored just above.
      final class SelectedUsersUpdater extends Lambda implements Function1 {
         SelectedUsersUpdater() {
            super(1);
         }

         public final void invoke(RolePickerAccessModel it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.setUsers(UserPickerPresenter.getSelectedUsers(UserPickerPresenter.this));
         }

         @Override
         public Object invoke(Object value) {
            invoke((RolePickerAccessModel) value);
            return Unit.INSTANCE;
         }
      }
      this.parent.updateModel(new SelectedUsersUpdater());
      // The summary is rebuilt from the new list only after the model update.
      this.updateSummary(this.selectedUsers);
   }

   /**
    * Each Trackable member from here on forwards to the parent, so this presenter shares the
    * parent's subscription map and composite disposable.
    */
   @Override public Map<String, Disposable> getSubscriptions() {
      return this.parent.getSubscriptions();
   }

   public final void bind(DetailBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
      TextView title = binding.title;
      Intrinsics.checkNotNullExpressionValue(title, "binding.title");
      title.setText(BindingExtensionsKt.getContext(binding).getString(R.string.pick_access_by_user_title));
      this.updateSummary(this.selectedUsers);
      binding.getRoot().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            UserPickerPresenter.onPickClicked(UserPickerPresenter.this);
         }
      });
   }

   @Override public CompositeDisposable getDisposables() {
      return this.parent.getDisposables();
   }
   @Override public Disposable connect(Disposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      this.parent.connect(disposable);
      return disposable;
   }
   @Override public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
      Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      this.parent.replaceTagged(subscriptionTag, disposable);
      return disposable;
   }
   @Override public Disposable addDisposable(Disposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      this.parent.addDisposable(disposable);
      return disposable;
   }
   @Override public void disposeTag(String subscriptionTag) {
      Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
      this.parent.disposeTag(subscriptionTag);
   }
}
