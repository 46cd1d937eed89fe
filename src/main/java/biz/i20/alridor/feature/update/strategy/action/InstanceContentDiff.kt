package biz.i20.alridor.feature.update.strategy.action

import biz.i20.alridor.settings.model.ContentBlock
import biz.i20.alridor.util.idOrZero
import biz.i20.alridor.util.typeOrEmpty
import com.google.gson.JsonObject

class InstanceContentDiff(
    val toCreate: List<JsonObject>,
    val toUpdate: List<JsonObject>,
    val toDelete: List<JsonObject>
) : InstanceAction() {

    override fun toString(): String {
        return "To create=${toCreate.size}, to update=${toUpdate.size}, to delete=${toDelete.size}"
    }

    companion object Differ {


        /**
         * Finds an item in [list] with the same id and type as [m]
         */
        private fun findMatch(m: JsonObject, list: List<JsonObject>): Pair<JsonObject, JsonObject?> {

            val id = m.idOrZero
            val type = m.typeOrEmpty

            // Only the first item with the same id and type counts; with duplicates the rest stay
            // unmatched.
            return m to list.firstOrNull { it.idOrZero == id && it.typeOrEmpty == type }
        }

        /**
         * Matches each item in [list] with corresponding item in [list1]
         *
         * The result lists contain parallel pairs and the last few elements of the result might be pairs of form (null, item) indicating elements that didn't match anything
         */
        private fun matchAll(list: List<JsonObject>, list1: MutableList<JsonObject>): MutableList<Pair<JsonObject?, JsonObject?>> {

            //Matches each item in A to an item in B (if exists)
            val listA: List<Pair<JsonObject?, JsonObject?>> = list.map { item ->

                val match = findMatch(item, list1)

                //Remove all items from B that are mapped to an item in A
                match.second?.let {
                    // Removing the match means each new item pairs with at most one old item, so a
                    // second old duplicate gets no match and is deleted.
                    list1.remove(it)
                }

                match
            }

            val a = listA.toMutableList()
            // New items left unmatched had no old counterpart and become creates.
            val b = list1.map { null to it }

            //The remaining items in B are items that have not been matched to anything in A
            a.addAll(b)

            return a
        }

        /**
         * Computes the difference between [oldData] and [newData].
         */
        fun diff(oldData: List<ContentBlock>, newData: List<ContentBlock>): InstanceContentDiff {

            val toCreate = arrayListOf<JsonObject>()
            val toUpdate = arrayListOf<JsonObject>()
            val toDelete = arrayListOf<JsonObject>()

            val oldItems = arrayListOf<JsonObject>()
            // Items from all blocks are flattened together, so an item moving between blocks with
            // the same id and type is an update, not a delete plus create.
            oldData.forEach { oldItems.addAll(it.typedItems) }

            val newItems = arrayListOf<JsonObject>()
            newData.forEach { newItems.addAll(it.typedItems) }

            // A copy is passed because matchAll removes matched items from its second list.
            matchAll(oldItems, newItems.toMutableList()).forEach { (old, new) ->

                when {
                    // Old null   ->    New B   ==   ->   To create B
                    old == null && new != null -> toCreate.add(new)

                    // Old A   ->    New null   ==   ->   To delete A
                    old != null && new == null -> toDelete.add(old)

                    // Old A   ->   New B (where A != B)  ==   ->   To update B
                    old != null && new != null && old != new -> toUpdate.add(new)
                }
            }

            return InstanceContentDiff(toCreate, toUpdate, toDelete).also {
                timber.log.Timber.tag("InstanceContentDiff").d("Diff computed $it")
            }
        }
    }
}
