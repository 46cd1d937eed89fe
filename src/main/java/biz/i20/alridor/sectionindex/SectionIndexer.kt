/*
 * Builds a letter index over entity names. setEntities takes a lower-cased name for each entity,
 * using the full name with profession for users and the name field otherwise. It drops empty
 * names, then groups consecutive entries by their upper-cased first letter. The ErrorCodeMapper
 * methods serve as lookups: mapErrorCode gives a position's section number, and mapErrorMessage
 * gives that section's title.
 */
package biz.i20.alridor.sectionindex

import android.util.SparseArray
import android.util.SparseIntArray
import biz.i20.alridor.api.ErrorCodeMapper
import biz.i20.alridor.people.display.NameFormatter
import biz.i20.data.database.wrapper.EntityWrapper
import java.util.Locale

class SectionIndexer : ErrorCodeMapper {
    private val sectionForPosition: SparseIntArray = SparseIntArray()
    private val sectionTitles: SparseArray<String> = SparseArray()
    private val entries = ArrayList<SectionIndexer.Entry>()

    // Consecutive entries sharing the same upper-cased first letter form one section
    private fun buildSections(list: List<SectionIndexer.Entry>) {
        sectionForPosition.clear()
        sectionTitles.clear()
        val count = list.size
        var lastTitle = ""
        for (i in 0 until count) {
            // Math.min keeps a one-letter or empty name from overrunning substring, so an empty
            // name would yield an empty title.
            val fistLetter = list[i].name.substring(0, Math.min(1, list[i].name.length)).uppercase(Locale.getDefault())
            if (i == 0) {
                sectionTitles.put(sectionTitles.size(), fistLetter)
            } else {
                if (fistLetter != lastTitle) {
                    sectionTitles.put(sectionTitles.size(), fistLetter)
                }
            }
            // Each position maps to the newest section, so names ann, bob, bea give titles A and
            // B, and positions 0, 1 and 2 map to sections 0, 1 and 1; ann, bob, amy would give A,
            // B and A again.
            sectionForPosition.put(i, sectionTitles.size() - 1)
            lastTitle = fistLetter
        }
    }

    override fun mapErrorCode(position: Int): Int {
        // SparseIntArray.get returns 0 for a position never stored, so out-of-range positions
        // report section 0.
        return sectionForPosition.get(position)
    }

    override fun mapErrorMessage(position: Int): String {
        val section = mapErrorCode(position)
        return sectionTitles[section] ?: ""
    }

    fun setEntities(entities: List<EntityWrapper>) {
        entries.clear()
        // Entities with empty names are skipped, so positions count only the kept entries, not the
        // input list.
        entities.forEach { entityName(it).takeIf { it.isNotEmpty() }?.let { entries.add(Entry(it)) } }
        buildSections(entries)
    }

    private fun entityName(e: EntityWrapper): String {
        return if (e.type == "user") {
            NameFormatter.getFullNameWithProfession(e)
        } else {
            e.getString("name")
        }
    }

    class Entry(name: String) {
        var name: String = name.lowercase(Locale.getDefault())
            private set
    }
}
