/*
 * Builds picker screens and runs the list shown in them. PickerFactory wraps a setup block in a
 * titled screen block and returns it as a modal or next component. That setup block stores
 * IS_SINGLE_PICK on the list's view component. PickerListComponent reads the flag once, lazily, to
 * create a single or multi selection helper, and hands that same helper to its PickerListAdapter.
 * Every item click goes into the helper, and the top bar's done icon makes it emit the selection
 * before a default component is executed.
 */
package biz.i20.alridor.channel.picker;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.eventtext.ListMarker;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.selection.MultiSelectionHelper;
import biz.i20.alridor.selection.SelectionHelper;
import biz.i20.alridor.selection.SingleSelectionHelper;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class PickerListComponent extends ListComponent implements ListMarker {


    /**
     * Shared factory instance. The constructor taking a DefaultConstructorMarker only delegates to
     * the private one.
     */
    public static final PickerFactory FACTORY4 = new PickerFactory(null);


    public static final class PickerFactory {

        private PickerFactory() {
        }

        public PickerFactory(DefaultConstructorMarker marker) {
            this();
        }

        // Fills in the default arguments selected by the bit mask.
        public static ActionViewModel createCustomPickerDefaults(PickerFactory pickerFactory, String title, boolean isSingle, Function1 pickerInit, boolean hasSearchBar, String navigationType, int mask, Object marker) {
            // Each set bit replaces one argument with its default: 1 sets title to the empty
            // string, 2 sets isSingle to true, 8 sets hasSearchBar to false and 16 sets
            // navigationType to modal. Bit 4 is not tested, so pickerInit is always used as
            // passed. For example, mask 17 gives an empty title and modal navigation, while
            // isSingle and hasSearchBar keep the passed values.
            if ((mask & 1) != 0) {
                title = "";
            }
            if ((mask & 2) != 0) {
                isSingle = true;
            }
            if ((mask & 8) != 0) {
                hasSearchBar = false;
            }
            if ((mask & 16) != 0) {
                navigationType = "modal";
            }
            return pickerFactory.createCustomPicker(title, isSingle, pickerInit, hasSearchBar, navigationType);
        }

        /**
         * Builds an entity picker whose list is filtered to entityType and sorted by the default
         * field sort. The screen is wrapped as a modal component or a next component, depending on
         * navigationType.
         */
        public final ActionViewModel createEntityPicker(String title, boolean isSingle, String entityType, boolean hasSearchBar, String navigationType) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(entityType, "entityType");
            Intrinsics.checkNotNullParameter(navigationType, "navigationType");
            TitledPickerBlock titledPickerBlock = new TitledPickerBlock(title, hasSearchBar, new EntityPickerInit(entityType, isSingle));
            // 3377907 and 104069805 are the hash codes of "next" and "modal".
            int iHashCode = navigationType.hashCode();
            // The hash code only narrows the match and equals still decides. A string that shares
            // a hash but is not equal to modal or next falls through to the exception, as does any
            // other value, such as Modal with a capital letter.
            if (iHashCode != 3377907) {
                if (iHashCode == 104069805 && navigationType.equals("modal")) {
                    return ComponentBuildersKt.createComponent(title, titledPickerBlock);
                }
            } else if (navigationType.equals("next")) {
                return ComponentBuildersKt.createSimpleComponent(title, titledPickerBlock);
            }
            // Any navigationType other than exactly modal or next ends here, so callers must pass
            // one of the two.
            throw new IllegalStateException("Picker may be only modal and next. Passed type is = " + navigationType + ".");
        }

        /**
         * Has the same shape as createEntityPicker, but the list component is set up by the
         * caller's pickerInit followed by the IS_SINGLE_PICK flag, and TitledPickerInitBlock
         * builds the screen.
         */
        public final ActionViewModel createCustomPicker(String title, boolean isSingle, Function1<? super ViewComponentObject, Unit> pickerInit, boolean hasSearchBar, String navigationType) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(pickerInit, "pickerInit");
            Intrinsics.checkNotNullParameter(navigationType, "navigationType");
            TitledPickerInitBlock block = new TitledPickerInitBlock(title, hasSearchBar, new CustomPickerInit(pickerInit, isSingle));
            int iHashCode = navigationType.hashCode();
            if (iHashCode != 3377907) {
                if (iHashCode == 104069805 && navigationType.equals("modal")) {
                    return ComponentBuildersKt.createComponent(title, block);
                }
            } else if (navigationType.equals("next")) {
                return ComponentBuildersKt.createSimpleComponent(title, block);
            }
            throw new IllegalStateException("Picker may be only modal and next. Passed type is = " + navigationType + ".");
        }
    }


    /**
     * Created on first access and then reused, so the adapter, item clicks and confirmation all
     * share one selection helper.
     */
    private final Lazy pickStrategy;

    public PickerListComponent(ViewComponentObject obj, Component component) {
        super(obj, component);
        Intrinsics.checkNotNullParameter(obj, "obj");
        // The factory captures obj, so the IS_SINGLE_PICK flag is read when the helper is first
        // needed, not at construction.
        this.pickStrategy = LazyKt.lazy(new PickerStrategyFactory(obj));
    }


    /**
     * Singleton function reference that builds a SingleSelectionHelper for the given component.
     */
    static final class SingleStrategyConstructor extends TypedFunctionReference<SingleSelectionHelper> implements Function1<PickerListComponent, SingleSelectionHelper> {
        public static final SingleStrategyConstructor INSTANCE = new SingleStrategyConstructor();

        SingleStrategyConstructor() {
            super(1, SingleSelectionHelper.class, "<init>", "<init>(Lbiz/i20/alridor/ng/engine/component/picker/PickerListComponent;)V", 0);
        }

        @Override
        public final SingleSelectionHelper invoke(PickerListComponent component) {
            Intrinsics.checkNotNullParameter(component, "component");
            return new SingleSelectionHelper(component);
        }
    }

    /**
     * Counterpart of SingleStrategyConstructor that builds a MultiSelectionHelper.
     */
    static final class MultiStrategyConstructor extends TypedFunctionReference<MultiSelectionHelper> implements Function1<PickerListComponent, MultiSelectionHelper> {
        public static final MultiStrategyConstructor INSTANCE = new MultiStrategyConstructor();

        MultiStrategyConstructor() {
            super(1, MultiSelectionHelper.class, "<init>", "<init>(Lbiz/i20/alridor/ng/engine/component/picker/PickerListComponent;)V", 0);
        }

        @Override
        public final MultiSelectionHelper invoke(PickerListComponent component) {
            Intrinsics.checkNotNullParameter(component, "component");
            return new MultiSelectionHelper(component);
        }
    }

    final class PickerStrategyFactory extends Lambda<SelectionHelper> implements Function0<SelectionHelper> {
        final ViewComponentObject obj;

        PickerStrategyFactory(ViewComponentObject obj) {
            super(0);
            this.obj = obj;
        }

        @Override
        public final SelectionHelper invoke() {
            // The IS_SINGLE_PICK flag chooses between single and multiple selection.
            Function1<PickerListComponent, ? extends SelectionHelper> constructor;
            // A missing flag reads as false, so a view component without IS_SINGLE_PICK gets
            // multiple selection, even though createCustomPickerDefaults defaults isSingle to
            // true.
            if (obj.getBoolean("IS_SINGLE_PICK", false)) {
                constructor = SingleStrategyConstructor.INSTANCE;
            } else {
                constructor = MultiStrategyConstructor.INSTANCE;
            }
            // The helper receives the outer PickerListComponent, not the view component object.
            return (SelectionHelper) constructor.invoke(PickerListComponent.this);
        }

    }

    // Static entry point used by the confirm-click reference to reach the private handler.
    public static final void handleConfirm(PickerListComponent component) {
        component.onConfirmClick();
    }

    private final SelectionHelper getPickStrategy() {
        // Forces the lazy helper on first call; every use of the strategy goes through here.
        return (SelectionHelper) this.pickStrategy.getValue();
    }

    private final void onConfirmClick() {
        // The helper emits the selection before the default component is executed, so the choice
        // is published before that action runs.
        getPickStrategy().emitSelection();
        executeAction(ComponentBuildersKt.createDefaultComponent());
    }

    @Override
    public void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        super.onViewCreated(view);
        TopBarComponent topBar = this.findPresenter().getTopBar();
        // Without a top bar no done icon is added, and this method offers no other way to confirm.
        if (topBar != null) {
            topBar.addActionIcon(DrawableIds.ic_done, new ConfirmClickFunction(this), "DONE_ICON_TAG");
        }
        // After the parent's setup, the root view's background is set to the platform white colour
        // resource.
        this.getViewHolder().getRootView().setBackgroundResource(android.R.color.white);
    }

    /**
     * Function reference to onConfirmClick that is handed to the top bar. Invoking it goes through
     * the static handleConfirm with the stored receiver.
     */
    final class ConfirmClickFunction extends FunctionReferenceImpl implements Function0 {

        ConfirmClickFunction(PickerListComponent component) {
            super(0, component, PickerListComponent.class, "onConfirmClick", "onConfirmClick()V", 0);
        }


        public final void onConfirm() {
            handleConfirm((PickerListComponent) this.receiver);
        }

        @Override
        public Object invoke() {
            onConfirm();
            return Unit.INSTANCE;
        }

    }

    /**
     * Function reference that forwards entity lists to the component's toViewComponents. The
     * Object overload casts its argument and delegates to the typed one.
     */
    final class ComponentsFunction extends FunctionReferenceImpl implements Function1 {

        ComponentsFunction(PickerListComponent component) {
            super(1, component, PickerListComponent.class, "toViewComponents", "toViewComponents(Ljava/util/List;)Ljava/util/List;", 0);
        }

        @Override
        public Object invoke(Object obj) {
            return invoke((List) obj);
        }

        public final List<BaseListItem> invoke(List<EntityWrapper> entities) {
            Intrinsics.checkNotNullParameter(entities, "entities");
            return ((PickerListComponent) this.receiver).toViewComponents(entities);
        }

    }

    /**
     * Function reference that forwards a context and an entity list to createItemDecorations. The
     * adapter receives it as its decorators factory.
     */
    final class DecoratorsFunction extends FunctionReferenceImpl implements Function2 {

        DecoratorsFunction(PickerListComponent component) {
            super(2, component, PickerListComponent.class, "createItemDecorations", "createItemDecorations(Landroid/content/Context;Ljava/util/List;)Ljava/util/List;", 0);
        }


        public final List<RecyclerView.ItemDecoration> invoke(Context context, List<EntityWrapper> entities) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(entities, "entities");
            return ((PickerListComponent) this.receiver).createItemDecorations(context, entities);
        }

        @Override
        public Object invoke(Object context, Object entities) {
            return invoke((Context) context, (List) entities);
        }

    }

    /**
     * Function reference that forwards entity lists to groupData. The adapter receives it as its
     * group factory.
     */
    final class GroupDataFunction extends FunctionReferenceImpl implements Function1 {
        GroupDataFunction(PickerListComponent component) {

            super(1, component, PickerListComponent.class, "groupData", "groupData(Ljava/util/List;)Ljava/util/List;", 0);
        }

        @Override
        public Object invoke(Object obj) {
            return invoke((List) obj);
        }

        public final List<EntityGroup> invoke(List<EntityWrapper> entities) {
            Intrinsics.checkNotNullParameter(entities, "entities");
            return ((PickerListComponent) this.receiver).groupData(entities);
        }
    }

    @Override
    protected ComponentListPresenter createListViewFlow() {

        // Each function reference is bound to this component. The getPickStrategy call here may be
        // the one that creates the helper.
        return new PickerListAdapter(this, getPickStrategy(), new GroupDataFunction(this), new ComponentsFunction(this), new DecoratorsFunction(this));
    }

    @Override
    public boolean isItemSelectable(BaseListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "listItem");
        // Selection is recorded as a side effect of this query, and every item is reported as
        // selectable.
        selectEntity(listItem.getEntity());
        return true;
    }

    public void selectEntity(EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        // The helper chosen from IS_SINGLE_PICK decides how a click changes the selection.
        getPickStrategy().onItemClicked(entity);
    }
}
