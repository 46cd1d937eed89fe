/*
 * Abstract binding base that exposes one RecyclerView as list and declares setAdapterItem for a
 * StaggeredGridPage.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.listpage.grid.StaggeredGridPage;

/**
 * A single recycler list.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {

	/**
	 * Abstract; each subclass decides how the page is applied to the list.
	 */
	public abstract void setAdapterItem(StaggeredGridPage _gridPage);

	public final RecyclerView list;

	protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
								  RecyclerView list) {
		super(_bindingComponent, _root, _localFieldCount);
		this.list = list;
	}
}
