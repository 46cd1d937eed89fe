/*
 * Base for a list item bound to a MeetingListItem. It exposes the item's text views, a favourite
 * CheckBox, a schedule container and a FlexboxLayout as public final fields. A subclass passes in
 * the views it finds in the layout and implements setModel to push the item's values into them.
 * The constructor only stores views and forwards the binding component, the root and the
 * observed-field count to ViewDataBinding.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFlexBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView comment;
    @NonNull
    public final android.widget.CheckBox favoriteButton;
    @NonNull
    public final android.widget.TextView place;
    @NonNull
    public final android.widget.LinearLayout scheduleContainer;
    @NonNull
    public final android.widget.TextView status;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout termsAndTracks;
    @NonNull
    public final android.widget.TextView firstInfoView;
    @NonNull
    public final android.widget.TextView timeBefore;
    @NonNull
    public final android.widget.TextView timeLeft;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView youCreatedThisMeeting;

    protected AbstractFlexBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.TextView zalveroComponentItemTitle
        , @NonNull android.widget.CheckBox zalveroComponentItemWrapped
        , @NonNull android.widget.TextView zalveroComponentItemSubtitle
        , @NonNull android.widget.LinearLayout zalveroComponentItemTagsContainer
        , @NonNull android.widget.TextView textView3
        , @NonNull com.google.android.flexbox.FlexboxLayout zalveroComponentItemTags
        , @NonNull android.widget.TextView zalveroComponentItemSubtitle0
        , @NonNull android.widget.TextView zalveroComponentItemSubtitle1
        , @NonNull android.widget.TextView zalveroComponentItemSubtitle2
        , @NonNull android.widget.TextView zalveroComponentItemSubtitle3
        , @NonNull android.widget.TextView zalveroComponentItemSubtitle4
        ) {
        super(bindingComponent, root, localFieldCount);
        // comment comes from zalveroComponentItemTitle, and place comes from
        // zalveroComponentItemSubtitle. So the field names do not follow the argument names, and
        // any change to argument order at a call site moves text into the wrong view.
        this.comment = zalveroComponentItemTitle;
        this.favoriteButton = zalveroComponentItemWrapped;
        this.place = zalveroComponentItemSubtitle;
        this.scheduleContainer = zalveroComponentItemTagsContainer;
        this.status = textView3;
        this.termsAndTracks = zalveroComponentItemTags;
        // The five numbered subtitle arguments fill firstInfoView, timeBefore, timeLeft, title and
        // youCreatedThisMeeting, in that order. title therefore holds the fourth numbered subtitle
        // view.
        this.firstInfoView = zalveroComponentItemSubtitle0;
        this.timeBefore = zalveroComponentItemSubtitle1;
        this.timeLeft = zalveroComponentItemSubtitle2;
        this.title = zalveroComponentItemSubtitle3;
        this.youCreatedThisMeeting = zalveroComponentItemSubtitle4;
    }
    /**
     * The subclass implements this to store the item and schedule a rebind. A null item is allowed
     * by the annotation.
     */
    public abstract void setModel(@Nullable biz.i20.alridor.meeting.list.MeetingListItem Model);

}
