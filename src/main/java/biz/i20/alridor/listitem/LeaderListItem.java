/*
 * Leaderboard row: the constructor wraps the entity in a LeaderRecord and keeps its user profile,
 * and bindData shows place, score, display name and avatar. A click opens the user's content when
 * a profile exists and does nothing otherwise.
 */
package biz.i20.alridor.listitem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentLeaderListItemBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.util.ImageRequestFactory;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.profile.LeaderRecord;
import biz.i20.data.database.profile.Profile;

public final class LeaderListItem extends BaseListItem {
    private final Profile leader;
    private final LeaderRecord leaderData;

    public LeaderListItem(PageViewModel<?, ?> pageViewModel, Component componentObj) {
        super(pageViewModel, componentObj);
        this.leaderData = new LeaderRecord(getEntity());
        // The profile may be null; the name binding and buildTarget check for that.
        this.leader = this.leaderData.getUser();
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean viewType) {
        super.bindData(ctx, parentHolder, bundle, viewType);
        ComponentLeaderListItemBinding binding = (ComponentLeaderListItemBinding) parentHolder.getTypedBinding();
        TextView textView = binding.place;
        // String.valueOf makes the number display as text, so setText never reads it as a resource
        // id.
        textView.setText(String.valueOf(this.leaderData.getPlace()));
        TextView textView2 = binding.score;
        textView2.setText(String.valueOf(this.leaderData.getScore()));
        TextView textView3 = binding.name;
        Profile profile = this.leader;
        // A missing profile leaves the name null.
        textView3.setText(profile != null ? profile.getDisplayName() : null);
        // The avatar request is built even when the profile is null.
        ImageRequestFactory.INSTANCE.createAvatarRequest(ctx, this.leader).into(binding.iconImage);
    }

    @Override
    public ActionViewModel buildTarget() {
        Profile it = this.leader;
        if (it != null) {
            return NavigationActions.instance.userContentAction(it.getEntity());
        }
        // A null target makes onItemClick skip the action.
        return null;
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.component_leader_list_item, parent, false);
        return inflate;
    }
}
