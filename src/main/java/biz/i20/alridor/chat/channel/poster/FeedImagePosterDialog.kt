/*
 * Dialog that hosts a PostImagePresenter for posting an image to a channel. create() stores the
 * channel id and an optional starting image in the arguments and sets the sent-listener directly.
 * onCreate reads the arguments, requires a positive id and builds the presenter, which
 * onCreateView and onDestroy then use. When the presenter reports a sent post, the dialog forwards
 * it to postSentListener and dismisses itself.
 */
package biz.i20.alridor.chat.channel.poster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import biz.alridor.ids.R
import biz.i20.data.database.d.q.channel.PostWrapper
import java.io.File

class FeedImagePosterDialog : DialogFragment() {

    private lateinit var module: PostImagePresenter

    /**
     * Lives only in memory, not in the arguments bundle; it defaults to a no-op.
     */
    var postSentListener: (PostWrapper) -> Unit = {}

    override fun getTheme(): Int {
        return R.style.FeedImagePosterDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        val hostActivity = requireActivity() as AppCompatActivity

        val args = arguments
        if (args != null) {
            val channelId = args.getInt(EXTRA_CHANNEL_ID)
            // When no image was stored, this reads null and the presenter starts without an image.
            val imageFile = args.getSerializable(EXTRA_INITIAL_IMAGE_FILE) as? File

            // getInt returns 0 for a missing key, so a missing id and a zero or negative id both
            // end in the exception.
            if (channelId > 0) {
                module = PostImagePresenter(hostActivity, channelId, imageFile, onPostSentListener = {
                    postSentListener.invoke(it)
                    dismiss()
                })
            } else {
                throw RuntimeException("ChannelId not provided")
            }
        } else {
            throw RuntimeException("ChannelId not provided")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Relies on module having been set in onCreate, and on the presenter returning an
        // ImagePosterViewHolder; otherwise the cast throws.
        val holder = module.getOrCreateView(requireContext(), container) as ImagePosterViewHolder
        holder.setOnCloseClick {
            dismiss()
        }
        return holder.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the fragment's own teardown.
        module.onDestroy()
    }

    companion object {

        private const val EXTRA_CHANNEL_ID = "EXTRA_CHANNEL_ID"

        private const val EXTRA_INITIAL_IMAGE_FILE = "EXTRA_INITIAL_IMAGE_FILE"

        fun create(
            channelId: Int,
            onPostSent: (PostWrapper) -> Unit,
            initialImage: File?
        ): FeedImagePosterDialog {
            val dialog = FeedImagePosterDialog()

            dialog.postSentListener = onPostSent
            val bundle = Bundle()
            bundle.putInt(EXTRA_CHANNEL_ID, channelId)

            // The image is only stored when present, which is why onCreate reads it with a safe
            // cast.
            if (initialImage != null) {
                bundle.putSerializable(
                    EXTRA_INITIAL_IMAGE_FILE,
                    initialImage
                )
            }

            dialog.arguments = bundle
            return dialog
        }

    }
}
