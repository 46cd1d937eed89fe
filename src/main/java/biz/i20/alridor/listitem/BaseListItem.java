/*
 * Base for list rows built on an entity: subclasses inflate a row view and fill their own binding
 * fields, while the shared bindData first binds selection, then staggered-grid layout params, then
 * a row click listener. A click runs onItemClick, which asks buildTarget for an action and
 * executes it only when one comes back. The row identifier is computed once, lazily, from the
 * component's entity through the shared resolver. buildFlowItems adds a bookmark click handler
 * only when the bookmark policy allows removal for the entity's type.
 */
package biz.i20.alridor.listitem;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.bookmark.BookmarkPolicy;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.education.BookmarkClickHandler;
import biz.i20.alridor.education.ItemViewProvider;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import com.mikepenz.fastadapter.listeners.EventHook;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class BaseListItem extends EntityScreen {
    /**
     * Holds the identifier; the first getIdentifier call runs computeIdentifier and later calls
     * reuse that value.
     */
    private final Lazy identifier;
    /**
     * IdResolver has no fields, so this one shared instance serves every resolveId call.
     */
    public static final IdResolver resolver = new IdResolver(null);

    public static final class IdResolver {
        private IdResolver() {
        }

        /**
         * The marker is ignored; this only delegates to the private constructor.
         */
        public IdResolver(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the primary id if positive, else the fallback id if positive, else null.
         */
        public final Long resolveId(EntityWrapper entity) {
            // For example, version 5 gives 5L without reading the model id, version 0 with model
            // id 7 gives 7L, and both zero or negative give null.
            Integer id = entity.getVersion();
            Long l = null;
            if (!(id.intValue() > 0)) {
                id = null;
            }
            int value;
            if (id != null) {
                value = id;
            } else {
                Integer fallback = entity.getModelId();
                if (!(fallback.intValue() > 0)) {
                    fallback = null;
                }
                if (fallback == null) {
                    return l;
                }
                value = fallback;
            }
            l = (long) value;
            return l;
        }
    }

    public BaseListItem(PageViewModel<?, ?> pageViewModel, Component componentObj) {
        super(pageViewModel, componentObj);
        // Wraps computeIdentifier as a no-argument function so the lazy holder can call it on
        // first access; the receiver is the item passed in.
        final class IdentifierFunction extends FunctionReferenceImpl implements Function0 {
            IdentifierFunction(BaseListItem base) {
                super(0, base, BaseListItem.class, "computeIdentifier", "computeIdentifier()J", 0);
            }

            @Override
            public Object invoke() {
                return computeValue();
            }

            public final long computeValue() {
                return ((BaseListItem) receiver).computeIdentifier();
            }
        }
        // Deferring the call keeps computeIdentifier, which subclasses may override, from running
        // before subclass fields are set.
        this.identifier = LazyKt.lazy(new IdentifierFunction(this));
    }

    public final EntityWrapper getData() {
        return getEntity();
    }

    // Default-argument variant of bindData: bit 4 drops the bundle, bit 8 resets viewType to false.
    public static void bindDataDefault(BaseListItem baseListItem, Context context, CardViewHolder cardViewHolder, Bundle bundle, boolean viewType, int mask, Object obj) {
        // A non-null last argument makes the call throw instead of binding.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindData");
        }
        baseListItem.bindData(context, cardViewHolder, (mask & 4) != 0 ? null : bundle, (mask & 8) != 0 ? false : viewType);
    }

    public void bindHolder(Context ctx, CardViewHolder vh, boolean viewType) {
        vh.bindSelected(ctx, viewType);
    }

    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean viewType) {
        // Subclasses call this first and then fill their own binding fields, so the shared setup
        // is always in place before their text and images.
        bindHolder(ctx, parentHolder, viewType);
        View it = parentHolder.getRootView();
        // Params change only when the root already carries staggered-grid params.
        applyStaggeredParams(it);
        bindClickListener(parentHolder);
    }

    public ActionViewModel buildTarget() {
        return NavigationActions.instance.entityTemplateAction(getEntity(), null, "content");
    }

    protected long computeIdentifier() {
        Long it = resolver.resolveId(getComponentObject().getEntity());
        // With no positive id it falls back to a random value in [0, Long.MAX_VALUE), and the lazy
        // holder keeps that value fixed for the item.
        return it != null ? it.longValue() : (long) (Math.random() * ((double) Long.MAX_VALUE));
    }

    /**
     * Null means no partial-update payload; subclasses may override.
     */
    public Bundle getChangePayload(BaseListItem other) {
        return null;
    }

    public List<EventHook<ContentItem>> buildFlowItems(ComponentListPresenter flow) {
        // listOfNotNull turns the null branch into an empty list, so the result holds one handler
        // or none.
        return CollectionsKt.listOfNotNull(BookmarkPolicy.INSTANCE.isRemovable(this, getEntity().getType()) ? new BookmarkClickHandler(flow) : null);
    }

    public abstract View inflateView(Context context, ViewGroup viewGroup);

    public final long getIdentifier() {
        // The lazy value is boxed, so it is read as a Number and unboxed.
        return ((Number) this.identifier.getValue()).longValue();
    }

    public int computeHashCode() {
        return getComponentObject().getType().hashCode();
    }

    public final boolean isMenu() {
        // True only for a menu entity with at least one parent.
        return getEntity().isType("menu") && !getEntity().getParents().isEmpty();
    }

    public void onItemClick() {
        ActionViewModel actionViewModel = buildTarget();
        // A null target leaves the click doing nothing.
        if (actionViewModel != null) {
            executeAction(actionViewModel);
        }
    }

    protected void applyLayoutParams(View root, StaggeredGridLayoutManager.LayoutParams slp) {
        // Rows span every column of the staggered grid by default; subclasses override this to
        // change it.
        slp.setFullSpan(true);
        root.setLayoutParams(slp);
    }

    protected void bindClickListener(CardViewHolder parentHolder) {
        // Items whose parent is a ListComponent get no click listener from here.
        if (!(getParent() instanceof ListComponent)) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BaseListItem.this.onItemClick();
                }
            };
            FrameLayout cardView = parentHolder.getCardView();
            // Prefers the card view as the click target and falls back to the holder's root when
            // the holder has no card.
            if (cardView != null) {
                cardView.setOnClickListener(clickListener);
            } else {
                parentHolder.getRootView().setOnClickListener(clickListener);
            }
        }
    }

    public final void setChecked(CardViewHolder vh, boolean state) {
        View view = null;
        // Only a holder that implements ItemViewProvider and provides a CheckBox is updated; in
        // any other case the call does nothing.
        ItemViewProvider provider = vh instanceof ItemViewProvider ? (ItemViewProvider) vh : null;
        View providedView;
        if (provider != null) {
            providedView = provider.getView();
        } else {
            providedView = null;
        }
        CheckBox checkBox = (CheckBox) (providedView instanceof CheckBox ? providedView : view);
        if (checkBox != null) {
            checkBox.setChecked(state);
        }
    }

    protected final void applyStaggeredParams(View root) {
        ViewGroup.LayoutParams layout = root.getLayoutParams();
        if (layout instanceof StaggeredGridLayoutManager.LayoutParams) {
            applyLayoutParams(root, (StaggeredGridLayoutManager.LayoutParams) layout);
        }
    }

    public void onBind(CardViewHolder parentHolder) {
    }

    @Override
    public boolean equals(Object other) {
        // Equality follows entity equivalence rather than object identity.
        return (other instanceof BaseListItem) && ((BaseListItem) other).getEntity().isEquivalentTo(getEntity());
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        return inflateView(ctx, parent);
    }

    @Override
    public String toString() {
        return getEntity().toString();
    }
}
