/*
 * Shows the scenes of an act as a clickable list. The act arrives as JSON under PARAM_ACT_INFO in
 * the component object, written by Companion.createArguments and read back with Gson. Each entry
 * of its table of contents becomes an ActPartItem and then a SceneItem in a FastAdapter
 * ItemAdapter. createView must run before onViewCreated, because it inflates the layout and stores
 * the binding that onViewCreated reads. Clicking a scene builds player info from its part and
 * opens it fullscreen through a template navigation action.
 */
package biz.i20.alridor.core.view.component.scenes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.activity.ActHostActivity;
import biz.i20.alridor.media.aspect.SceneItem;
import biz.i20.alridor.binding.ViewActScenesBinding;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.fire_android.partitem.ActPartItem;
import biz.i20.fire_android.partitem.ActivityPart;
import biz.i20.fire_android.partitem.PartItem;
import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.model.TimelineEntry;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScenesFragment extends ViewComponentBase {

    public static final Companion companion = new Companion(null);
    /**
     * Assigned only in createView; reading it before then throws the uninitialized-property error.
     */
    private ViewActScenesBinding binding;
    /**
     * Backing list for the RecyclerView; showScenes replaces its whole contents.
     */
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<SceneItem> items = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();

    public ScenesFragment(final ViewComponentObject viewComponentObject, final Component component) {
        super(viewComponentObject, component);
        Intrinsics.checkNotNullParameter(viewComponentObject, "obj");
    }

    /**
     * Parses the JSON stored under PARAM_ACT_INFO into a StreamItem; a null result, as Gson gives
     * for missing text, throws at the not-null check.
     */
    private final StreamItem parseActInfo() {
        final String rawActInfo = this.getComponentObject().getString("PARAM_ACT_INFO");
        final Gson gson = new Gson();
        final StreamItem actInfo = gson.fromJson(rawActInfo, StreamItem.class);
        Intrinsics.checkNotNullExpressionValue(actInfo, "Gson().fromJson(rawActInfo, ActInfo::class.java)");
        return actInfo;
    }

    private final void openContent(final ActivityPart activityPart) {
        // Wraps the part as host-activity data and navigates with an empty second argument and the
        // content_fullscreen template.
        executeAction(NavigationActions.instance.templateAction(ActHostActivity.companion.fromPart(activityPart), "", "content_fullscreen"));
    }

    @Override
    public void onViewCreated(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onViewCreated(v);
        final Context context = v.getContext();
        // Orientation 1 is RecyclerView's vertical value, so dividers are drawn between stacked
        // rows.
        final DividerItemDecoration divider = new DividerItemDecoration(context, 1);
        final Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.divider_16dp);
        // A missing divider drawable throws rather than leaving the list without dividers.
        Intrinsics.checkNotNull(drawable);
        divider.setDrawable(drawable);
        final ViewActScenesBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.list.addItemDecoration(divider);
        final ViewActScenesBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final RecyclerView list = binding2.list;
        Intrinsics.checkNotNullExpressionValue(list, "binding.list");
        final com.mikepenz.fastadapter.FastAdapter fastAdapter = com.mikepenz.fastadapter.FastAdapter.Companion.with(this.items);
        // Each click forwards the item's model to onSceneClicked and reports the click as handled
        // by returning true.
        fastAdapter.setOnClickListener(new Function4<View, com.mikepenz.fastadapter.IAdapter<SceneItem>, SceneItem, Integer, Boolean>() {

            public Boolean onItemClick(final View view, final com.mikepenz.fastadapter.IAdapter<SceneItem> adapter, final SceneItem sceneItem, final int position) {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(sceneItem, "item");
                onSceneClicked(sceneItem.getModel());
                return true;
            }

            @Override
            public Boolean invoke(final View view, final com.mikepenz.fastadapter.IAdapter<SceneItem> adapter, final SceneItem sceneItem, final Integer position) {
                // The boxed position from the Function4 call is unboxed for the typed handler.
                return onItemClick(view, adapter, sceneItem, position.intValue());
            }
        });
        final Unit unit = Unit.INSTANCE;
        list.setAdapter(fastAdapter);
        final StreamItem actInfo = parseActInfo();
        final StreamItem.StreamMeta meta = parseActInfo().getMeta();
        Iterable tableOfContents;
        // A null meta or a null table of contents gives an empty list, so the screen shows no
        // scenes instead of failing.
        if (meta == null || (tableOfContents = meta.getTableOfContents()) == null) {
            tableOfContents = CollectionsKt.emptyList();
        }
        final Iterable iterable = tableOfContents;
        // Capacity is the source size, or 10 when the iterable is not a Collection.
        final Collection<ActPartItem> partItems = new ArrayList<ActPartItem>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        final Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // Each part item pairs the whole act with one table-of-contents entry, so a table of
            // three entries gives three rows that share actInfo.
            partItems.add(new ActPartItem(actInfo, (TimelineEntry) iterator.next()));
        }
        this.showScenes((List<ActPartItem>) partItems);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        // The parent supplies layout params only; attachToRoot is false, so attaching the view is
        // left to the caller.
        final ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.view_act_scenes, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…ct_scenes, parent, false)");
        final ViewActScenesBinding scenesBinding = (ViewActScenesBinding) inflated;
        // Stored before the root is read so that onViewCreated, which runs later, can find the
        // binding.
        this.binding = scenesBinding;
        if (scenesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final View view = scenesBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    public final void onSceneClicked(final PartItem partItem) {
        Intrinsics.checkNotNullParameter(partItem, "item");
        // createPlayerInfo supplies the ActivityPart that openContent wraps for navigation.
        this.openContent(partItem.createPlayerInfo());
    }

    public final void showScenes(final List<ActPartItem> list) {
        Intrinsics.checkNotNullParameter(list, "scenes");
        final Collection<SceneItem> list2 = new ArrayList<SceneItem>(CollectionsKt.collectionSizeOrDefault(list, 10));
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            list2.add(new SceneItem((PartItem) iterator.next()));
        }
        // Replaces all existing rows; an empty list clears the screen.
        this.items.set((List) list2);
    }

    public static final class Companion
    {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        // Builds the component object that opens the scene list of the given act.
        public final ViewComponentObject createArguments(final StreamItem actInfo) {
            Intrinsics.checkNotNullParameter(actInfo, "actInfo");
            // The arguments 1 and null let the ViewComponentObject constructor use its declared
            // default for the first parameter.
            final ViewComponentObject viewComponentObject = new ViewComponentObject(null, 1, null);
            viewComponentObject.setType("ACT_SCENES");
            // The key must match the one parseActInfo reads, or the scenes screen cannot rebuild
            // the act.
            viewComponentObject.putValue("PARAM_ACT_INFO", new Gson().toJson((Object) actInfo));
            return viewComponentObject;
        }
    }
}
