/*
 * Tree node for an entity whose children are built eagerly and recursively in the constructor, one
 * per entity in the item's getParents() list. Its weight is the entity's integer "weight" field.
 * applyExpandInfo walks the whole subtree and sets each node's expanded flag from stored
 * preferences, replacing the initial true from TreeNode.
 */
package biz.i20.alridor.tree.entity;

import biz.i20.alridor.tree.TreeNode;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EntityNode extends TreeNode<EntityWrapper> {

	private final List<EntityNode> children;
	private final int weight;

	@Override
	public final List<EntityNode> getChildren() {
		return this.children;
	}

	@Override
	public int getWeight() {
		return this.weight;
	}

	/**
	 * Nodes with nothing stored come out collapsed, because the storage defaults to false.
	 */
	public final void applyExpandInfo(ExpandInfoStorage storage) {
		Intrinsics.checkNotNullParameter(storage, "expandInfoStorage");
		setExpanded(storage.isExpanded((EntityWrapper) getItem()));
		for (EntityNode child : getChildren()) {
			child.applyExpandInfo(storage);
		}
	}

	public EntityNode(EntityWrapper entity, EntityNode parent) {
		super(entity, parent);
		Intrinsics.checkNotNullParameter(entity, "entity");

		// Each child node built here builds its own children the same way, so the whole subtree
		// exists once the constructor returns.
		Iterable parents = ((EntityWrapper) getItem()).getParents();
		List<EntityNode> children = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parents, 10));
		for (EntityWrapper entityWrapper : (Iterable<EntityWrapper>) parents) {
			children.add(new EntityNode(entityWrapper, parent));
		}

		this.children = children;
		// The weight is fixed at construction; later changes to the entity do not reorder the
		// node.
		this.weight = ((EntityWrapper) getItem()).getInt("weight");
	}
}
