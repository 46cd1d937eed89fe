/*
 * A form for voting on a user. createView inflates the radio form, sends each option click into a
 * BehaviorSubject holding the chosen button, keeps the vote button enabled only while a button is
 * chosen, and copies the user's id, number and name from the component entity. submitVote must run
 * after createView, because it reads binding and the chosen button. It sends the user id, the text
 * input and the option's score through addUserPoint, and hides the progress bar when the request
 * ends. On success it shows a message and executes the default component; on failure it may show
 * an error dialog.
 */
package biz.i20.alridor.component.rating.mapping

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import app.tracking.track
import app.tracking.trackReplace
import biz.alridor.ids.R
import biz.i20.alridor.api2.ApiException
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.observable.ObservableString
import biz.i20.alridor.componentdsl.createDefaultComponent
import biz.i20.alridor.componentdsl.getContext
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.componentdsl.NetworkExtensionsKt.mapErrorsToNetworkException
import biz.i20.alridor.componentdsl.textOf
import biz.i20.alridor.binding.RadioFormBinding
import biz.i20.alridor.stream.MaybeModel
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.util.ViewHelper
import biz.i20.alridor.util.dialog.Dialogs
import biz.i20.data.database.wrapper.PageViewModel

class VotePanel(obj: PageViewModel<*, *>, model: Component?) : ViewComponentBase(obj, model) {

    private val userIdInput = ObservableInt()
    val userNumberInput = ObservableInt()
    val userNameInput = ObservableString()
    val pendingInput = ObservableString()
    /**
     * This starts with a MaybeModel built without a button, which is emitted at once to the
     * enable-state subscription in createView.
     */
    var currentCheckedButton: io.reactivex.subjects.BehaviorSubject<MaybeModel<RadioButton>> = io.reactivex.subjects.BehaviorSubject.createDefault(MaybeModel<RadioButton>())
        private set
    /**
     * The list is lazy, so it is only built on first use; that must come after createView assigns
     * the lateinit binding, or the access throws.
     */
    val radioButtons: List<RadioButton> by lazy {
        listOf(
                binding.optionTwo,
                binding.optionOne,
                binding.optionFour,
                binding.optionThree
        )
    }
    lateinit var binding: RadioFormBinding

    /**
     * id is the value toString returns, while resourceId is the view id of the radio button for
     * that option.
     */
    enum class VoteOption(private val id: Int, val resourceId: Int) {
        DISLIKE(0, R.id.component_user_point_add_button_dislike),
        NEUTRAL(1, R.id.component_user_point_add_button_neutral),
        LIKE(2, R.id.component_user_point_add_button_like);

        override fun toString(): String {
            return id.toString()
        }

        companion object {
            /**
             * Returns null for any view id that no option uses, such as the dummy button.
             */
            fun fromResourceId(resourceId: Int): VotePanel.VoteOption? {
                return values().firstOrNull { it.resourceId == resourceId }
            }
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val inf = inflaterFrom(ctx)
        binding = DataBindingUtil.inflate(inf, R.layout.component_user_point_add, parent, false)

        radioButtons.forEach { it.setOnClickListener { view ->
            currentCheckedButton.value?.passThrough(null)
            // A null view clears the group by checking the dummy button and publishes a model
            // without a button, which disables voting.
            if (view == null) {
                binding.optionGroup.check(R.id.component_user_point_add_button_dummy)
                currentCheckedButton.onNext(MaybeModel<RadioButton>())
            } else {
                binding.optionGroup.check(view.id)
                currentCheckedButton.onNext(MaybeModel(view as RadioButton))
            }
            
        } }

        binding.setForm(this)
        // Each emission of the selection sets the vote button's enabled state, and the
        // subscription is registered through track with this panel.
        track(currentCheckedButton
                .map(CheckedButtonFilter)
                .subscribe(io.reactivex.functions.Consumer<Boolean> {
                    binding.componentUserPointAddVoteBtn.isEnabled = it
                }), this)

        // These values are read here only, so the user id sent by submitVote comes from the entity
        // at view creation.
        componentObject.entity.let {
            userIdInput.set(it.getInt("USER_ID"))
            userNumberInput.set(it.getInt("USER_NUMBER"))
            userNameInput.set(it.getString("USER_NAME"))
        }

        return binding.root
    }

    fun submitVote() {
        ViewHelper.showActivityProgressBar()
        // The request is registered under the key REQUEST_VOTE. The !! chain needs a chosen button
        // whose id matches a VoteOption; otherwise it throws before any request is made.
        trackReplace(
                mapErrorsToNetworkException(
                        ZalveroApiManager.current().addUserPoint(
                                userIdInput.get(),
                                textOf(binding.inputText),
                                scoreOf(VoteOption.fromResourceId(currentCheckedButton.value!!.model!!.id)!!)))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doFinally(ResetAction)
                        .subscribe({
                            this.showMessageRes(
                                    R.string.component_user_point_add_successfully_voted_for_user)
                            executeAction(createDefaultComponent())

                        }, ::onAddPointsError)
                ,
                "REQUEST_VOTE", this
        )
    }

    /**
     * The score equals each option's id: DISLIKE gives 0, NEUTRAL gives 1 and LIKE gives 2.
     */
    private fun scoreOf(option: VoteOption): Int {
        return when (option) {
            VoteOption.DISLIKE -> 0
            VoteOption.NEUTRAL -> 1
            VoteOption.LIKE -> 2
        }
    }

    /**
     * Only an ApiException produces a dialog, and any other error passes without feedback.
     */
    private fun onAddPointsError(error: Throwable) {
        if (error is ApiException) {
            binding.getContext()
            Dialogs.INSTANCE.createTitledResDialog(binding.getContext(), R.string.error,
                    error.errorBody?.error?.code.let { errorCode ->
                        when (errorCode) {
                            // Error code 40013 selects the already-voted message, and any other
                            // code, including a missing one, selects the generic server error.
                            40013 -> R.string.component_user_point_add_you_already_voted
                            else -> R.string.server_error
                        }
                    }
            ).show()
        }
    }
}
