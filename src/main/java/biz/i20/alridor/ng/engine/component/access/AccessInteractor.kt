/*
 * Keeps one instance's access-check log and user list in preferences, and queues their upload.
 * Scans enter through scanUser, scanString or addTransaction, are checked against the last stored
 * transaction for a repeat, and are appended as NOT_SENT entries. After each scan, any pending
 * UploadTransactionsJob is replaced by one scheduled now. The settings hold a place or an event,
 * and isMismatched compares against whichever is set. Two BehaviorSubjects act as change signals:
 * the observe methods re-read the stored values each time one fires. Users are cached in allUsers
 * and filled by loadUser, refreshUsers and verifyUser from the api.
 */
package biz.i20.alridor.ng.engine.component.access

import biz.i20.alridor.api2.ApiException
import biz.i20.alridor.session.TrustedTime
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.saas.DefaultSaasInstance
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.cache2.ZalveroInstanceCache
import biz.i20.alridor.util.extensions.RxUtilsKt
import biz.i20.data.database.wrapper.EntityWrapper
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.gsonPref
import com.evernote.android.job.JobManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Collections
import java.util.UUID

/**
 * Per-instance access state persisted through Kotpref; one interactor per ZalveroInstance comes
 * from the companion cache.
 */
class AccessInteractor(zalveroInstance : DefaultSaasInstance) : KotprefModel() {

    companion object : ZalveroInstanceCache<AccessInteractor>(::AccessInteractor)

    /**
     * Each preference key is built from a fixed name and the instance, so separate instances keep
     * separate stored settings, transactions and users.
     */
    private val settingsKey = AppUtils.INSTANCE.buildPrefNameWithAccount("AccessInteractorSettings", zalveroInstance)
    private val transactionsKey = AppUtils.INSTANCE.buildPrefNameWithAccount("AccessInteractorTransactions", zalveroInstance)
    private val allUsersKey = AppUtils.INSTANCE.buildPrefNameWithAccount("AccessInteractorAllUsers", zalveroInstance)

    private val dataStore = zalveroInstance.configStore
    private val roleProvider = zalveroInstance.settings

    val api = zalveroInstance.dataStore

    /**
     * These carry no data and only signal a change; starting with Unit makes a new subscriber get
     * the current value at once.
     */
    private val refreshSettings = BehaviorSubject.createDefault(Unit)
    private val refreshTransactions = BehaviorSubject.createDefault(Unit)

    class UserNotFoundException : Throwable()

    var settings: AccessSettings by gsonPref(AccessSettings(), settingsKey)

    fun setAccessEvent(entity: EntityWrapper) {
        // Setting an event clears the place, so at most one of the two stays set after either
        // setter.
        settings = settings.copy(settings.dialogTimeoutSeconds, null, AccessEvent.fromEntity(entity), settings.comment)
        refreshSettings.onNext(Unit)
    }

    fun setAccessUser(entity: EntityWrapper) {
        // Stores a place built from the entity and clears the event, the reverse of
        // setAccessEvent.
        settings = settings.copy(settings.dialogTimeoutSeconds, AccessPlace.fromEntity(entity), null, settings.comment)
        refreshSettings.onNext(Unit)
    }

    var transactions: MutableList<AccessTransaction> by gsonPref<MutableList<AccessTransaction>>(
            ArrayList(), transactionsKey)

    var allUsers: MutableList<AccessUser> by gsonPref<MutableList<AccessUser>>(
            ArrayList(), allUsersKey)

    private fun notifyRefresh() {
        refreshTransactions.onNext(Unit)
    }

    fun containsRole(roles: List<Int>): Boolean {
        // True only when the given list holds the configStore's verifiedUserRole.
        return roles.contains(dataStore.verifiedUserRole)
    }

    private fun isStale(transaction: AccessTransaction): Boolean {
        // The gap is taken in both directions, so an entry more than 60 seconds behind or ahead of
        // trusted time counts as stale.
        return Math.abs(transaction.timestamp - TrustedTime.INSTANCE.trustedTimeSeconds) > 60
    }

    private fun isMismatched(transaction: AccessTransaction): Boolean {
        // A set place decides alone; the event is compared only when no place is set, and with
        // neither set nothing counts as mismatched.
        return settings.place?.let {
            it != transaction.place
        } ?: settings.event?.let {
            it != transaction.event
        } ?: false
    }

    private fun queueScan(contentId: Int, contentType: String, scannedString: String,
                          addTransactionAction: (Int, String, String) -> Unit) {
        // If we're checking in to the same place as before, then don't record twice.
        if (transactions.lastOrNull()?.let {
            // A repeat needs the same id and the same type, plus unchanged place or event and an
            // age within 60 seconds.
            if (it.contentId == contentId && it.contentType == contentType) {
                // For example, with the same place, a last scan of user 5 stamped 30 seconds ago
                // is a repeat and is skipped, but stamped 90 seconds ago it is recorded again.
                !isMismatched(it) && !isStale(it)
            } else {
                false
            }
        } != true) {
            addTransactionAction(contentId, contentType, scannedString)
        }

        // This runs even when the scan was skipped as a repeat, so every scan cancels pending
        // upload jobs and schedules a fresh one.
        for (job in JobManager.instance().getAllJobsForTag(UploadTransactionsJob.TAG)) {
            job.cancel()
        }
        UploadTransactionsJob.companion.scheduleNow().build().schedule()
    }

    private fun queueScanString(scannedString: String,
                                addTransactionAction: (String) -> Unit) {
        // If we're checking in to the same place as before, then don't record twice.
        if (transactions.lastOrNull()?.let {
            // Raw string scans carry no id or type, so the repeat test matches on the stored url
            // alone.
            if (it.url == scannedString) {
                !isMismatched(it) && !isStale(it)
            } else {
                false
            }
        } != true) {
            addTransactionAction(scannedString)
        }

        for (job in JobManager.instance().getAllJobsForTag(UploadTransactionsJob.TAG)) {
            job.cancel()
        }
        UploadTransactionsJob.companion.scheduleNow().build().schedule()
    }

    fun scanUser(userId: Int, scannedString: String) {
        // User scans are stored as "access_check" entries with the user id as both contentId and
        // uid.
        queueScan(userId, "user", scannedString, ::addTransactionForUser)
    }

    fun scanString(scannedString: String) {
        queueScanString(scannedString, ::addTransactionScan)
    }

    private fun addTransactionDefault(contentId: Int, contentType: String, scannedString: String) {
        // The local copy shadows the property; the item is added to the list read from
        // preferences.
        val transactions : MutableList<AccessTransaction> = transactions

        transactions.add(newTransaction(
                authorId = UserManager.get().uniqueNumber.takeIf { it>0 },
                timestamp = TrustedTime.INSTANCE.trustedTimeSeconds,
                status = TransactionStatus.NOT_SENT,
                contentId = contentId,
                contentType = contentType,
                type = "user_scan",
                url = scannedString,
                comment = settings.comment
        ))
        // Assigning the list back is what writes it through the gsonPref delegate; adding alone
        // would not persist it.
        this.transactions = transactions

        // Signals observers of transactions only after the new list has been stored.
        notifyRefresh()
    }

    private fun addTransactionForUser(contentId: Int, contentType: String, scannedString: String) {
        val transactions : MutableList<AccessTransaction> = transactions

        // Unlike the default entry, this one also records the current place, event and uid.
        transactions.add(newTransaction(
                authorId = UserManager.get().uniqueNumber.takeIf { it>0 },
                timestamp = TrustedTime.INSTANCE.trustedTimeSeconds,
                status = TransactionStatus.NOT_SENT,
                contentId = contentId,
                contentType = contentType,
                type = "access_check",
                place = settings.place,
                event = settings.event,
                uid = contentId,
                url = scannedString,
                comment = settings.comment
        ))
        this.transactions = transactions

        notifyRefresh()
    }

    private fun addTransactionScan(scannedString: String) {
        val transactions : MutableList<AccessTransaction> = transactions

        // No id or type is known for a raw scan, so contentId, contentType and uid are left null.
        transactions.add(newTransaction(
                authorId = UserManager.get().uniqueNumber.takeIf { it>0 },
                timestamp = TrustedTime.INSTANCE.trustedTimeSeconds,
                status = TransactionStatus.NOT_SENT,
                contentId = null,
                contentType = null,
                type = "access_check",
                url = scannedString,
                place = settings.place,
                event = settings.event,
                comment = settings.comment,
                uid = null
        ))
        this.transactions = transactions

        notifyRefresh()
    }

    fun observeSettings(): Observable<AccessSettings> {
        // The settings are read when the signal fires, not when subscribing, so each emission
        // reflects the stored value at that moment.
        return refreshSettings.map { settings }
    }

    fun observeTransactions(): Observable<List<AccessTransaction>> {
        return refreshTransactions.map { transactions }
    }

    fun hasNotSentTransactions(): Boolean {
        return dataStore.verifiedUserRole != 0
    }

    fun hasRequiredRole(): Boolean {
        return roleProvider.roles.let {
            // Checks the roles from the instance settings for the verifiedUserRole.
            containsRole(it)
        }
    }

    fun hasAnyRole(): Boolean {
        // True when the settings roles and verifyAccessRoles share at least one value.
        return !Collections.disjoint(roleProvider.roles, dataStore.verifyAccessRoles)
    }

    fun findUser(userId: Int) : AccessUser? {
        return allUsers.find { it.id == userId }
    }

    fun loadUser(userId: Int) : Single<AccessUser> {
        // A cached user is returned without a request; only a miss calls the api.
        return findUser(userId)?.let { Single.just(it) } ?:
            api.getUser(userId)
                    .map { it.body()!! }
                    .let { RxUtilsKt.throwErrorsIfExists(it) }
                    .map { it.data!! }
                    .doOnSuccess {
                        // The fetched user is appended to a copy of the cache, then the copy is
                        // assigned back to store it.
                        val users : MutableList<AccessUser> = allUsers.toMutableList()

                        users.add(it)

                        allUsers = users
                    }
                    .onErrorResumeNext { t: Throwable ->
                        // A 404 from the API means the user does not exist
                        Single.error<AccessUser>(when(t) {
                            is ApiException -> t.errorBody?.error?.code?.let {
                                when (it) {
                                    404 -> {
                                        UserNotFoundException()
                                    }
                                    else -> t
                                }
                            } ?: t
                            else -> t
                        })
                    }
    }

    fun refreshUsers() : Completable {
        return api.getUsers()
                .map { it.body()!! }
                .let { RxUtilsKt.throwErrorsIfExists(it) }
                .map { it.getItems() }
                .doOnSuccess { items ->
                    val users : MutableList<AccessUser> = allUsers
                    // The fetched items replace the whole cached list rather than merging into it.
                    users.clear()
                    users.addAll(items)
                    // Assigning the list back persists the refreshed users.
                    allUsers = users
                }
                .ignoreElement()
    }

    fun verifyUser(user: AccessUser): Completable {
        // The cache changes only after the api call succeeds; on failure allUsers stays as it was.
        return RxUtilsKt.throwErrorsIfExists(api.verifyUser(user)).doOnSuccess {
            val users : MutableList<AccessUser> = allUsers.toMutableList()

            val newUser = user.copy()
            // The stored copy gains the verifiedUserRole, so a later containsRole check on its
            // roles passes.
            newUser.roles.add(dataStore.verifiedUserRole)

            val index = users.indexOfFirst { it.id==user.id }

            // A user already cached under the same id is replaced in place; otherwise the verified
            // user is appended.
            if (index!=-1) {
                users[index] = newUser
            } else {
                users.add(newUser)
            }

            allUsers = users
        }.ignoreElement()
    }

    fun addTransaction(contentId: Int, contentType: String, scannedString: String) {
        queueScan(contentId, contentType, scannedString, ::addTransactionDefault)
    }

    fun updateStatus(notSentTransactions: List<AccessTransaction>, newStatus: TransactionStatus) {
        transactions.toMutableList().let { myTransactions ->
            myTransactions.removeAll(notSentTransactions)
            // Updated entries are removed and re-added at the end, so [A, B, C] updated with [A]
            // becomes [B, C, A] with A carrying the new status.
            myTransactions.addAll(notSentTransactions.map { it.copy(it.authorId, it.uuid, it.timestamp, newStatus, it.contentId, it.contentType, it.place, it.event, it.comment, it.type, it.url, it.uid) })

            transactions = myTransactions
            // Observers are signalled once for the whole batch, after the list has been stored.
            notifyRefresh()
        }
    }

    // A new transaction under a fresh uuid, as the generated defaults gave it.
    private fun newTransaction(authorId: Int?, timestamp: Long, status: TransactionStatus, contentId: Int?,
                               contentType: String?, type: String, url: String, comment: String?,
                               place: AccessPlace? = null, event: AccessEvent? = null, uid: Int? = null) =
            AccessTransaction(authorId, UUID.randomUUID().toString(), timestamp, status, contentId, contentType,
                    place, event, comment, type, url, uid)
}
