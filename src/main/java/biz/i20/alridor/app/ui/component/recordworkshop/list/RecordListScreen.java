/*
 * Screen that lists records, loading them through RecordDataSource and grouping them into planned
 * and closed sections with RecordSectionMapper. Logged-in users get a plus toolbar action that
 * navigates to WorkshopRecordScreen with default arguments. The list is refreshed after every
 * activity result, so changes made on another screen show up when the user returns.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.list;

import android.content.Intent;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.recordworkshop.WorkshopRecordScreen;
import biz.i20.alridor.session.UserManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RecordListScreen extends ListComponent {
    public RecordListScreen(ViewComponentObject obj,
            Component parent) {
        super(obj, parent);
    }

    @Override
    protected EntityCollection createModelFlow() {
        // RecordDataSource is created here, so its user id and moderation flag are captured when
        // the flow is built.
        return CollectionFlow.Factory.createDefault(
                CollectionFlow.factory, this, null,
                new RecordDataSource(), null, null, null, 58, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data,
            String callback) {
        super.onActivityResult(requestCode, resultCode, data, callback);
        // Refresh runs after the parent handling for every result, whatever the request or result
        // code.
        refresh();
    }

    private final void addRecordAction() {
        // Navigates to WorkshopRecordScreen built with its default arguments.
        executeAction(NavigationActions.createActionWithDefaults(NavigationActions.instance,
                WorkshopRecordScreen.Companion.buildArgumentsDefault(WorkshopRecordScreen.Companion, null, 1, null),
                null, null, 6, null));
    }

    @Override
    public List<ActionItem> buildToolbarActions() {

        ActionItem item;
        Boolean bool = UserManager.FACTORY.getInstance().isLoggedIn();
        // The add action is offered only to logged-in users
        if (!bool) {
            // A false value is turned into null so that the single null check below covers the
            // logged-out case.
            bool = null;
        }
        if (bool != null) {
            item = ActionItem.Companion.create(DrawableIds.ic_plus, new OnAddRecordClick(this));
        } else {
            item = null;
        }
        // listOfNotNull drops a null item, so logged-out users see only the inherited actions;
        // when present, the plus action always comes after them.
        return CollectionsKt.plus(super.buildToolbarActions(), CollectionsKt.listOfNotNull(item));
    }

    /**
     * Click handler for the plus action; invoking it calls startAddRecord on the bound screen and
     * returns Unit.
     */
    private static final class OnAddRecordClick extends FunctionReferenceImpl
            implements kotlin.jvm.functions.Function0 {
        OnAddRecordClick(RecordListScreen recordListScreen) {
            super(0, recordListScreen,
                    RecordListScreen.class,
                    "onAddRecordClick", "onAddRecordClick()V", 0);
        }

        @Override
        public Object invoke() {
            call();
            return Unit.INSTANCE;
        }

        public final void call() {
            RecordListScreen.startAddRecord(
                    (RecordListScreen) receiver);
        }
    }

    @Override
    public List<EntityGroup> groupData(List<EntityWrapper> data) {

        // A new mapper is made on each call; it holds no state.
        return new RecordSectionMapper().group(data);
    }


    public static final void startAddRecord(RecordListScreen receiver) {
        receiver.addRecordAction();
    }
}
