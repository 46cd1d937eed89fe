/*
 * Shows the comments for one entity together with an input for writing a new one. The presenter,
 * created from ComponentFactory for this screen's entity, supplies Single streams both for the
 * first load and for posting. Each stream passes through loadComments, which wraps every Comment
 * in a CommentModel and a CommentItem and hands the list to the ItemAdapter on the main thread.
 * binding is lateinit and assigned only in createView, so every method that touches it needs
 * createView to have run first. Focusing the input passes through a sign-in guard and a permission
 * check that depends on the presenter's concrete type.
 */
package biz.i20.alridor.comments

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.util.AttributeDimensionReader
import biz.alridor.ids.R
import biz.i20.alridor.binding.ComponentCommentsBinding
import biz.i20.alridor.observable.ObservableBoolean
import biz.i20.alridor.observable.ObservableString
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.EntityScreen
import biz.i20.alridor.channel.list.LinkCardHelper
import biz.i20.alridor.comments.adapter.CommentItem
import biz.i20.alridor.comments.adapter.CommentModel
import biz.i20.alridor.comments.loader.CommentsPresenter
import biz.i20.alridor.comments.news.NewsCommentView
import biz.i20.alridor.comments.post.PostCommentView
import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy
import biz.i20.alridor.user.action.UserActionDelegate
import biz.i20.alridor.util.SignInGuard
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import biz.i20.data.database.d.q.channel.Channel
import biz.i20.data.database.d.q.channel.PostWrapper
import biz.i20.data.database.wrapper.type.message.Comment
import biz.i20.data.database.profile.Profile as User
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CommentsView(obj: PageViewModel<*,*>, component: Component?) : EntityScreen(obj, component) {




    private val presenter: CommentsPresenter = ComponentFactory.instance.create(this, entity)

    private val commentsAdapter = ItemAdapter<CommentItem>()

    private val profileNavigator = UserActionDelegate(this)
    val commentInput = ObservableString()
    val loadingState = ObservableBoolean()

    lateinit var binding: ComponentCommentsBinding


    /**
     * Every time the busy state is queried, the presenter's target is pushed to
     * dataContext.entitiesUpdates before the base result is returned.
     */
    override fun isBusy(): Boolean {
        dataContext.entitiesUpdates.onNext(listOf(presenter.target))
        return super.isBusy()
    }

    fun focusInput(){

        // The permission check is passed as a lambda, and when the guard returns false the
        // keyboard is not shown.
        val proceed = SignInGuard.INSTANCE.requireSignIn({
            return@requireSignIn checkCommentPermission()
        },this, null)

        if(!proceed) return

        AttributeDimensionReader.showKeyboard(binding.input)
    }

    fun submitComment(){


        // This is set to false when posting starts, and the doFinally in loadComments sets it back
        // to true on both success and failure.
        loadingState.set(false)
        // Null input becomes an empty string and surrounding whitespace is dropped, for example "
        // hi " becomes "hi".
        val comment = commentInput.get().orEmpty().trim()

        loadComments(
           presenter.postCommentAndReload(comment)

        )

    }


    fun setCommentText(text: CharSequence)
    {

        commentInput.set(
           text.toString().trim()
        )

    }


    override fun createView(ctx: Context, group: ViewGroup?): View {


        binding = DataBindingUtil.inflate(inflaterFrom(ctx),R.layout.component_comments,group,false)
        binding.setViewModel(this)

        binding.list.itemAnimator = null
        binding.list.adapter = FastAdapter.with(commentsAdapter)

       // The initial load starts here, and its results are delivered on the main thread, after
       // binding has been assigned above.
       loadComments(presenter.loadComments())

        binding.container.addView(presenter.view)

        binding.input.setOnFocusChangeListener { _, hasFocus ->
            onInputFocused(hasFocus)
        }

        presenter.bindInputWrapper(this)
        return binding.root
    }

    /**
     * A PostCommentView uses the feed rule for FEED channels and the channel rule for any other
     * type. A NewsCommentView uses NewsPolicy, and any other presenter is always allowed. Smart
     * casts work here because presenter is a private val.
     */
    private fun checkCommentPermission(): Boolean {
        if (presenter is PostCommentView){
            val post = presenter.target
            if (presenter.channelType == Channel.ChannelType.FEED){
                return LinkCardHelper.instance.canWriteFeedComment(post)
            } else {
                return LinkCardHelper.instance.canWriteChannelComment(post)
            }
        } else if (presenter is NewsCommentView) {
            return NewsPolicy.INSTANCE.canViewAndWriteComments(presenter.target)
        }
        return true
    }


    private fun onAvatarClick(user: User?) {
        // A null user is ignored and nothing is opened.
        user?: return
        profileNavigator.openUserFromModel(user)
    }

    private fun onCommentLoadFailure(e: Throwable) {
        Timber.e(e)
        showError(e)
    }

    private fun onCommentsLoad(list: List<CommentItem>) {
        FastAdapterDiffUtil.set(commentsAdapter,list)
        commentsAdapter.set(list)

        // After every successful load, including the reload that follows posting, the input loses
        // focus, the keyboard is hidden and the text is cleared.
        binding.input.clearFocus()
        AttributeDimensionReader.hideKeyboard(currentActivity)
        binding.input.setText("")

    }

    private fun onInputFocused(has: Boolean) {
        // Losing focus is ignored. When the input gains focus and the guard fails, focus is
        // dropped again so the user cannot type.
        if (!has) return
        val proceed = SignInGuard.INSTANCE.requireSignIn({
            return@requireSignIn checkCommentPermission()
        }, this, null)
        if (!proceed) {
            binding.input.clearFocus()
        }
    }

    private fun loadComments(
        source: Single<List<Comment>>) {
        // The subscription is registered with addDisposable, and observeOn moves the callbacks to
        // the main thread because both of them touch views.
        addDisposable(source.map {
                it.map {
                    CommentModel(
                        it,
                        ::onAvatarClick
                    )
                }
            }
            .map {
                it.map { CommentItem(it) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadingState.set(true) }
            .subscribe(
                ::onCommentsLoad,
                ::onCommentLoadFailure
            ))
    }

    /**
     * Both builders tag the request with type "comments". forPost also stores the channel's
     * machine name under "channelType".
     */
    companion object RequestFactory{
        fun forEvent(e: EntityWrapper): ViewComponentObject {
            return ViewComponentObject().apply{
                setType("comments")
                setEntity(e)
            }
        }
        fun forPost(post: PostWrapper,channel: Channel): ViewComponentObject {
            return ViewComponentObject().apply {
                setType("comments")
                setEntity(post.entity)
                putParam("channelType",channel.channelType.machineName)
            }
        }
    }

}
