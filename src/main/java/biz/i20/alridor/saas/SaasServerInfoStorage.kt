/*
 * Persists the user's list of servers and the currently selected one as JSON-backed preferences,
 * and keeps the list ordered by a weight field. Selecting a server removes every entry with its id
 * and appends it with the next-highest weight, so the most recently selected server sorts last.
 * Every save fills in zero weights and emits on changeSubject. On first access the stored current
 * server is reselected and duplicate ids are dropped.
 */
package biz.i20.alridor.saas

import biz.i20.alridor.saas.instance.ZalveroInstance
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.gsonNullablePref
import com.chibatching.kotpref.gsonpref.gsonPref
import io.reactivex.subjects.BehaviorSubject

object SaasServerInfoStorage : KotprefModel() {
    @JvmField
    val instance = this

    private var currentServerInfo: ZalveroInstance? by gsonNullablePref<ZalveroInstance>()

    private var userServersStorage: List<ZalveroInstance> by gsonPref<List<ZalveroInstance>>(arrayListOf())

    /**
     * Emits whenever the stored server list is saved.
     * Starts with a single event so that subscribers get the current state immediately.
     */
    private val changeSubject: BehaviorSubject<Unit> by lazy { BehaviorSubject.createDefault(Unit) }

    fun getServers() : List<ZalveroInstance> {
        return getSortedServers()
    }

    private fun getSortedServers(): List<ZalveroInstance> {
        // Returns a new list ordered by ascending weight, so callers can add or remove entries
        // without changing the stored list until they save it.
        return userServersStorage.sortedWith(ServerOrderComparator()).toMutableList()
    }



    init {
        val currentServer = currentServerInfo
        if (currentServer != null) {
            // Reselecting the stored current server gives it the highest weight in the list.
            selectServer(currentServer)
        }

        removeDuplicateServers()
    }

    fun hasCurrentServer(): Boolean {
        return currentServerInfo != null
    }


    fun removeServer(id: Int) {
        val currentServers = getSortedServers().toMutableList()

        currentServers.removeAll { it.id == id }

        saveServers(currentServers)
    }

    fun setCurrentServer(newServer: ZalveroInstance?) {
        currentServerInfo = newServer
        if (newServer != null) {
            selectServer(newServer)
        }
    }

    private fun saveServers(value: List<ZalveroInstance>) {
        // Only servers with weight 0 are renumbered, to their index, e.g. [A 0, B 0, C 5] becomes
        // [A 0, B 1, C 5]; the instances themselves are changed.
        value.forEachIndexed { index, server ->
            if (server.weight == 0){
                server.weight = index
            }
        }

        userServersStorage = value

        changeSubject.onNext(Unit)
    }

    private fun addServer(newInstance: ZalveroInstance) {
        val currentServers = getSortedServers().toMutableList()

        // The new server gets one more than the highest existing weight, placing it after the
        // rest, e.g. a highest weight of 2 gives it weight 3.
        newInstance.weight = if (currentServers.isEmpty()) {
            0
        } else {
            currentServers.last().weight + 1
        }

        currentServers.add(newInstance)
        saveServers(currentServers)
    }

    fun selectServer(newServer: ZalveroInstance) {
        // Removing first drops every entry with this id, so the list holds it only once after the
        // add.
        removeServer(newServer.id)
        addServer(newServer)
    }

    private fun removeDuplicateServers() {
        val ids = hashSetOf<Int>()
        val uniques = ArrayList<ZalveroInstance>()
        for (server in getSortedServers()) {
            // Servers are visited in ascending weight, so for a repeated id the lowest-weight
            // entry is kept.
            if (ids.add(server.id)) {
                uniques += server
            }
        }
        saveServers(uniques.toMutableList())
    }

    fun toCondition() : DefaultSaasInstance? {
        // Returns null when no current server is stored.
        return currentServerInfo?.let { DefaultSaasInstance(it) }
    }

    fun getCurrentServer(): ZalveroInstance? {
        return currentServerInfo
    }


    class ServerOrderComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Orders by ascending weight; the cast throws for anything that is not a
            // ZalveroInstance.
            return compareValues((o1 as ZalveroInstance).weight, (o2 as ZalveroInstance).weight)
        }
    }
}
