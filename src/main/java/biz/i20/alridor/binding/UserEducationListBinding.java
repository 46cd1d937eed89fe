/*
 * Binds an education filter screen to its view model. Two included checkable buttons show the
 * admission (from) year and graduation (to) year filters, and their clicks call into the view
 * model to pick a year. The two years are observable ints registered under local ids 0 and 2; a
 * change sets a dirty bit, and executeBindings rebuilds only the affected panel's checked state
 * and label. Click listeners are attached on a full rebind and routed through onItemClick by
 * listener id. The included bindings are invalidated, checked and executed together with this one.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;

import biz.alridor.ids.BR;
import biz.i20.alridor.listeners.PositionClickListener;

public class UserEducationListBinding extends UserEducationBinding implements PositionClickListener.Callback  {
    @androidx.annotation.Nullable
    private biz.i20.alridor.education.UserEducationFragment mViewModel;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Both includes use the same button layout and sit inside view 1, the flexbox of tags;
        // their bindings occupy slots 2 and 3.
        sIncludes.setIncludes(1, new String[]{"partial_education_btn", "partial_education_btn"},
                new int[]{2, 3}, new int[]{biz.alridor.ids.LayoutIds.partial_education_btn, biz.alridor.ids.LayoutIds.partial_education_btn});
        // The remaining views are found by id at slots 4 to 9; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.refresher, 4);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.list, 5);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.component_list_no_data_container, 6);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.component_list_no_data_refresh, 7);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.component_list_no_data_text, 8);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.floating_btn_menu, 9);
    }
    // views
    private final RelativeLayout root;
    // listeners
    private final View.OnClickListener onRefreshClickListener;
    /**
     * Listener 1 (onRefreshClickListener) ends in pickFromYear and listener 2
     * (onRetryClickListener) ends in pickToYear, both through onItemClick.
     */
    private final View.OnClickListener onRetryClickListener;
    // dirty flag
    private long dirtyFlags = -1;

    public UserEducationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    @Override
    public final void onItemClick(int listenerId, View view) {
        // members is only a null check on the view model, so a click with no view model does
        // nothing.
        int members;
        switch (listenerId) {
            // Id 1 is the listener on the left panel, the panel that shows the admission year.
            case 1:
                members = (mViewModel != null) ? 1 : 0;
                if (members != 0) {
                    mViewModel.pickFromYear();
                }
                break;
            case 2:
                members = (mViewModel != null) ? 1 : 0;
                if (members != 0) {
                    mViewModel.pickToYear();
                }
                break;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 satisfies every mask in executeBindings, including the one that
            // attaches the click listeners.
            dirtyFlags = 0x20;
        }
        leftPanel.invalidateAll();
        rightPanel.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included panel also counts as pending here.
        if (leftPanel.hasPendingBindings()) {
            return true;
        }
        if (rightPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.education.UserEducationFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAdmissionYearsChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onAdmissionButtonChanged((biz.i20.alridor.binding.CheckableItemBinding) object, fieldId);
            case 2 :
                return onGraduationYearsChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onGraduationButtonChanged((biz.i20.alridor.binding.CheckableItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onAdmissionYearsChanged(androidx.databinding.ObservableInt AdmissionYears, int fieldId) {
        // Only BR._all, which an ObservableInt sends when set, marks the year dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onAdmissionButtonChanged(biz.i20.alridor.binding.CheckableItemBinding AdmissionButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onGraduationYearsChanged(androidx.databinding.ObservableInt GraduationYears, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onGraduationButtonChanged(biz.i20.alridor.binding.CheckableItemBinding GraduationButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(biz.i20.alridor.education.UserEducationFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 falls inside both 0x31 and 0x34, so a new view model refreshes both panels
            // but does not reattach the listeners.
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock so that changes made during this pass set bits for the
            // next one.
            this.dirtyFlags = 0;
        }
        biz.i20.alridor.education.UserEducationFragment viewModel = mViewModel;
        androidx.databinding.ObservableInt admissionYears = null;
        androidx.databinding.ObservableInt graduationYears = null;
        int admissionSize = 0;
        boolean isAdmissionSet = false;
        int graduationSize = 0;
        boolean isGraduationSet = false;
        String title2 = null;
        String title1 = null;

        // 0x35 is the union of the two panel masks below; a button-binding change alone (0x2 or
        // 0x8) reads neither year.
        if ((dirtyFlags & 0x35) != 0) {
            // Admission path, mask 0x31 (from-year change, view model or full rebind). Example:
            // fromYear set to 2015 gives admissionSize 2015, isAdmissionSet true, and title1
            // formatted from the admission-year string with 2015.
            if ((dirtyFlags & 0x31) != 0) {
                // read viewModel.fromYear
                admissionYears = (viewModel != null) ? viewModel.getFromYear() : null;
                // Registers the current from-year field under id 0, so its later changes reach
                // onAdmissionYearsChanged.
                updateRegistration(0, admissionYears);
                // A missing view model or field reads as 0, which counts as unset.
                admissionSize = (admissionYears != null) ? admissionYears.get() : 0;
                if(admissionSize > 0) {
                    isAdmissionSet = true;
                } else {
                    isAdmissionSet = false;
                }
                if ((dirtyFlags & 0x31) != 0) {
                    if(isAdmissionSet) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }
                if(isAdmissionSet) {
                    // The year is passed as the format argument of the string resource.
                    title1 = getRoot().getResources().getString(biz.alridor.ids.StringIds.component_list_user_education_admission_year_from, admissionSize);
                }
            }
            if ((dirtyFlags & 0x34) != 0) {
                // read viewModel.toYear
                graduationYears = (viewModel != null) ? viewModel.getToYear() : null;
                updateRegistration(2, graduationYears);
                graduationSize = (graduationYears != null) ? graduationYears.get(): 0;
                if(graduationSize > 0) {
                    isGraduationSet = true;
                } else {
                    isGraduationSet = false;

                }
                if ((dirtyFlags & 0x34) != 0) {
                    if(isGraduationSet) {
                        dirtyFlags |= 0x80;
                    } else {
                        dirtyFlags |= 0x40;
                    }
                }
                if(isGraduationSet) {
                   title2 = getRoot().getResources().getString(biz.alridor.ids.StringIds.component_list_user_education_graduation_year_to, graduationSize);
                }
            }
        }

        String graduationlabel = null;
        if ((dirtyFlags & 0x34) != 0) {
            if(isGraduationSet) {
                graduationlabel = title2;
            } else {
                // An unset to year (0 or below) falls back to the plain graduation filter label.
                graduationlabel = getRoot().getResources().getString(biz.alridor.ids.StringIds.component_list_user_education_filter_graduation_year);
            }
        }

        String admissionlbl = null;
        if ((dirtyFlags & 0x31) != 0) {
            if(isAdmissionSet) {
                admissionlbl = title1;
            } else {
                // The same fallback applies to the from year: the plain admission filter label,
                // with the panel unchecked.
                admissionlbl = getRoot().getResources().getString(biz.alridor.ids.StringIds.component_list_user_education_filter_admission_year);
            }
        }

        if ((dirtyFlags & 0x31) != 0) {
            // The left panel shows the admission filter and is checked once a positive from year
            // exists.
            leftPanel.setChecked(isAdmissionSet);
            leftPanel.setLabel(admissionlbl);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers.
        if ((dirtyFlags & 0x20) != 0) {
            // leftPanel
            leftPanel.setClickListener(this.onRefreshClickListener);
            // rightPanel
            rightPanel.setClickListener(this.onRetryClickListener);
        }
        if ((dirtyFlags & 0x34) != 0) {
            rightPanel.setChecked(isGraduationSet);
            rightPanel.setLabel(graduationlabel);
        }
        // Runs the panels' own pending bindings in this pass, so the checked states and labels set
        // above reach their views now.
        ViewDataBinding.executeBindingsOn(leftPanel);
        ViewDataBinding.executeBindingsOn(rightPanel);

    }
    private UserEducationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (RelativeLayout) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (FlexboxLayout) bindings[1]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
                , (CheckableItemBinding) bindings[2]
                , (CheckableItemBinding) bindings[3]
        );
        this.tagsLayout.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(leftPanel);
        setContainedBinding(rightPanel);
        setRootTag(root);
        // listeners
        onRefreshClickListener = new PositionClickListener(this, 1);
        onRetryClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }
}
