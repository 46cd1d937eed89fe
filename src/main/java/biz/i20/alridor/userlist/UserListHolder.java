/*
 * Finds the user row's child views once, when the holder is created, so binding does not search
 * the view tree again. The only state the holder binds itself is selection, through the checkbox.
 * UserListItem reads the other views through the getters.
 */
package biz.i20.alridor.userlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.cardholder.CardViewHolder;

public final class UserListHolder extends CardViewHolder {

    private final CheckBox checkBox;
    private final ImageView portraitView;
    private final ViewGroup badgesContainer;
    private final TextView titleView;
    private final TextView professionView;
    private final TextView topicsView;


    public UserListHolder(View root) {
        super(root);
        // Each view is looked up by id from the row root. The row layout must contain every one of
        // these ids.
        this.portraitView = root.findViewById(ViewIds.portrait);
        this.badgesContainer = root.findViewById(ViewIds.badges);
        this.titleView = root.findViewById(ViewIds.title);
        this.professionView = root.findViewById(ViewIds.profession);
        this.topicsView = root.findViewById(ViewIds.topics);
        this.checkBox = root.findViewById(ViewIds.checkbox);
        ImageView arrow = root.findViewById(ViewIds.arrow);
    }

    @Override
    public void bindSelected(Context ctx, boolean selected) {
        // Only the checkbox shows selection. UserListItem.inflateView decides whether the checkbox
        // is visible at all.
        checkBox.setChecked(selected);
    }

    public final ViewGroup getBadgesContainer() {
        return badgesContainer;
    }

    public final ImageView getPortrait() {
        return portraitView;
    }

    public final TextView getProfessionView() {
        return professionView;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getTopicsView() {
        return topicsView;
    }
}
