/*
 * Binds a card row to a SceneViewHolder model whose five observables (icon resource, title, item
 * count, description flag and date) each hold one observed-field index and one dirty bit.
 * setPerson, or a change event from one of those observables, sets bits and requests a rebind.
 * executeBindings then snapshots the bits, rereads and re-registers only the observables whose
 * bits are set, and updates only the views that depend on them. The date text's view is shown only
 * when that text is non-empty and the description flag is false, which may call for a second read
 * of the flag.
 */
package biz.i20.alridor.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.media.aspect.SceneViewHolder;
import biz.i20.alridor.util.ViewStyles;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.i20.fire_android.observable.BooleanObservable;
import biz.i20.fire_android.observable.StringObservable;

public class PersonCardBinding extends ViewFireContentBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 icon, 2 title, 4 item count, 8 description, 0x10 date, 0x20 model, 0x40 full
     * invalidation; executeBindings adds 0x80 or 0x100 on its local copy. The field starts at -1
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static
    {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // preview goes into slot 8 by id; the other slots are filled from binding tags.
        sViewsWithIds.put(ViewIds.preview, 8);
    }

    public PersonCardBinding(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private PersonCardBinding(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        // 5 observed fields, matching the five cases of onFieldChange and the updateRegistration
        // indices 0 to 4.
        super(bindingComponent, view, 5, (ImageView)bindings[7], (CardView)bindings[0], (TextView)bindings[6], (TextView)bindings[4], (ImageView)bindings[1], (TextView)bindings[2], (ImageView)bindings[8], (TextView)bindings[3], (TextView)bindings[5]);
        // Eight of the nine mapped views have their binding tags cleared after mapping.
        icon.setTag(null);
        card.setTag(null);
        titleView.setTag(null);
        firesCount.setTag(null);
        arrowIcon.setTag(null);
        valueView.setTag(null);
        dateView.setTag(null);
        usersCount.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    /**
     * Field 4, the model's date string; as in each handler here, only a whole-object BR._all event
     * sets the bit and returns true.
     */
    private boolean onChangeTitleItem(StringObservable observable, int i)
    {
        if(i == BR._all)
        {
            synchronized(this){
            mDirtyFlags |= 0x10L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Field 3, the description flag, sets bit 8.
     */
    private boolean onChangeAvatarItem(BooleanObservable observable, int i)
    {
        if(i == BR._all)
        {
            synchronized(this){
            mDirtyFlags |= 8L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Field 0, the icon resource, sets bit 1.
     */
    private boolean onChangeIconItem(ObservableInt observable, int i)
    {
        if(i == BR._all)
        {
            synchronized(this){
            mDirtyFlags |= 1L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Field 2, the item count string, sets bit 4.
     */
    private boolean onChangeSubtitleItem(StringObservable observable, int i)
    {
        if(i == BR._all)
        {
            synchronized(this){
            mDirtyFlags |= 4L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Field 1, the model's title string, sets bit 2.
     */
    private boolean onChangeHeaderItem(StringObservable observable, int i)
    {
        if(i == BR._all)
        {
            synchronized(this){
            mDirtyFlags |= 2L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {

        synchronized(this){
         if(mDirtyFlags != 0L)
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this){
         // 64 alone matches every mask in executeBindings except the derived 0x100, so all views
         // are refreshed and the drawable tint block runs.
         mDirtyFlags = 64L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        switch(i)
        {
        case 0:
            return onChangeIconItem((ObservableInt)obj, j);

        case 1:
            return onChangeHeaderItem((StringObservable)obj, j);

        case 2:
            return onChangeSubtitleItem((StringObservable)obj, j);

        case 3:
            return onChangeAvatarItem((BooleanObservable)obj, j);

        case 4:
            return onChangeTitleItem((StringObservable)obj, j);
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj)
    {

        // Both accepted ids go to setPerson and return true; any other id returns false and leaves
        // the model as it was.
        boolean flag = true;
        // the fire module's rows (BindingViewHolder) hand themselves over as "holder"
        if(BR.model == i || BR.holder == i)
        setPerson((SceneViewHolder)obj);
        else
        flag = false;
        return flag;
    }

    public void setPerson(SceneViewHolder model)
    {

        super.model = model;
        synchronized(this){
         // 0x20 matches every mask below except 64 and the derived 0x100, so a new model refreshes
         // all texts, visibilities and the icon.
         mDirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {

        long l;
        // The flags are snapshotted and cleared under the lock, so a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this){
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SceneViewHolder model = super.model;
        String titleText = null;
        BooleanObservable descriptionItem = null;
        int iconRes;
        String headerText;
        boolean headerVisible;
        boolean subtitleVisible;
        boolean titleNotEmpty;
        String subtitleText;
        boolean described;
        boolean notDescribed;
        // 127 covers bits 1 to 64; with none of them set, every value falls back to its default.
        if((127L & l) != 0L)
        {
            if((97L & l) != 0L)
            {
                ObservableInt iconItem;
                if(model != null)
                iconItem = model.getIconRes();
                else
                iconItem = null;
                // Moves field 0's listener to the current model's observable; passing null, when
                // there is no model, removes it. The same holds for indices 1 to 4 below.
                updateRegistration(0, iconItem);

                if(iconItem != null)
                iconRes = iconItem.get();
                else
                iconRes = 0;
            } else
            {
                iconRes = 0;
            }

            // The model's title fills dateView; null or empty text hides it.
            if((98L & l) != 0L)
            {
                StringObservable headerItem;
                if(model != null)
                headerItem = model.getTitle();
                else
                headerItem = null;
                updateRegistration(1, headerItem);

                if(headerItem != null)
                headerText = headerItem.get();
                else
                headerText = null;
                headerVisible = !TextUtils.isEmpty(headerText);
            } else
            {
                headerText = null;
                headerVisible = false;
            }

            // The model's item count string fills valueView, which is hidden when the string is
            // empty or null.
            if((100L & l) != 0L)
            {
                StringObservable subtitleItem;
                if(model != null)
                subtitleItem = model.getItemCount();
                else
                subtitleItem = null;
                updateRegistration(2, subtitleItem);

                if(subtitleItem != null)
                subtitleText = subtitleItem.get();
                else
                subtitleText = null;
                subtitleVisible = !TextUtils.isEmpty(subtitleText);
            } else
            {
                subtitleText = null;
                subtitleVisible = false;
            }

            // A true flag shows icon and hides firesCount and usersCount; a missing observable
            // counts as false, which shows the two counters and hides the icon.
            if((104L & l) != 0L)
            {
                if(model != null)
                descriptionItem = model.getDescription();
                else
                descriptionItem = null;
                updateRegistration(3, descriptionItem);

                if(descriptionItem != null)
                described = descriptionItem.get();
                else
                described = false;
                notDescribed = !described;
            } else
            {
                descriptionItem = null;
                described = false;
                notDescribed = false;
            }

            // 120 includes 8 as well as 0x10, because titleView's visibility depends on the
            // description flag as well as on the date text.
            long l1 = l & 120L;
            if(l1 != 0L)
            {
                StringObservable titleItem;
                if(model != null)
                titleItem = model.getDate();
                else
                titleItem = null;
                updateRegistration(4, titleItem);

                if(titleItem != null)
                titleText = titleItem.get();
                titleNotEmpty = !TextUtils.isEmpty(titleText);

                // 0x100: the title is shown, so the description flag is needed as well
                if(l1 != 0L)
                {
                    // A non-empty date sets 0x100 so the flag is read below, even on passes where
                    // the 104 block was skipped and notDescribed still holds its false default.
                    if(titleNotEmpty)
                    l |= 0x100L;
                    else
                    l |= 0x80L;
                }
            } else
            {
                titleText = null;
                titleNotEmpty = false;
            }
        } else
        {
            titleText = null;
            subtitleText = null;
            headerText = null;
            iconRes = 0;
            titleNotEmpty = false;
            subtitleVisible = false;
            headerVisible = false;
            described = false;
            notDescribed = false;
        }
        if((256L & l) != 0L)
        {
            // Example: only 0x10 is set after the date becomes non-empty; the 104 block is
            // skipped, 0x100 is added, and here a false flag gives notDescribed true, so titleView
            // is shown.
            ObservableBoolean descriptionFlag = model != null ? model.getDescription() : descriptionItem;
            updateRegistration(3, descriptionFlag);

            if(descriptionFlag != null)
            described = descriptionFlag.get();

            notDescribed = !described;
        }
        long l1 = l & 120L;
        boolean titleVisible = l1 != 0L && titleNotEmpty ? notDescribed : false;

        if((104L & l) != 0L){

            CompoundDrawableTinter.setVisibleOrGone(icon, described);
            CompoundDrawableTinter.setVisibleOrGone(firesCount, notDescribed);
            CompoundDrawableTinter.setVisibleOrGone(usersCount, notDescribed);
        }

        // 112 leaves out 8: the description flag changes titleView's visibility, not its text.
        if((112L & l) != 0L) {
            TextViewBindingAdapter.setText(titleView, titleText);
        }

        if(l1 != 0L) {
            CompoundDrawableTinter.setVisibleOrGone(titleView, titleVisible);
        }

        // Only full invalidation (64) tints the two start drawables, since they come from fixed
        // resources rather than from the model.
        if((64L & l) != 0L)
        {
            TextView view = firesCount;
            ViewStyles.ViewDecorator.setStartDrawableTint(view, AppCompatResources.getDrawable(view.getContext(), DrawableIds.ic_fire_vector), 0);
            TextView view1 = usersCount;
            ViewStyles.ViewDecorator.setStartDrawableTint(view1, AppCompatResources.getDrawable(view1.getContext(), DrawableIds.ic_person_vector), 0);
        }
        // 0 is set when there is no model or no icon observable.
        if((97L & l) != 0L)
        arrowIcon.setImageResource(iconRes);
        if((100L & l) != 0L)
        {
            TextViewBindingAdapter.setText(valueView, subtitleText);
            CompoundDrawableTinter.setVisibleOrGone(valueView, subtitleVisible);
        }
        if((98L & l) != 0L)
        {
            TextViewBindingAdapter.setText(dateView, headerText);
            CompoundDrawableTinter.setVisibleOrGone(dateView, headerVisible);
        }

    }
}
