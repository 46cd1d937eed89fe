/*
 * Mutable holder of the current slider item, read on each presenter render and replaced through
 * setData.
 */
package biz.i20.alridor.image;

import biz.i20.alridor.imageslider.wrapper.SealedItem;

public final class ImageInteractor {

	private SealedItem data;

	public ImageInteractor(SealedItem data) {
		this.data = data;
	}

	public final SealedItem getData() {
		return this.data;
	}

	public final void setData(SealedItem v) {
		this.data = v;
	}
}
