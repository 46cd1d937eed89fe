/*
 * Shows the user's profile edit form in a RecyclerView and saves it. One FastAdapter stacks the
 * profile fields, optional social-link and loyalty sections, and the education list. All of them
 * read and write the shared PendingUserProfile in profileState. createView reads the mode, fills
 * the fields and wires the save button. A save validates every section, uploads new avatars, saves
 * loyalty ids, sends the profile update, and refetches and stores the user info before leaving the
 * screen. Image and institution pickers write their results back into profileState or the
 * education list.
 */
package biz.i20.alridor.profile.edit

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import biz.alridor.ids.R
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.event.UserInfoRequest
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.profile.description.VinQrToggle
import biz.i20.alridor.loyalty.repo.edit.LoyaltyEditor
import biz.i20.alridor.qrcode.QrCodeItem
import biz.i20.alridor.socialinks.SocialLinksController
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.componentdsl.createDefaultComponent
import biz.i20.alridor.util.ViewColors
import biz.i20.alridor.util.ViewHelper
import biz.i20.alridor.util.image.ImageFilesResult
import biz.i20.alridor.util.image.ImagePicker
import biz.i20.alridor.util.image.PickerDialogs
import biz.i20.alridor.util.image.action.RxPickerHandler
import biz.i20.alridor.util.extensions.RxUtilsKt
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.profile.Profile
import app.user.model.ApiResult
import app.user.model.Relationship
import app.user.model.UserResponse as UserInfoResponse
import app.errors.ProfileField
import app.calendar.events.AppUtils
import app.ui.util.AttributeDimensionReader
import com.google.android.material.button.MaterialButton
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.reflect.KMutableProperty0
import app.tracking.trackReplace

/**
 * Component tree node whose view is built in createView; the PageViewModel and parent supply the
 * saved and requested screen mode.
 */
class EditProfileScreen(obj: PageViewModel<*, *>, parent: Component?) :
    ViewComponentBase(obj, parent) {
    private val userSession = UserManager.get()
    private val api = ZalveroApiManager.get()

    /**
     * Properties initialize in declaration order, so these two calls can use userSession only
     * because it is declared above them.
     */
    private val socialLinks = createSocialLinks()
    private val loyalty = createLoyalty()
    private val picker by lazy { ProfileFieldsBuilder(this) }
    /**
     * Lazy because profileState is declared further down; an eager initializer here would read it
     * before it is assigned.
     */
    private val presenter by lazy {
        EducationListManager(this, { userSession.userInfo }, profileState)
    }

    /**
     * Item that receives a preview Uri when an avatar image is picked; it stays null until a
     * caller sets it.
     */
    private var avatarTarget: ProfileItemBase<*>? = null

    fun setAvatarTarget(avatarTarget: ProfileItemBase<*>?) {
        this.avatarTarget = avatarTarget
    }

    /**
     * Receives the preview for every picked field other than ProfileField.AVATAR.
     */
    private var coverTarget: ProfileItemBase<*>? = null

    fun setCoverTarget(coverTarget: ProfileItemBase<*>?) {
        this.coverTarget = coverTarget
    }

    /**
     * Gets the overall validation result from validateFields, wrong when any flagged field is
     * invalid.
     */
    private var listener: CheckYourDataItem? = null
    private var header: QrCodeItem? = null

    fun setListener(listener: CheckYourDataItem?) {
        this.listener = listener
    }

    /**
     * First section of the list, refilled by loadList with the items built from the user info.
     */
    private val sectionAdapters = com.mikepenz.fastadapter.adapters.ItemAdapter<com.mikepenz.fastadapter.IItem<*>>()
    /**
     * The ValidityListener items of the current field list, kept so they can be reset and
     * validated.
     */
    private val rows = mutableListOf<ValidityListener>()
    /**
     * Set by createView from readMode and used to choose the button label and where a successful
     * save navigates.
     */
    var mode: EditMode = EditMode.EDIT
        private set
    /**
     * Makes the education list editable, passes the flag on as its add-by-default setting and
     * rebuilds it.
     */
    fun setFormLoading(loading: Boolean) {
        presenter.editable = true
        presenter.setAddByDefault(loading)
        presenter.rebuild()
    }
    /**
     * Pending edits shared by the field builder, the education manager, image picking and the
     * update request.
     */
    val profileState = PendingUserProfile()

    /**
     * Returns null when VIN-on-QR is off or no user is signed in; the screen then has no loyalty
     * section and save sends the existing loyalty ids.
     */
    private fun createLoyalty(): LoyaltyEditor? {
        val vinOnQr = VinQrToggle.instance.isVinOnQrEnabled
        val profile = userSession.user?.let { Profile(it) }
        if(!vinOnQr || profile == null){
            return null
        }
        return LoyaltyEditor(profile)
    }

    /**
     * Returns null when the settings have no "socialLinks" user field; the setting's flag makes
     * links required, and a missing user starts with an empty list.
     */
    private fun createSocialLinks(): SocialLinksController? {
        val socialLinks =
            SettingsManager.Companion.get().userFieldsSettings.firstOrNull { it.key == "socialLinks" }
        if (socialLinks == null) {
            return null
        }
        val required = socialLinks.isFlagged
        val profile = userSession.user?.let { Profile(it).socialLinks } ?: listOf()
        val controller = SocialLinksController(profile, required)
        return controller
    }

    /**
     * Only positive stored values count. Example: saved 0 and parent 2 gives
     * EditMode.fromValue(2); both 0 gives EDIT.
     */
    private fun readMode(): EditMode {
        val savedState = componentObject
        val savedPosition = savedState.getIntOrDefault("PROFILE_SCREEN_MODE", 0)
        val requestPosition =
            parent?.componentObject?.getIntOrDefault("PROFILE_SCREEN_MODE", 0) ?: 0

        // the screen's own mode wins over the one requested by the parent
        val requested = when {
            savedPosition > 0 -> EditMode.fromValue(savedPosition)
            requestPosition > 0 -> EditMode.fromValue(
                requestPosition
            )
            else -> EditMode.EDIT
        }
        return requested
    }

    /**
     * Clears both collections first so a repeated call replaces the fields instead of appending
     * duplicates.
     */
    private fun loadList(recyclerView: RecyclerView, userInfo: UserInfoResponse.UserInfo) {
        sectionAdapters.clear()
        rows.clear()

        val items = picker.buildFields(userInfo, profileState)
        sectionAdapters.add(items)
        items.filterIsInstance(ValidityListener::class.java).forEach{
            rows.add(it)
        }
    }

    /**
     * Starts every tracked row in the valid state so no error marks show before the first save.
     */
    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        for (row in rows) {
            row.setValid(true)
        }
    }

    /**
     * The order of adapters below is the order of sections on screen; listOfNotNull drops the
     * social and loyalty adapters when those features are absent.
     */
    override fun createView(ctx: Context, group: ViewGroup?): View {
        val layout = LayoutInflater.from(ctx)
            .inflate(R.layout.component_edit_profile, group, false)
        val socialPresenter = socialLinks?.getPresenter(currentActivity)
        val loyaltyController = loyalty?.formState

        val adapter = com.mikepenz.fastadapter.FastAdapter.Companion.with(
            listOfNotNull(
                sectionAdapters,
                socialPresenter?.linkAdapter,
                socialPresenter?.typeAdapter,
                loyaltyController?.itemAdapter,
                loyaltyController?.addButtonAdapter,
                presenter.itemList,
                presenter.extraItems
            )
        )
        // Registers the section event hooks; a missing section contributes an empty list.
        adapter.addEventHooks(socialPresenter?.flexibleItems ?: listOf())
        adapter.addEventHooks(loyaltyController?.adapters ?: listOf())
        val list = layout.findViewById<RecyclerView>(R.id.list)!!
        list.adapter = adapter
        // Must run before the label is set, because the when below picks the text from mode.
        mode = readMode()
        val submit = layout.findViewById<Button>(R.id.btn_create)!!
        // The fields go into sectionAdapters, which the FastAdapter above already holds, so they
        // appear in the list without another adapter call.
        loadList(list, userSession.getUserInfo())
        submit.setText(
            ctx.getString(
                when (mode) {
                    EditMode.EDIT -> R.string.component_my_profile_save
                    EditMode.EDIT_REQUIRED -> R.string.component_my_profile_save_and_continue
                }
            )
        )
        // Looks up the same button again, as a MaterialButton, to apply the default tint.
        layout.findViewById<MaterialButton>(R.id.btn_create)!!.backgroundTintList = ViewColors.getDefaultTint()

        submit.setOnClickListener { onSaveClicked() }
        // Subscribes to the output context without handling what it emits.
        fetchOutputContext().subscribe()
        return layout
    }

    override fun isAllowed(): Boolean =
        false

    /**
     * Binds the chosen field's path and remove properties in profileState. AVATAR previews on
     * avatarTarget and every other field on coverTarget.
     */
    fun pickImageFor(fieldType: ProfileField) {
        val pathProperty = profileState.getPathProperty(fieldType)
        val removeProperty = profileState.getRemoveProperty(fieldType)
        pickImage(
            if (fieldType == ProfileField.AVATAR) avatarTarget else coverTarget,
            pathProperty,
            removeProperty
        )
    }

    /**
     * body()!! turns an empty response into an error of the Single; on success the user info is
     * stored in the session before it is passed on.
     */
    private fun fetchUserInfo(): Single<UserInfoResponse> {
        return api.getUserInfo()
            .map { response -> response.body()!! }
            .let { RxUtilsKt.throwErrorsIfExists(it) }
            .doOnSuccess { userInfo -> userSession.saveUserInfo(userInfo.userInfo) }
    }

    /**
     * Logs the failure, shows it to the user and removes the progress bar that onSaveClicked
     * showed.
     */
    private fun onSaveError(error: Throwable) {
        timber.log.Timber.e(RuntimeException(error))
        AlertManager.INSTANCE.showError(error)
        ViewHelper.hideProgressBar()
    }

    /**
     * A required-edit flow continues to the main screen, and a plain edit returns to the default
     * component.
     */
    private fun onSaveFinished() {
        userSession.markProfileFilled()
        if (mode == EditMode.EDIT_REQUIRED) {
            ActivityNavigator.INSTANCE.openMainScreen(currentActivity)
        } else {
            executeAction(createDefaultComponent())
        }
        AttributeDimensionReader.hideKeyboard(currentActivity)

        ViewHelper.hideProgressBar()
    }

    /**
     * Uses only the first picked file: it sets the preview, stores the absolute path for upload
     * and clears the remove flag. Picker errors are ignored, so profileState stays unchanged.
     */
    private fun pickImage(
        target: ProfileItemBase<*>?,
        pathProperty: KMutableProperty0<String?>,
        removeProperty: KMutableProperty0<Boolean>
    ) {
        val ctx = currentActivity
        val title = ctx.getString(R.string.component_my_profile_pick_image_choose_source)
        val dialog = PickerDialogs.build(title)
        val handler = RxPickerHandler(ctx)
        ImagePicker(ctx)
            .pickWithDialog(dialog, handler)
            .map { f -> f as ImageFilesResult }
            .map { f -> f.firstFile }
            .subscribe({
                target?.setAvatarUri(Uri.fromFile(it))
                pathProperty.set(it.absolutePath)
                removeProperty.set(false)
            }, {

            }).also { connect(it) }
    }

    /**
     * Keeps all current links except loyalty ones and adds one loyalty relationship holding
     * loyaltyIds. For example, links group 5 and loyalty 7 with ids [3, 4] become group 5 and
     * loyalty [3, 4] after merging by type and relType.
     */
    private fun updateUserInfo(loyaltyIds: List<Int>): Single<ApiResult> {
        // Throws if no user is signed in, which fails the save chain and reaches onSaveError.
        val user = UserManager.get().user!!
        val profile = Profile(user)
        val links = profile.version.links.map { id ->
            Relationship.fromObjectExcluding(profile.id, id)
        }
            .filter { it.type != "loyalty" }
        // loyalty relationships are replaced by the ids returned from the loyalty editor
        val loyaltyRel = Relationship(
            type = "loyalty",
            relType = "loyalty",
            identifiers = ArrayList(loyaltyIds)
        )
        val rels = Relationship.mergeByTypeAndRelType(links + listOf(loyaltyRel))

        return api.updateUserInfo(
            UserInfoRequest(
                UserInfoRequest.UserInfo(
                    name = profileState.name,
                    surName = profileState.surName,
                    oldSurName = profileState.oldSurName,
                    fullName = profileState.fullNameValue,
                    info = profileState.info,
                    phone = profileState.phone,
                    company = profileState.company,
                    profession = profileState.profession,
                    city = profileState.city,
                    email = profileState.email?.trim(),
                    userEducation = profileState.education.map { it.toRequest() },
                    serverDateOfBirth = AppUtils.formatDate(profileState.dateOfBirth),
                    socialLinks = socialLinks?.interactor?.items?.map { it.toSocialLink() },
                    relationships = rels
                )
            )
        )
    }

    /**
     * Uploads the new avatar and, flagged true, the old-avatar path. Each cleared path means a
     * later retry after a failed step skips that upload. Example: only avatarNewPath set gives one
     * upload plus Single.just(Unit).
     */
    private fun uploadAvatars(): Single<Unit> {
        val avatarRequests = mutableListOf<Single<Unit>>()

        val avatarPath = profileState.avatarNewPath
        val avatarRequest = if (avatarPath != null) {
            api.uploadFile(avatarPath, false)
                .let { RxUtilsKt.throwErrorsIfExists(it) }
                .doOnSuccess { profileState.avatarNewPath = null }
                .map { Unit }
        } else {
            Single.just(Unit)
        }
        avatarRequests.add(avatarRequest)

        val oldAvatarPath = profileState.oldAvatarNewPath
        val oldAvatarRequest = if (oldAvatarPath != null) {
            api.uploadFile(oldAvatarPath, true)
                .let { RxUtilsKt.throwErrorsIfExists(it) }
                .doOnSuccess { profileState.oldAvatarNewPath = null }
                .map { Unit }
        } else {
            Single.just(Unit)
        }
        avatarRequests.add(oldAvatarRequest)

        // merge runs both requests and toList waits for both; either upload failing fails the
        // result.
        return Single.merge(avatarRequests).toList().map { Unit }
    }

    /**
     * Each check runs even after an earlier one fails, so every section marks its errors in one
     * pass. Example: two flagged items, the first invalid, gives both items marked and a false
     * result.
     */
    private fun validateFields(): Boolean {
        return rows.filterIsInstance(ValidatedItem::class.java)
            .filter { it.isFlagged }
            .fold(true) { b, item ->
                val valid = item.hasAvatar()
                // setWrong runs before the && so items after the first invalid one are still
                // marked.
                item.setWrong(!valid)
                b && valid
            }
            .also {
                listener?.setWrong(!it)
                header?.setWrong(!it)
            }
            .let {
                var keepValid = it
                // The education list counts only while it is editable.
                if(presenter.editable && !presenter.allItemsValid()){
                    keepValid = false
                }
                keepValid
            }.let {
                if(socialLinks != null && !socialLinks.validate()){
                    false
                } else {
                    it
                }
            }.let {
                // A loyalty editor that cannot submit makes the whole form invalid.
                if(loyalty != null && !loyalty.submit()){
                    false
                } else {
                    it
                }
            }
    }

    /**
     * Opens the faculty picker, then waits for the first non-empty output list. An education entry
     * returns to the default component and updates the institution, after which take(1) ends the
     * wait.
     */
    fun onOutputPicked(output: EntityWrapper?) {
        executeAction(NavigationActions.instance.facultyPickerAction())
        fetchOutputContext()
            .filter { it.isNotEmpty() }
            .map {
                // take the picked entry and consume the list
                val picked = it.first()
                // Runs before the type filter, so an entry that is not education is also removed
                // and ignored.
                it.clear()
                picked
            }
            .filter { it.hasType("education") }
            .take(1)
            .subscribe(
                { picked ->
                    executeAction(createDefaultComponent())
                    presenter.updateInstitution(picked)
                }).trackReplace("picker", this)
    }

    /**
     * Invalid input only leaves the error marks set by validateFields; no progress bar or request
     * starts.
     */
    fun onSaveClicked() {
        if (!validateFields()) {
            return
        }
        ViewHelper.showActivityProgressBar()
        // Order of the chain: avatars upload first, then the loyalty editor saves and yields the
        // ids, then those ids go into the profile update, and the user info is fetched and stored
        // last. If any step fails the rest is skipped and onSaveError runs on the main thread.
        // When loyalty is null the user's loyalty entries are passed on as they are, so the
        // loyalty relationship is sent unchanged.
        uploadAvatars()
            .flatMap { loyalty?.save() ?: Single.just(Profile(userSession.user!!).advancedRelationships.filter { it.type == "loyalty" }.map { it.id }) }
            .flatMap(::updateUserInfo)
            .let { RxUtilsKt.throwErrorsIfExists(it) }
            .flatMap { fetchUserInfo() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSaveFinished() }, ::onSaveError)
            .trackReplace("saveRequest", this)
    }

    // The screen's output context: the lists a picker started from here hands back.
    private fun fetchOutputContext() = voteContext.entitiesUpdates
}
