/*
 * Lists meeting participants as rows, each with a name, a profession and a picture, and opens the
 * user's content when a row is tapped. The constructor keeps the given list and derives the shown
 * list from it, optionally without the signed-in user. shouldShow depends on the shown list, and
 * createItems inflates one row per entry in its order.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ItemRowBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.listpage.ListPage;
import biz.i20.alridor.listpage.layout.PlainLayoutFactory;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.people.display.NameFormatter;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.ImageRequestFactory;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MeetingParticipantSection extends ListPage {
    private final List<EntityWrapper> allUsers;
    private final List<EntityWrapper> visibleUsers;

    public MeetingParticipantSection(ViewComponentBase parentComponent, boolean includeCurrentUser, List<EntityWrapper> users) {
        super(parentComponent, new PlainLayoutFactory());
        List<EntityWrapper> shownUsers;
        this.allUsers = users;
        // With includeCurrentUser true, the caller's list is used as it is and is not copied.
        if (includeCurrentUser) {
            shownUsers = users;
        } else {
            // Leave out the signed-in user.
            List<EntityWrapper> arrayList = new ArrayList<>();
            for (EntityWrapper user : users) {
                // Compared against the signed-in user's unique number: for users [A, B, C] with B
                // signed in, the shown list becomes [A, C] in the same order.
                if (user.getId() != UserManager.FACTORY.getInstance().getUniqueNumber()) {
                    arrayList.add(user);
                }
            }
            shownUsers = arrayList;
        }
        this.visibleUsers = shownUsers;
    }

    /**
     * Inflates one row without attaching it, so the caller decides where it goes; the label gets
     * the full name from NameFormatter and the title gets the entity's "profession" string.
     */
    private final View createParticipantView(final EntityWrapper entityWrapper, Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, LayoutIds.partial_component_meeting_participant_item, viewGroup, false);
        final ItemRowBinding itemRowBinding = (ItemRowBinding) inflated;
        TextView textView = itemRowBinding.label;
        textView.setText(NameFormatter.INSTANCE.getFullName(entityWrapper));
        TextView textView2 = itemRowBinding.title;
        textView2.setText(entityWrapper.getString("profession"));
        itemRowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MeetingParticipantSection.this.onUserSelected(entityWrapper);
            }
        });
        // The picture is requested from ImageRequestFactory for this entity and targeted at the
        // row's icon view.
        ImageRequestFactory.INSTANCE.load(context, entityWrapper).into(itemRowBinding.icon);
        return itemRowBinding.getRoot();
    }

    private final void onUserSelected(EntityWrapper entityWrapper) {
        FavoritesKt.showFavoritesFromComponent(NavigationActions.instance.userContentAction(entityWrapper), getComponent());
    }

    @Override
    public boolean shouldShow() {
        // False when every user was filtered out, for example when the only participant is the
        // signed-in user and includeCurrentUser is false.
        return this.visibleUsers.isEmpty() ^ true;
    }

    @Override
    public List<View> createItems(Context context, ViewGroup viewGroup) {
        LayoutInflater inflaterFrom = BindingExtensionsKt.inflaterFrom(context);
        List<EntityWrapper> iterable = this.visibleUsers;
        // Capacity matches the list size, since collectionSizeOrDefault returns a collection's
        // size and falls back to 10 only for other iterables.
        ArrayList<View> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (EntityWrapper user : iterable) {
            arrayList.add(createParticipantView(user, context, inflaterFrom, viewGroup));
        }
        return arrayList;
    }
}
