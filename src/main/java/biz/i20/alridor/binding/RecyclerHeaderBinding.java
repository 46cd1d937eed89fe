/*
 * Abstract binding base combining an ImageView, a RecyclerView and an included
 * PartialProgressBarCoverZalveroBinding header, with an abstract setModel for an
 * AccessCheckDialog.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.ng.engine.component.access.AccessCheckDialog;

/**
 * An image and a list, with an included header binding.
 */
public abstract class RecyclerHeaderBinding extends ViewDataBinding {

	/**
	 * Holds the AccessCheckDialog for subclasses, which receive it through setModel.
	 */
	protected AccessCheckDialog mModel;

	public abstract void setModel(AccessCheckDialog accessCheckDialog);

	public final PartialProgressBarCoverZalveroBinding header;
	public final ImageView imageView;
	public final RecyclerView recyclerView;

	/**
	 * The included header binding is the last argument, after the image and the list.
	 */
	protected RecyclerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
									ImageView imageView, RecyclerView recyclerView,
									PartialProgressBarCoverZalveroBinding header) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
		this.recyclerView = recyclerView;
		this.header = header;
	}
}
