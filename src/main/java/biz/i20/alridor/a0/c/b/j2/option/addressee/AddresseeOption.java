/*
 * A push workshop row for addressees: clicking it puts an AddresseeFragment into R.id.container,
 * and that fragment's save or cancel removes it again. Save first passes this option to the
 * onOptionSave callback and then collapses. The fragment is created lazily once and reused, and
 * its callbacks lead back here through handleSave and handleCancel. On push events, the row shows
 * the formatted addressee text, colours it by whether targets are blank, and under edit lock is
 * disabled when emails or tokens are set. bind must run before any push event, because those
 * handlers write into the binding.
 */
package biz.i20.alridor.a0.c.b.j2.option.addressee;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ui.util.AttributeDimensionReader;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.binding.ImageTextsBinding;
import biz.i20.alridor.push.model.PushDetailed;
import biz.i20.alridor.push.workshop.PushTextFormatter;
import biz.i20.alridor.push.workshop.PushWorkshopView;
import biz.i20.alridor.a0.c.b.j2.option.OptionBase;
import biz.i20.alridor.actionmenu.TopBarComponent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AddresseeOption extends OptionBase {
    /**
     * Resolved on the first getFragment call. The same fragment instance then serves every expand
     * and collapse.
     */
    private final Lazy fragment$delegate;
    private ImageTextsBinding binding;
    /**
     * True between expand and collapse; commitAndCollapse acts only while it is set.
     */
    private boolean expanded;
    private final int iconRes = R.drawable.ic_push_workshop_option_addressee;
    private final int titleRes = R.string.addressees;

    public AddresseeOption(PushWorkshopView parent, Function1<? super OptionBase, Unit> onOptionSave) {
        super(parent, onOptionSave);
        this.fragment$delegate = LazyKt.lazy(new FragmentFactory(parent));
    }

    public final void bind(ImageTextsBinding imageTextsBinding) {
        this.binding = imageTextsBinding;
        imageTextsBinding.setItem(this);
        imageTextsBinding.title.setText(getTitleRes());
        imageTextsBinding.iconImage.setImageResource(getIconRes());
        // A click on the whole row goes through handleClick to expand.
        imageTextsBinding.getRoot().setOnClickListener(view -> handleClick(this));
    }

    @Override // biz.i20.alridor.push.workshop.PushWorkshopListener
    public void onPushSent(PushDetailed pushDetailed) {
        // Forwarding to the fragment first also creates it if this is its first use.
        getFragment().onPushSent(pushDetailed);
        TextView textView = this.binding.value;
        textView.setText(PushTextFormatter.lookup.lookUp(pushDetailed));
        // Blank targets get the secondary text colour; any target gets the blue selector.
        int i = pushDetailed.isBlankTargets() ? R.color.text_dark_secondary_selector : R.color.saas_blue_selector;
        ColorStateList colors = ContextCompat.getColorStateList(BindingExtensionsKt.getContext(this.binding), i);
        this.binding.value.setTextColor(colors);
        updateEnabledState(pushDetailed);
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    private final AddresseeFragment getFragment() {
        return (AddresseeFragment) this.fragment$delegate.getValue();
    }

    private final void onCancel() {
        collapse();
    }

    private final void onSave() {
        getOnOptionSave().invoke(this);
        collapse();
    }

    /**
     * expanded is set before the fragment is shown. The row and fragment are then refreshed from
     * the parent's current push via onPushSent, so they show the latest addressees.
     */
    private final void expand() {
        this.expanded = true;
        onPushSent(getParent().getPush());
        FragmentActivity activity = getParent().getCurrentActivity();
        AttributeDimensionReader.INSTANCE.hideKeyboard(activity);
        // replace removes whatever is in R.id.container before adding the fragment. commit
        // schedules the change rather than running it at once.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, getFragment());
        transaction.commit();
    }

    /**
     * Removes the shared fragment but leaves the top bar title unchanged; commitAndCollapse
     * restores the title itself.
     */
    public final void collapse() {
        this.expanded = false;
        FragmentTransaction transaction = getParent().getCurrentActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(getFragment());
        transaction.commit();
    }

    /**
     * Returns false and changes nothing when not expanded, so the caller can handle the event
     * itself. Otherwise it resets the title, collapses and returns true.
     */
    public final boolean commitAndCollapse() {
        if (!this.expanded) {
            return false;
        }
        TopBarComponent topBar = getParent().findPresenter().getTopBar();
        if (topBar != null) {
            topBar.setTitleRes(R.string.push_notifications);
        }
        collapse();
        return true;
    }

    public final void updateEnabledState(PushDetailed pushDetailed) {
        // Nothing changes when the parent is not locked, so views keep whatever enabled state they
        // last had.
        if (getParent().isEditLocked()) {
            // When locked, the row stays usable only if both the emails and the tokens of the push
            // match StringsKt.isBlank.
            boolean z = StringsKt.isBlank(pushDetailed.getEmails()) && StringsKt.isBlank(pushDetailed.getTokens());
            TextView textView = this.binding.title;
            textView.setEnabled(z);
            TextView textView2 = this.binding.title;
            textView2.setClickable(z);
            TextView textView3 = this.binding.value;
            textView3.setEnabled(z);
            TextView textView4 = this.binding.value;
            textView4.setClickable(z);
            View root = this.binding.getRoot();
            root.setClickable(z);
            View root2 = this.binding.getRoot();
            root2.setEnabled(z);
        }
    }

    @Override // biz.i20.alridor.push.workshop.PushWorkshopListener
    public void onSaveStarted(PushDetailed pushDetailed) {
        getFragment().onSaveStarted(pushDetailed);
    }

    /**
     * Static entry points used by the click listener and by the fragment callbacks built in
     * FragmentFactory.
     */
    public static final void handleClick(AddresseeOption addresseeOption) {
        addresseeOption.expand();
    }

    public static final void handleCancel(AddresseeOption addresseeOption) {
        addresseeOption.onCancel();
    }

    public static final void handleSave(AddresseeOption addresseeOption) {
        addresseeOption.onSave();
    }

    // Creates the addressee fragment on first access, editable unless the parent is locked.
    private final class FragmentFactory extends Lambda<AddresseeFragment> implements Function0<AddresseeFragment> {
        private final PushWorkshopView parent;

        FragmentFactory(PushWorkshopView parent) {
            // The zero passed to Lambda is the function's arity, matching the no-argument invoke.
            super(0);
            this.parent = parent;
        }

        @Override
        public final AddresseeFragment invoke() {
            return AddresseeFragment.Companion.newInstance(
                    () -> {
                        handleSave(AddresseeOption.this);
                        return Unit.INSTANCE;
                    },
                    () -> {
                        handleCancel(AddresseeOption.this);
                        return Unit.INSTANCE;
                    },
                    !parent.isEditLocked());
        }

    }
}
