/*
 * A list component for media boxes. Its model flow is a default CollectionFlow fed by a new
 * MediaBoxDataSource. Selecting an item opens the box's target act fullscreen, or shows a debug
 * message when there is no target act. Selection is reported as handled in both cases.
 */
package biz.i20.alridor.mediabox;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.mediabox2.MediaBoxListItem;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.navigation.screens.BroadcastScreen;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.internal.Intrinsics;

public final class MediaBoxDetail extends ListComponent {
    public MediaBoxDetail(ViewComponentObject viewComponentObject, Component component) {
        super(viewComponentObject, component);
        Intrinsics.checkNotNullParameter(viewComponentObject, "obj");
    }

    private final void showFullscreenContent(int i) {
        NavigationActions navigationActions = NavigationActions.instance;
        BroadcastScreen.BroadcastScreenFactory broadcastScreenFactory = BroadcastScreen.FACTORY;
        // Builds broadcast screen arguments for act id i, with the next parameter at its default
        // (mask 2). It then runs them as a template navigation action, passing an empty string and
        // content_fullscreen.
        executeAction(navigationActions.templateAction(BroadcastScreen.BroadcastScreenFactory.createArguments$default(broadcastScreenFactory, i, null, 2, null), "", "content_fullscreen"));
    }

    @Override
    protected EntityCollection createModelFlow() {
        CollectionFlow.Factory collectionFlow = CollectionFlow.factory;
        MediaBoxDataSource mediaBoxDataSource = new MediaBoxDataSource();
        // Mask 58 is binary 111010, so the second, fourth, fifth and sixth parameters take their
        // defaults. Only this component (first) and the data source (third) are used as passed.
        return CollectionFlow.Factory.createDefault$default(collectionFlow, this, null, mediaBoxDataSource, null, null, null, 58, null);
    }

    @Override
    public boolean isItemSelectable(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "listItem");
        Integer targetActId = null;
        // Items that are not a MediaBoxListItem, or whose box has no target act, end up with a
        // null id and take the debug-message branch.
        MediaBoxListItem mediaBoxListItem = (MediaBoxListItem) (!(baseListItem instanceof MediaBoxListItem) ? null : baseListItem);
        if (mediaBoxListItem != null) {
            Stream mediaBox = mediaBoxListItem.getMediaBox();
            if (mediaBox != null) {
                targetActId = mediaBox.getTargetActId();
            }
        }
        if (targetActId == null) {
            showDebugRes(StringIds.component_media_box_this_box_is_not_streaming);
        } else {
            showFullscreenContent(targetActId.intValue());
        }
        // Returns true in both branches, so the selection counts as handled either way.
        return true;
    }
}
