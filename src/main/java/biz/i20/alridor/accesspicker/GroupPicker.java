/*
 * Drives the by-group row of the access picker: it shows the selected group names, opens a group
 * selection dialog on click and writes the chosen ids back into the shared model. Every Trackable
 * method forwards to the parent PickAccessComponent, so subscriptions live and die with the
 * parent's. The starting selection is taken from the model at construction. Names appear only
 * after bind, because the text update is skipped while binding is null. After the dialog returns,
 * onGroupsSelected stores the ids, updates the model through the parent (which also refreshes the
 * done icon) and then redraws the row.
 */
package biz.i20.alridor.accesspicker;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.tracking.Trackable;
import app.access.RealmEntityStore;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.DetailBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.ui.groups.select.dialog.GroupSelectDialog;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Partner;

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

public final class GroupPicker implements Trackable {

  /**
   * Null until bind runs; showSelectedGroups leaves the row text alone while it is null.
   */
  private DetailBinding binding;

  private final PickAccessComponent parent;
  private final RolePickerAccessModel model;
  /**
   * Replaced as a whole by each dialog result rather than changed in place.
   */
  private List<Integer> selectedGroupIds;

  @NonNull
  @Override
  public CompositeDisposable getDisposables() {
    // Forwards to the parent, as do the other Trackable methods below, so this picker has no
    // subscriptions of its own.
    return parent.getDisposables();
  }

  @NonNull
  @Override
  public Disposable connect(@NonNull Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "disposable");
    // The parent's return value is ignored; the disposable passed in is returned as is.
    parent.connect(disposable);
    return disposable;
  }

  @NonNull
  @Override
  public Disposable replaceTagged(@NonNull String subscriptionTag, @NonNull Disposable disposable) {
    Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
    Intrinsics.checkNotNullParameter(disposable, "disposable");
    parent.replaceTagged(subscriptionTag, disposable);
    return disposable;
  }

  @NonNull
  @Override
  public Disposable addDisposable(@NonNull Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "disposable");
    parent.addDisposable(disposable);
    return disposable;
  }

  @Override
  public void disposeTag(@NonNull String subscriptionTag) {
    Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
    parent.disposeTag(subscriptionTag);
  }

  @NonNull
  @Override
  public Map<String, Disposable> getSubscriptions() {
    return parent.getSubscriptions();
  }

  public GroupPicker(@NonNull PickAccessComponent parent, @NonNull RolePickerAccessModel model) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(model, "model");
    this.parent = parent;
    this.model = model;
    // Keeps whatever list getGroups returns; openGroupDialog later hands the dialog a new
    // ArrayList built from it.
    selectedGroupIds = model.getGroups();

  }

  private final void showSelectedGroups(List<Integer> groupIds) {
    // Looks up group entities by the given ids, then wraps each one as a Partner so its name can
    // be read.
    final List<EntityWrapper> groups = RealmEntityStore.Companion.getRealmHolder()
        .findAllMappedByTypeAndIds("group", groupIds);
    // The source size is used as the starting capacity; 10 is only the fallback when the size is
    // unknown.
    final Collection<Partner> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));
    for (EntityWrapper entityObject : groups) {
      final Partner e = new Partner(entityObject);
      names.add(e);
    }
    // take(3) is what shortens the text: with limit -1, joinToString adds no truncation marker.
    // E.g. groups A, B, C, D show as "A, B, C".
    String groupsConcat = CollectionsKt.joinToString(CollectionsKt.take(names, 3), ", ", "", "", -1, "...",
        UserNameProperty.NAME_GETTER);

    DetailBinding binding = this.binding;
    if (binding != null) {
      TextView secondText = binding.value;
      if(secondText != null) {
        // A blank result, such as when no groups were found, counts as nothing selected and shows
        // the not_selected string instead.
        groupsConcat = StringsKt.isBlank(groupsConcat) ? null : groupsConcat;
        String secondValue = groupsConcat == null ? parent.getString(StringIds.not_selected) : groupsConcat;
        secondText.setText(secondValue);
      }
    }
  }

  private final void openGroupDialog() {
    // The dialog works on its own copy; the selection here changes only when a result comes back
    // through GroupsSelectedCallback.
    GroupSelectDialog.Companion.newInstance(new ArrayList<>(selectedGroupIds), new GroupsSelectedCallback(this))
        .show(parent.getCurrentActivity().getSupportFragmentManager(), null);
  }

  /**
   * Function bound to one picker; invoking it with a Set of ids reaches the private
   * onGroupsSelected through selectGroups.
   */
  private class GroupsSelectedCallback extends FunctionReferenceImpl implements Function1 {
    GroupsSelectedCallback(GroupPicker picker) {
      super(1, picker, GroupPicker.class, "onGroupsSelected", "onGroupsSelected(Ljava/util/Set;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
      this.onSelected((Set) o);
      return Unit.INSTANCE;
    }

    public final void onSelected(Set<Integer> groupIds) {
      Intrinsics.checkNotNullParameter(groupIds, "groupIds");
      selectGroups((GroupPicker) this.receiver, groupIds);
    }
  }

  private final void onGroupsSelected(Set<Integer> groupIds) {
    // Converting the set to a list fixes its iteration order as the order used by both the model
    // and the display.
    this.selectedGroupIds = CollectionsKt.toList(groupIds);
    // The model is updated before the redraw; updateModel also re-checks whether the done icon is
    // enabled.
    parent.updateModel(new SelectedGroupsUpdate());
    this.showSelectedGroups(this.selectedGroupIds);
  }

  /** Writes the currently selected group ids into the access model. */
  private final class SelectedGroupsUpdate extends Lambda implements Function1 {
    SelectedGroupsUpdate() {
      super(1);
    }

    /**
     * Reads the picker's selection when it is called, so it must run after selectedGroupIds has
     * been replaced.
     */
    public final void update(RolePickerAccessModel it) {
      Intrinsics.checkNotNullParameter(it, "it");
      it.setGroups(getSelectedGroupIds(GroupPicker.this));
    }

    @Override
    public Object invoke(Object o) {
      update((RolePickerAccessModel) o);
      return Unit.INSTANCE;
    }
  }

  public final void bind(@NonNull DetailBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    // Stored first, because showSelectedGroups reads this field.
    this.binding = binding;

    TextView title = binding.title;
    Intrinsics.checkNotNullExpressionValue(title, "binding.title");
    Context context = BindingExtensionsKt.getContext(binding);
    String pickAccessByGroupTitle =
        context.getString(StringIds.pick_access_by_group_title);
    title.setText(pickAccessByGroupTitle);
    this.showSelectedGroups(this.selectedGroupIds);
    // The whole row reacts to clicks, not just the value text.
    binding.getRoot().setOnClickListener(new OnClickListener() {
      @Override
      public final void onClick(View it) {
        onRowClick(GroupPicker.this);
      }
    });
  }

  /**
   * Static bridges that let the inner callback classes reach this picker's private members and
   * field.
   */
  public static final void selectGroups(GroupPicker picker, Set<Integer> groupIds) {
    picker.onGroupsSelected(groupIds);
  }

  public static final void onRowClick(GroupPicker picker) {
    picker.openGroupDialog();
  }

  public static final List<Integer> getSelectedGroupIds(GroupPicker picker) {
    return picker.selectedGroupIds;
  }
}
