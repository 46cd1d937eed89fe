/*
 * Presents a single clickable label that flips a channel's archived flag. The presenter holds the
 * current flag, seeded from the constructor. bind stores the view binding, shows its root, sets
 * the label text and registers the click handler. Each click flips the flag, publishes through
 * commandRelay a command that writes the flag into the shared model, and then relabels.
 */
package biz.i20.alridor.archive.toggle;

import android.view.View;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.TextOnlyBinding;
import biz.i20.alridor.channel.workshop.modify.ChannelModelModifyCommand;
import biz.i20.alridor.channel.workshop.modify.ChannelModifyRelay;
import biz.i20.alridor.channel.workshop.modify.ChannelModifySource;
import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder;
import biz.i20.alridor.channelworkshop.item.BaseAccessItem;
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;

import kotlin.jvm.internal.Intrinsics;

public final class ArchiveTogglePresenter
extends BaseAccessItem
implements ChannelModifySource {
    private TextOnlyBinding binding;
    private final ChannelModifyRelay commandRelay;
    private final boolean startArchived;
    /**
     * Current state: starts equal to startArchived and changes only in toggle.
     */
    private boolean archived;

    public ArchiveTogglePresenter(ChannelWorkshopHolder parent, boolean startArchived) {
        super(parent);
        this.startArchived = startArchived;
        this.commandRelay = new ChannelModifyRelay();
        this.archived = startArchived;
    }

    /**
     * Bridge that lets the anonymous command read the private flag when it is applied.
     */
    public static final boolean access$getArchived$p(ArchiveTogglePresenter presenter) {
        return presenter.archived;
    }

    public static final void access$onToggleClick(ArchiveTogglePresenter presenter) {
        presenter.toggle();
    }

    /**
     * true selects the channel_workshop_archive_section_to_archive string id and false selects the
     * _from_archive one. With no binding yet, nothing is set.
     */
    private final void bindArchiveLabel(boolean archived) {
        int cta = archived ? StringIds.channel_workshop_archive_section_to_archive : StringIds.channel_workshop_archive_section_from_archive;
        TextOnlyBinding textOnlyBinding = this.binding;
        if (textOnlyBinding != null) {
            TextView textView = textOnlyBinding.label;
            if (textView != null) {
                textView.setText(cta);
            }
        }
    }

    private final void toggle() {
        // The flag flips first because the command reads the field when it is applied, so it
        // writes the new state. Starting from false, one click makes the flag true and sets the
        // model to true.
        this.archived ^= true;
        this.dispatch(new ChannelModelModifyCommand(){

            @Override
            public void onModelChanged(ChannelWorkshopModel model) {
                Intrinsics.checkNotNullParameter(model, "model");
                model.setArchived(ArchiveTogglePresenter.access$getArchived$p(ArchiveTogglePresenter.this));
            }
        });
        this.bindArchiveLabel(this.archived);
    }

    @Override
    public io.reactivex.Observable<ChannelModelModifyCommand> getModifyEvents() {
        return this.commandRelay.getModifyEvents();
    }

    public final void bind(TextOnlyBinding v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.binding = v;
        View view = v.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "v.root");
        ViewExtensionsKt.setVisibleOrGone(view, true);
        // The label starts from the current archived state, so a rebind after toggling matches it.
        this.bindArchiveLabel(this.archived);
        v.label.setOnClickListener((View.OnClickListener)new View.OnClickListener(){

            @Override
            public final void onClick(View it) {
                ArchiveTogglePresenter.access$onToggleClick(ArchiveTogglePresenter.this);
            }
        });
    }

    /**
     * Publishes on commandRelay, whose stream getModifyEvents returns.
     */
    public void dispatch(ChannelModelModifyCommand command) {
        Intrinsics.checkNotNullParameter(command, "command");
        this.commandRelay.publish(command);
    }
}
