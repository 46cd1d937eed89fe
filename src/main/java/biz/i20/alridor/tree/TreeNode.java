/*
 * Base node holding an item and an expanded flag; subclasses supply the children and the integer
 * weight NodeTree uses for ordering and visibility.
 */
package biz.i20.alridor.tree;

import java.util.List;

public abstract class TreeNode<Item> {

	private final Item item;
	private boolean expanded;

	public abstract List<? extends TreeNode<Item>> getChildren();

	public final boolean isExpanded() {
		return this.expanded;
	}

	public final Item getItem() {
		return this.item;
	}

	public abstract int getWeight();

	public final void setExpanded(boolean value) {
		this.expanded = value;
	}

	public final void toggleExpanded() {
		this.expanded = !this.expanded;
	}

	// Nodes start out expanded.
	public TreeNode(Item item, TreeNode<Item> parent) {
		this.item = item;
		this.expanded = true;
	}
}
