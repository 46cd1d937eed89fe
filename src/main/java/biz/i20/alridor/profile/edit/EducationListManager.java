/*
 * Keeps a profile's education entries in step in three places: the working items list, the adapter
 * showing them, and the pending profile's education list. rebuild, which runs only when editable,
 * resets all three. It then puts the "add" item in a separate extra adapter and creates one item
 * per saved education from the user info, plus one blank entry when addByDefault is set and there
 * are none. Adding and removing go through createItem and removeItem. Both adjust a count
 * observable that is shared with every item, then diff the working list into the adapter. A
 * clicked item is remembered so that a later institution pick updates it.
 */
package biz.i20.alridor.profile.edit;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.user.model.UserEducation;
import app.user.model.UserResponse;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class EducationListManager {
    /**
     * Property metadata for the delegated overallItemCount; it is passed to the IntObservable on
     * every read and write of the count.
     */
    static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(EducationListManager.class, "overallItemCount", "getOverallItemCount()I", 0))};
    /**
     * When true, newly created items start flagged, and rebuild adds one blank entry if the user
     * has no education.
     */
    private boolean addByDefault;
    private final EditProfileScreen component;
    private boolean editable;
    private final PendingUserProfile pendingUserProfile;
    /**
     * Item clicked most recently; updateInstitution applies to it. It stays null until the first
     * click.
     */
    private EducationItem selectedItem;
    private final Function0<UserResponse.UserInfo> userInfo;
    /**
     * Set to the same object as itemCountState, so the count read here is the one handed to each
     * item.
     */
    private final IntObservable itemCount;
    private final IntObservable itemCountState = new IntObservable(0, 1, null);
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<EducationItem> itemList = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<com.mikepenz.fastadapter.IItem<?>> extraItems = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
    /**
     * Working list diffed into itemList; each entry's education must also be in the pending
     * profile list, which createItem and removeItem maintain.
     */
    private List<EducationItem> items = new ArrayList();

    public EducationListManager(EditProfileScreen component, Function0<UserResponse.UserInfo> userInfo, PendingUserProfile pendingUserProfile) {
        this.component = component;
        this.userInfo = userInfo;
        this.pendingUserProfile = pendingUserProfile;
        this.itemCount = this.itemCountState;
        // editable starts false, so this call leaves everything empty; call setEditable(true) and
        // then rebuild to fill the lists.
        rebuild();
    }

    /**
     * Static bridges that let the nested callback classes call the private methods.
     */
    public static final void access$addNewEducation(EducationListManager educationListManager) {
        educationListManager.addNewEducation();
    }

    public static final void access$onItemSelected(EducationListManager educationListManager, EducationItem educationItem) {
        educationListManager.onItemSelected(educationItem);
    }

    public static final void access$removeEducation(EducationListManager educationListManager, EducationItem educationItem) {
        educationListManager.removeEducation(educationItem);
    }

    public static final void access$removeItem(EducationListManager educationListManager, EducationItem educationItem) {
        educationListManager.removeItem(educationItem);
    }

    /**
     * Adds the entry to the pending profile before wrapping it, so every created item's entry is
     * in the profile list. The item is labeled index + 1 (index 0 gives 1) and receives the shared
     * count, a click callback and a remove callback.
     */
    private final EducationItem createItem(int index, UserEducationEntry entry) {
        this.pendingUserProfile.getEducation().add(entry);
        final class OnItemClick extends Lambda implements Function1 {
            OnItemClick() {
                super(1);
            }

            public final void invoke(EducationItem it) {
                EducationListManager.access$onItemSelected(EducationListManager.this, it);
            }

            @Override
            public Object invoke(Object o) {
                invoke((EducationItem) o);
                return Unit.INSTANCE;
            }
        }
        // Function reference to removeEducation; its typed invoke forwards to the receiver
        // manager.
        final class RemoveEducationReference extends FunctionReferenceImpl implements Function1 {
            RemoveEducationReference(EducationListManager manager) {
                super(1, manager, EducationListManager.class, "removeEducation",
                        "removeEducation(Lbiz/i20/alridor/ng/engine/component/myprofile/UserEducationItem;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                invoke((EducationItem) o);
                return Unit.INSTANCE;
            }

            public final void invoke(EducationItem item) {
                EducationListManager.access$removeEducation((EducationListManager) this.receiver, item);
            }
        }
        EducationItem educationItem = new EducationItem(this.itemCountState, index + 1, entry, new OnItemClick(), new RemoveEducationReference(this), this.component.getCurrentActivity());
        // Items created while addByDefault is set start flagged.
        educationItem.setFlagged(this.addByDefault);
        return educationItem;
    }

    private final int getOverallItemCount() {
        return this.itemCount.getDelegateValue(this, delegatedProperties[0]);
    }

    private final void onItemSelected(EducationItem educationItem) {
        this.selectedItem = educationItem;
        // Hands the item's current education value to the screen component.
        this.component.onOutputPicked(educationItem.getPendingEducation().getEducation());
    }

    // Entries without any data are removed at once; others need confirmation.
    private final void removeEducation(final EducationItem educationItem) {
        UserEducationEntry pendingEducation = educationItem.getPendingEducation();
        // An entry counts as empty only when education, admission year and graduation year are all
        // null; a single set value brings up the dialog instead.
        if (pendingEducation.getEducation() == null && pendingEducation.getAdmissionYear() == null && pendingEducation.getGraduationYear() == null) {
            removeItem(educationItem);
        } else {
            AlertDialog.Builder builder = Dialogs.INSTANCE.createMessageResDialog(this.component.getCurrentActivity(),
                    StringIds.component_my_profile_user_education_are_you_sure_to_remove_education);
            builder.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Removal happens only on OK; Cancel just closes the dialog and keeps the
                    // item.
                    EducationListManager.access$removeItem(EducationListManager.this, educationItem);
                }
            });
            builder.setNegativeButton(StringIds.cancel, null);
            builder.show();
        }
    }

    /**
     * Drops the item from the working list and its entry from the pending profile, lowers the
     * shared count by one, then re-diffs the adapter.
     */
    private final void removeItem(EducationItem educationItem) {
        this.items.remove(educationItem);
        this.pendingUserProfile.getEducation().remove(educationItem.getPendingEducation());
        setOverallItemCount(getOverallItemCount() - 1);
        updateAdapter();
    }

    private final void setOverallItemCount(int count) {
        this.itemCount.setDelegateValue(this, delegatedProperties[0], count);
    }

    private final void updateAdapter() {
        // Diffs the working list into the adapter with UserProfileDiffCallback and without move
        // detection, so the adapter shows exactly the items in the list.
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(this.itemList, this.items, new UserProfileDiffCallback(), false);
    }

    private final void addNewEducation() {
        // Creates a blank education entry with no values filled in.
        UserEducationEntry userEducationEntry = new UserEducationEntry(null, 0, null, null, null, 31, null);
        // Numbering comes from the adapter's size before this item is added: with two items shown,
        // index 2 is passed and the new item is labeled 3.
        this.items.add(createItem(this.itemList.getAdapterItemCount(), userEducationEntry));
        setOverallItemCount(getOverallItemCount() + 1);
        updateAdapter();
    }

    public final com.mikepenz.fastadapter.adapters.ItemAdapter<EducationItem> getItemList() {
        return this.itemList;
    }

    public final boolean getEditable() {
        return this.editable;
    }

    public final com.mikepenz.fastadapter.adapters.ItemAdapter<com.mikepenz.fastadapter.IItem<?>> getExtraItems() {
        return this.extraItems;
    }

    /**
     * Does nothing unless editable. Otherwise it zeroes the count and clears both adapters, the
     * working list and the pending education list, so unsaved edits are discarded and rebuilt from
     * the user info.
     */
    public final void rebuild() {
        if (this.editable) {
            setOverallItemCount(0);
            this.extraItems.clear();
            this.items.clear();
            this.itemList.clear();
            this.pendingUserProfile.getEducation().clear();
            final class AddEducationReference extends FunctionReferenceImpl implements Function0 {
                AddEducationReference(EducationListManager manager) {
                    super(0, manager, EducationListManager.class, "addNewEducation", "addNewEducation()V", 0);
                }

                @Override
                public Object invoke() {
                    addEducation();
                    return Unit.INSTANCE;
                }

                public final void addEducation() {
                    EducationListManager.access$addNewEducation((EducationListManager) this.receiver);
                }
            }
            this.extraItems.add(new com.mikepenz.fastadapter.IItem[]{new AddEducationItem(new AddEducationReference(this))});
            // With addByDefault set and no saved education, one blank entry is added first so the
            // user has a row to fill in.
            if (this.addByDefault && this.userInfo.invoke().getEducation().isEmpty()) {
                addNewEducation();
            }
            int index = 0;
            // Each saved education becomes an item in order, and the count rises by one per entry.
            // For example, two educations give items labeled 1 and 2 and a count of 2.
            for (Object next : this.userInfo.invoke().getEducation()) {
                int nextIndex = index + 1;
                // Throws if the index wraps negative past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                UserEducationEntry entry = UserEducationEntry.factory.fromRequest((UserEducation) next);
                this.items.add(createItem(index, entry));
                setOverallItemCount(getOverallItemCount() + 1);
                index = nextIndex;
            }
            // A single diff after the loop pushes all rebuilt items to the adapter at once.
            com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(this.itemList, this.items, new UserProfileDiffCallback(), false);
        }
    }

    public final void setAddByDefault(boolean addByDefault) {
        this.addByDefault = addByDefault;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final void updateInstitution(EntityWrapper institution) {
        EducationItem educationItem = this.selectedItem;
        // Ignored when no item has been selected yet.
        if (educationItem != null) {
            educationItem.onInstitutionPicked(institution);
        }
    }

    /**
     * True only when every item in the adapter has a non-blank avatar; an empty adapter counts as
     * valid. The loop checks all items instead of stopping at the first failure.
     */
    public final boolean allItemsValid() {
        Iterator<EducationItem> iterator = this.itemList.getAdapterItems().iterator();
        boolean valid = true;
        while (iterator.hasNext()) {
            if (!iterator.next().hasAvatar()) {
                valid = false;
            }
        }
        return valid;
    }
}
