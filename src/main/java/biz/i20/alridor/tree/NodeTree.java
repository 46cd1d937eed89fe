/*
 * Keeps a forest of nodes built from plain items and flattens it into the items currently visible.
 * setData turns each item into a root through the subclass's createNode. getItems walks the roots
 * in weight order and descends only into expanded nodes. toggle flips the expanded flag of the
 * first node holding an equal item. Expanded state lives on the nodes, so setData drops it unless
 * createNode restores it.
 */
package biz.i20.alridor.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class NodeTree<Item> {

	/**
	 * Empty until setData runs, so getItems returns an empty list and toggle returns null.
	 */
	private List<? extends TreeNode<Item>> roots = CollectionsKt.emptyList();

	public abstract TreeNode<Item> createNode(Item item);

	/**
	 * Searches every node, collapsed subtrees included, in pre-order and returns the first equal
	 * item, or null; areEqual also matches a null item.
	 */
	private TreeNode<Item> findNodeByItem(Item item) {
		List<TreeNode<Item>> flat = new ArrayList<>();
		for (TreeNode<Item> node : this.roots) {
			CollectionsKt.addAll(flat, collectSubtree(node));
		}
		for (TreeNode<Item> node : flat) {
			if (Intrinsics.areEqual(node.getItem(), item)) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Pre-order over the whole subtree, node first and then each child's subtree, ignoring
	 * expanded state and weight.
	 */
	private List<TreeNode<Item>> collectSubtree(TreeNode<Item> node) {
		List<TreeNode<Item>> acc = new ArrayList<>();
		acc.add(node);
		List<? extends TreeNode<Item>> children = node.getChildren();
		List<TreeNode<Item>> childSubtree = new ArrayList<>();
		for (TreeNode<Item> child : children) {
			CollectionsKt.addAll(childSubtree, collectSubtree(child));
		}
		acc.addAll(childSubtree);
		return acc;
	}

	// Children are only descended into while the node is expanded.
	private List<TreeNode<Item>> collectVisible(TreeNode<Item> node) {
		List<TreeNode<Item>> acc = new ArrayList<>();
		// Children are ordered by ascending weight; the sort is stable, so equal weights keep the
		// order getChildren returns.
		Iterable childrenSorted = CollectionsKt.sortedWith(node.getChildren(), new NodeWeightComparator());
		acc.add(node);
		List visible = null;
		if (node.isExpanded()) {
			visible = acc;
		} else {
			visible = null;
		}
		// Example: expanded A with children B (weight 2) and collapsed C (weight 1), where C has a
		// child D, yields A, C, B.
		if (visible != null) {
			List childSubtree = new ArrayList();
			for (TreeNode<Item> child : (Iterable<TreeNode<Item>>) childrenSorted) {
				CollectionsKt.addAll(childSubtree, collectVisible(child));
			}
			visible.addAll(childSubtree);
		}
		return acc;
	}

	public final List<Item> getItems() {
		List<TreeNode<Item>> visibleNodes = new ArrayList<>();
		// Roots are sorted by ascending weight before each is flattened; equal weights keep
		// setData's order.
		Iterable sortedRoots = CollectionsKt.sortedWith(this.roots, new NodeWeightOrder());
		for (TreeNode<Item> root : (Iterable<TreeNode<Item>>) sortedRoots) {
			CollectionsKt.addAll(visibleNodes, collectVisible(root));
		}
		List<Item> result = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleNodes, 10));
		for (TreeNode<Item> node : visibleNodes) {
			result.add(node.getItem());
		}
		return result;
	}

	/**
	 * Replaces all roots in one assignment; subclasses decide through createNode how each item
	 * becomes a node.
	 */
	public void setData(Collection<? extends Item> data) {
		Intrinsics.checkNotNullParameter(data, "data");
		List<TreeNode<Item>> nodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
		for (Item item : data) {
			nodes.add(createNode(item));
		}
		this.roots = nodes;
	}

	/**
	 * Does nothing and returns null when no node holds the item; otherwise it returns the toggled
	 * node.
	 */
	public TreeNode<Item> toggle(Item item) {
		TreeNode<Item> node = findNodeByItem(item);
		if (node != null) {
			node.toggleExpanded();
		}
		return node;
	}
}
