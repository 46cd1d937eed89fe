/*
 * Shows one chat channel as a list row. A ChannelVm built in the constructor supplies the title,
 * the latest message, the avatar key and the unread count. bindData writes these into a
 * ComponentChannelListItemBinding. bindHolder and inflateView handle the selection checkbox:
 * inflateView shows it only inside a ListMarker parent, and bindHolder ticks it to match the
 * interactive flag. A click opens the channel through buildTarget.
 */
package biz.i20.alridor.channel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.chat.channel.AvatarImageLoader;
import biz.i20.alridor.chat.channel.TimeLabelFormatter;
import biz.i20.alridor.channel.author.ChannelVm;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.eventtext.ListMarker;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.binding.ComponentChannelListItemBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;

import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import com.stfalcon.chatkit.commons.models.IMessage;
import app.ui.text.ViewExtensionsKt;

public final class ChannelItem extends BaseListItem {

    private final ChannelVm model;

    public ChannelItem(PageViewModel<?,?> obj, Component parent) {
        super(obj, parent);
        // The model is built once from the current activity and page data, and every later bind
        // reads that snapshot.
        model = new ChannelVm(getCurrentActivity(), getData());
    }

    @Override
    public void bindHolder(Context ctx, CardViewHolder vh, boolean interactive) {
        CheckBox selectCb =
                ((ComponentChannelListItemBinding)vh.getBinding()).selectCb;
        // The checkbox's checked state follows the interactive flag passed in, not a stored
        // selection.
        selectCb.setChecked(interactive);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean interactive) {
        super.bindData(ctx, parentHolder, bundle, interactive);

        ComponentChannelListItemBinding binding = (ComponentChannelListItemBinding) parentHolder.getBinding();
        IMessage lastMessage = model.getOwner();

        binding.dialogTitle.setText(model.getTitle());
        // The message text is rendered as HTML without clickable links; with no latest message,
        // null is passed.
        ViewExtensionsKt.setHtmlNonClickable(binding.lastMessage, lastMessage != null ? lastMessage.getText() : null);

        AvatarImageLoader.INSTANCE.loadImage(binding.myAva, model.getChannelKey(), null);

        // The count comes from getLastPostId; a value such as 3 shows "3", while 0 or a negative
        // value hides the badge.
        int unread = model.getLastPostId();
        binding.unread.setText(String.valueOf(unread));
        // This overrides the text set just above and hides the badge when there is nothing unread.
        ViewExtensionsKt.setTextOrGone(binding.unread,
                (unread > 0) ? String.valueOf(unread) : null);

        String date = null;
        if (lastMessage != null) {
            Date createdAt = lastMessage.getCreatedAt();
            if (createdAt != null) {
                // The time label formatter picks a format pattern for this date, and chatkit's
                // DateFormatter applies it; with no message or no creation date the date view is
                // hidden.
                date = DateFormatter.format(createdAt,
                        TimeLabelFormatter.INSTANCE.format(createdAt));
            }
        }
        ViewExtensionsKt.setTextOrGone(binding.date,
                date);
    }

    @Override
    public ActionViewModel buildTarget() {
        return NavigationActions.instance.channelAction(getData());
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        ComponentChannelListItemBinding binding = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(context),
                LayoutIds.component_channel_list_item, parent, false);
        CheckBox checkBox = binding.selectCb;

        // The selection checkbox appears only when the parent component is a ListMarker.
        ViewExtensionsKt.setVisibleOrGone(checkBox, getParent() instanceof ListMarker);

        return binding.getRoot();
    }

    @Override
    public boolean equals(Object obj) {
        // Items compare by their ChannelVm snapshots.
        return obj instanceof ChannelItem && Intrinsics.areEqual(model, ((ChannelItem)obj).model);
    }
}
