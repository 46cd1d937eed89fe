/*
 * Abstract base that keeps the ChannelWorkshopHolder passed at construction; getParent returns it
 * and it cannot be replaced.
 */
package biz.i20.alridor.channelworkshop.item;

import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder;

public abstract class BaseAccessItem {
	private final ChannelWorkshopHolder parent;

	public final ChannelWorkshopHolder getParent() {
		return this.parent;
	}

	public BaseAccessItem(ChannelWorkshopHolder parent) {
		super();
		this.parent = parent;
	}
}
