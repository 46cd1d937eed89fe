/*
 * Manages the addressee card: it holds the possible targets and the chosen one, and renders the
 * chosen entity as a list item inside the bound container. The parent supplies targets through
 * setTargets and the user picks through pickAddressee. Every change of selection ends in
 * updateVisibility, which derives button, image and divider visibility from the targets and the
 * selection. The Trackable methods forward to the parent, so subscriptions started here are stored
 * in the parent's collections.
 */
package biz.i20.alridor.a0.c.b.question

import android.view.ViewGroup
import biz.alridor.ids.R
import biz.i20.alridor.binding.AddresseeBinding
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem
import biz.i20.alridor.listitem.BaseListItem
import biz.i20.alridor.session.ComponentFactory
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.ViewComponentObject
import app.tracking.Trackable
import app.tracking.trackReplace
import app.ui.text.setVisibleOrGone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class AddresseeController(private val parent: AskQuestionComponent) : Trackable {
    /**
     * Null means nothing is chosen; only onAddresseePicked sets it and only clearSelection clears
     * it.
     */
    private var selectedAddressee: EntityWrapper? = null
    /**
     * Null until bind runs; view updates use safe calls, so state can change before binding.
     */
    private var binding: AddresseeBinding? = null
    /**
     * Starts empty, so before setTargets there is never a reason to show the image or divider.
     */
    private var targets: List<EntityWrapper> = listOf()

    // Subscriptions are kept by the parent component.
    override fun getDisposables(): CompositeDisposable {
        return parent.getDisposables()
    }

    override fun getSubscriptions(): MutableMap<String, Disposable> {
        return parent.getSubscriptions()
    }

    /**
     * Returns the same disposable so a caller can keep chaining after registering it.
     */
    override fun connect(disposable: Disposable): Disposable {
        parent.connect(disposable)
        return disposable
    }

    override fun replaceTagged(subscriptionTag: String, disposable: Disposable): Disposable {
        parent.replaceTagged(subscriptionTag, disposable)
        return disposable
    }

    override fun addDisposable(disposable: Disposable): Disposable {
        parent.addDisposable(disposable)
        return disposable
    }

    override fun disposeTag(subscriptionTag: String) {
        parent.disposeTag(subscriptionTag)
    }

    /**
     * Applies the label and the current selection state to freshly bound views.
     */
    fun bind(binding: AddresseeBinding) {
        this.binding = binding
        binding.setCard(this)
        binding.addAdresseeBtn.text = buttonLabel()
        updateVisibility()
    }

    private fun clearSelection() {
        selectedAddressee = null
        clearLayout()
        updateVisibility()
    }

    val mSelectedAddressee: EntityWrapper?
        get() = selectedAddressee

    /**
     * With three targets and a selection, the button hides and the image and divider show; with no
     * selection only the button shows.
     */
    fun updateVisibility() {
        binding?.apply {
            addAdresseeBtn.setVisibleOrGone(isNoAddressee(mSelectedAddressee))
            val multipleAddressees = hasMultipleTargets(targets, mSelectedAddressee)
            image.setVisibleOrGone(multipleAddressees)
            divider.setVisibleOrGone(multipleAddressees)
        }
    }

    /**
     * Cancelling the picker (complete with no value) clears the selection, a value selects it, and
     * an error is logged and clears it; the subscription is tracked under the tag pickAddressee.
     */
    fun pickAddressee() {
        parent.goPickSingle(
            NavigationActions.instance.askQuestionAction(parent, targets),
            selectedAddressee
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onNoAddresseePicked() }
            .doOnSuccess { onAddresseePicked(it) }
            .subscribe({}, { onEntityPickError(it) })
            .trackReplace("pickAddressee", this)
    }

    fun reset() {
        clearSelection()
    }

    fun setTargets(targets: List<EntityWrapper>) {
        this.targets = targets

        // Despite the name, this is true only for two or more targets; with zero or one the whole
        // card is hidden.
        val anyTargets = targets.size > 1
        binding?.apply {
            root.setVisibleOrGone(anyTargets)
        }
        // A selection kept across target updates is dropped when no new target is equivalent to
        // it.
        selectedAddressee?.let {
            val targetStillFound = targets.any { entity -> entity.isEquivalentTo(it) }
            if (!targetStillFound) {
                clearSelection()
            }
        }

        // A single target is chosen automatically, replacing any earlier selection, even though
        // the card is hidden.
        if (targets.size == 1) {
            onAddresseePicked(targets.single())
        }
        updateVisibility()
    }

    /**
     * A configured buttonName overrides the default string resource.
     */
    private fun buttonLabel(): String {
        return parent.componentObject.getStringOrNull("buttonName")
            ?: parent.getString(R.string.component_ask_question_addressee)
    }

    private fun isNoAddressee(entity: EntityWrapper?): Boolean {
        return entity == null
    }

    private fun hasMultipleTargets(list: List<EntityWrapper>, entity: EntityWrapper?): Boolean {
        return entity != null && list.size > 1
    }

    private fun createAddresseeView(entity: EntityWrapper): BaseListItem {
        val viewObject = ViewComponentObject(entity)
        return ComponentFactory.INSTANCE.resolveComponent(viewObject, parent)
    }

    /**
     * Clears the container first so it holds only one addressee view.
     */
    private fun onAddresseePicked(entity: EntityWrapper) {
        selectedAddressee = entity
        clearLayout()
        val baseListItem = createAddresseeView(entity)
        showQuestionView(baseListItem)
        updateVisibility()
    }

    /**
     * A failed pick leaves the card unselected, the same as a cancelled one.
     */
    private fun onEntityPickError(e: Throwable) {
        Timber.e(e)
        clearSelection()
    }

    private fun onNoAddresseePicked() {
        clearSelection()
    }

    private fun clearLayout() {
        binding?.apply {
            container.removeAllViews()
        }
    }

    /**
     * Inflates the item into the container, binds it through a view holder from ContentItem, and
     * adds the view. It then reads the layout params back and sets them so that equal left and
     * right side margins take effect.
     */
    private fun showQuestionView(item: BaseListItem) {
        val targetActivity = parent.currentActivity
        val root = binding?.container
        val view = item.inflateView(targetActivity, root)
        val vh = ContentItem(item).createViewHolder(view) // the holder the item's list rows get
        item.bindData(targetActivity, vh, null, false)
        root?.addView(view)
        val margin = targetActivity.resources.getDimensionPixelSize(R.dimen.component_ask_question_side_margin)
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        view.layoutParams = layoutParams
    }
}
