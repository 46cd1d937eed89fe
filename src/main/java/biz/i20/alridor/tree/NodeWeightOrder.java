/*
 * Orders tree nodes by ascending weight; NodeTree uses it to sort the roots in getItems.
 */
package biz.i20.alridor.tree;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NodeWeightOrder<T> implements Comparator<T> {
	@Override
	public final int compare(T a, T b) {
		return ComparisonsKt.compareValues(((TreeNode) a).getWeight(), ((TreeNode) b).getWeight());
	}
}
