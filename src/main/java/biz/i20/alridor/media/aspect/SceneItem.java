/*
 * List item that wraps one PartItem for the scene list. It always uses the view_fire_content
 * layout and hands the inflated binding to a SceneViewHolder, which does the actual binding.
 */
package biz.i20.alridor.media.aspect;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ViewFireContentBinding;
import biz.i20.fire_android.adapter.BaseAdapter;
import biz.i20.fire_android.partitem.PartItem;

import kotlin.jvm.internal.Intrinsics;

public class SceneItem extends BaseAdapter<PartItem, SceneViewHolder>
{
    private final int layoutId;

    public SceneItem(final PartItem partItem) {
        super(partItem);
        Intrinsics.checkNotNullParameter(partItem, "actInfo");
        layoutId = LayoutIds.view_fire_content;
    }

    @Override
    protected SceneViewHolder createHolder(final ViewDataBinding viewDataBinding) {
        Intrinsics.checkNotNullParameter(viewDataBinding, "binding");
        // The cast needs the inflated binding to come from view_fire_content, the layout that
        // getLayoutId returns.
        return new SceneViewHolder((ViewFireContentBinding) viewDataBinding);
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }
}
