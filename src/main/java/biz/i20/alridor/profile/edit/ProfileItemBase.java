/*
 * Base for data-bound profile list items. It holds observable state that the layout reads: avatar
 * URL, avatar presence, title, highlight, and the wrong and editable flags. Each bind registers
 * one avatar listener and fires it at once. The listener uses Glide to load the current avatar
 * URL, with a placeholder and center-crop plus circle-crop, into the view that subclasses return
 * from getAvatarView. Unbind removes the listener. Validation reads hasAvatar and the flagged and
 * wrong markers.
 */
package biz.i20.alridor.profile.edit;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public abstract class ProfileItemBase<Binding extends ViewDataBinding> extends DataBindingItem<Binding> implements ValidityListener, ValidatedItem {
    /**
     * Property metadata for the delegated wrong value (index 0) and editable value (index 1),
     * passed to their BooleanObservable delegates.
     */
    static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProfileItemBase.class, "wrong", "getWrong()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProfileItemBase.class, "editable", "getEditable()Z", 0))};
    /**
     * Listener registered by the latest bindView; it is kept so it can be removed before
     * re-registering and on unbind.
     */
    private Observable.OnPropertyChangedCallback avatarListener;
    private final String avatarUrl;
    private final ObservableString avatar;
    private final ObservableBoolean avatarPresent;
    private final boolean highlighted;
    private final BooleanObservable highlightedState;
    private final String itemTitle;
    private final Function0<Unit> onAvatarClicked;
    private final BooleanObservable editableDelegate;
    private final BooleanObservable editableState;
    private boolean flagged;
    private final BooleanObservable wrongDelegate;
    private final BooleanObservable wrongState;
    private final StringObservable title;

    public ProfileItemBase(String avatarUrl, String itemTitle, boolean highlighted, Function0<Unit> onAvatarClicked) {
        this.avatarUrl = avatarUrl;
        this.itemTitle = itemTitle;
        this.highlighted = highlighted;
        this.onAvatarClicked = onAvatarClicked;
        this.avatar = new ObservableString(avatarUrl);
        // Computed once from the initial URL; later avatar changes do not update it, while
        // hasAvatar reads the current value.
        this.avatarPresent = new ObservableBoolean(!StringsKt.isBlank(avatarUrl));
        this.wrongState = new BooleanObservable(false, 1, null);
        // The delegate and state fields point to the same observable, so writes through setWrong
        // show up in getWrongState.
        this.wrongDelegate = this.wrongState;
        StringObservable titleObservable = new StringObservable(null, 1, null);
        titleObservable.set(itemTitle);
        this.title = titleObservable;
        BooleanObservable highlightedObservable = new BooleanObservable(false, 1, null);
        highlightedObservable.set(highlighted);
        this.highlightedState = highlightedObservable;
        this.editableState = new BooleanObservable(false, 1, null);
        this.editableDelegate = this.editableState;
    }

    @Override
    public BindingViewHolder<Binding> getViewHolder(View view) {
        BindingViewHolder<Binding> holder = super.getViewHolder(view);
        // The holder is marked not recyclable, so RecyclerView does not place it in its pool for
        // reuse by another item.
        holder.setIsRecyclable(false);
        return holder;
    }

    public final ObservableString getAvatar() {
        return this.avatar;
    }

    public abstract ImageView getAvatarView(Binding binding);

    public final ObservableBoolean getAvatarPresent() {
        return this.avatarPresent;
    }

    public final StringObservable getTitle() {
        return this.title;
    }

    public final BooleanObservable getHighlightedState() {
        return this.highlightedState;
    }

    public final BooleanObservable getWrongState() {
        return this.wrongState;
    }

    public final void onAvatarClick() {
        this.onAvatarClicked.invoke();
    }

    public final void setAvatarUri(Uri uri) {
        // Setting the avatar notifies the listener attached in bindView, which reloads the image.
        this.avatar.set(uri.toString());
    }

    @Override
    public void bindView(final BindingViewHolder<Binding> bindingViewHolder, List<? extends Object> list) {
        super.bindView(bindingViewHolder, list);
        // Removes the listener from an earlier bind so that only one loader stays attached to the
        // avatar.
        if (this.avatarListener != null) {
            this.avatar.removeOnPropertyChangedCallback(this.avatarListener);
        }
        this.avatarListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Glide.with(BindingExtensionsKt.getContext(bindingViewHolder.getBinding()))
                        .load(ProfileItemBase.this.getAvatar().get())
                        .apply(new RequestOptions()
                                .placeholder(DrawableIds.ic_my_profile_ava_placeholder)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                        .into(ProfileItemBase.this.getAvatarView(bindingViewHolder.getBinding()));
            }
        };
        this.avatar.addOnPropertyChangedCallback(this.avatarListener);
        // Fires the new listener once so the current avatar, or the placeholder, loads right away.
        this.avatar.notifyChange();
    }

    @Override
    public void unbindView(BindingViewHolder<Binding> bindingViewHolder) {
        super.unbindView(bindingViewHolder);
        Observable.OnPropertyChangedCallback listener = this.avatarListener;
        if (listener != null) {
            this.avatar.removeOnPropertyChangedCallback(listener);
            this.avatarListener = null;
        }
    }

    @Override
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setValid(boolean editable) {
        // Writes the editable value through its delegate at metadata index 1.
        this.editableDelegate.setDelegateValue(this, delegatedProperties[1], editable);
    }

    @Override
    public void setWrong(boolean wrong) {
        this.wrongDelegate.setDelegateValue(this, delegatedProperties[0], wrong);
    }

    @Override
    public boolean isFlagged() {
        return this.flagged;
    }

    @Override
    public boolean hasAvatar() {
        // True when the current avatar string is not blank; the education list's allItemsValid
        // depends on this.
        return !StringsKt.isBlank(this.avatar.get());
    }
}
