/*
 * Entity tree whose roots are the entities without a parent and whose expanded flags are loaded
 * from and saved to ExpandInfoStorage. createNode restores the stored state of each new subtree,
 * so a rebuild through setData keeps what the user expanded, and toggleItem saves the new state
 * right after flipping it.
 */
package biz.i20.alridor.tree.entity;

import biz.i20.alridor.tree.NodeTree;
import biz.i20.alridor.tree.TreeNode;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EntityTree extends NodeTree<EntityWrapper> {

	/**
	 * Created in the constructor before setData, which calls createNode and reads this field.
	 */
	private final ExpandInfoStorage expandInfo;

	// Only entities without a parent become root nodes.
	@Override
	public void setData(Collection<? extends EntityWrapper> data) {
		Intrinsics.checkNotNullParameter(data, "data");
		Collection<EntityWrapper> filtered = new ArrayList<>();
		for (EntityWrapper entityWrapper : data) {
			// Entities with a parent are dropped here and appear only if some root's getParents()
			// list builds them as a child.
			if (!entityWrapper.hasParent()) {
				filtered.add(entityWrapper);
			}
		}
		super.setData(filtered);
	}

	@Override
	public TreeNode<EntityWrapper> createNode(EntityWrapper entityWrapper) {
		Intrinsics.checkNotNullParameter(entityWrapper, "item");
		EntityNode node = new EntityNode(entityWrapper, null);
		// Restores the stored flags for the whole subtree, not only the root.
		node.applyExpandInfo(this.expandInfo);
		return node;
	}

	public TreeNode<EntityWrapper> toggleItem(EntityWrapper item) {
		Intrinsics.checkNotNullParameter(item, "item");
		TreeNode<EntityWrapper> node = super.toggle(item);
		if (node != null) {
			// Saves the flipped state so later trees and list rows read the same value.
			this.expandInfo.setExpanded(node.getItem(), node.isExpanded());
		}
		return node;
	}

	public EntityTree(Collection<EntityWrapper> collection) {
		Intrinsics.checkNotNullParameter(collection, "items");
		// Must be assigned before setData, because createNode uses it for every root.
		this.expandInfo = new ExpandInfoStorage();
		setData(collection);
	}

	public EntityTree(Collection collection, int mask, DefaultConstructorMarker marker) {
		// Bit 1 of mask replaces the given collection with an empty list.
		this((mask & 1) != 0 ? (Collection) CollectionsKt.emptyList() : collection);
	}
}
