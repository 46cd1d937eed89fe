/*
 * View helpers gathered in one singleton object: they colour words that contain '#' in a TextView,
 * pull the inner drawable out of a ClipDrawable, build badge image views for a Profile, snap the
 * display scale to a fixed density bucket, and show or hide a circular progress overlay. The
 * progress functions rely on one shared rule: createProgressBar tags the overlay with
 * "progress_bar_tag", and findProgressBarIn recognises it only by that tag on a direct child of
 * the container. Show and hide requests are posted to the container's queue, so they run later on
 * the view's thread rather than during the call. The activity-level variants act on the content
 * view of the top activity known to ActivityNavigator.
 */
package biz.i20.alridor.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsSeekBar
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.util.AttributeDimensionReader
import app.ui.util.ClickableColorSpan
import app.ui.util.ViewGroupUtilsKt.addViews
import biz.alridor.ids.ColorIds
import biz.alridor.ids.DrawableIds
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.ViewIds
import biz.i20.alridor.branding.ImageFrameProvider
import biz.i20.alridor.componentdsl.getAppContext
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.data.database.profile.Profile
import com.amulyakhare.textdrawable.TextDrawable
import com.github.rahatarmanahmed.cpv.CircularProgressView
import kotlin.math.abs

/**
 * Both JvmField aliases below point at this same object, so Java callers can reach it as
 * ViewHelper.instance or ViewHelper.Companion.
 */
object ViewHelper {
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    fun setHashTagText(
        tv: TextView,
        listener: View.OnClickListener? = null,
        linkColor: Int = ColorIds.hash_tag_selector)
    {
        // The text is rebuilt word by word: it is split on single spaces, trailing empty pieces
        // are dropped, and each piece is re-appended followed by a space. For example "hi #tag"
        // becomes "hi ", then the coloured "#tag", then " ". Runs of inner spaces survive as empty
        // pieces, and newlines are not split points.
        val text = tv.text.toString()

        val words = text.split(" ".toRegex())

        //remove all trailing empty index
        val nonEmpty = words.dropLastWhile { it.isEmpty() }


        tv.text = ""

        for(next in nonEmpty) {
            var spannable : CharSequence = next

            // Any word containing '#' anywhere is coloured as a whole, so "a#b" is coloured too.
            if(next.contains("#")) {

                //if the word contains the '#' tag,
                //make sure it is highlighted

                spannable = SpannableString(next)

                //use our own color span
                val linkColor = ContextCompat.getColorStateList(tv.context, linkColor)!!
                // A clickable span only receives touches when LinkMovementMethod is set. Without a
                // listener, only the default colour of the state list is applied.
                val span = if(listener != null){
                    tv.movementMethod = LinkMovementMethod.getInstance()
                    ClickableColorSpan(
                        linkColor, listener
                    )
                } else {
                    ForegroundColorSpan(linkColor.defaultColor)
                }

                spannable.setSpan(
                    span,
                    0,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            //append the textview with the word
            //append another space to prepare for the next one
            tv.append(spannable)
            tv.append(" ")
        }
    }


    @JvmStatic
    @SuppressLint("NewApi")
    fun unwrapClipDrawable(clipDrawable: ClipDrawable): Drawable? {

        // From API 23 the public getter is used. Older levels read the private state object by
        // field name, then its mDrawable field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return clipDrawable.drawable
        }

        val fieldName = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) "mState" else "mClipState"
        try {
            val field = ClipDrawable::class.java.getDeclaredField(fieldName)
            field.isAccessible = true
            val obj = field.get(clipDrawable)

            val delegateField = obj.javaClass.getDeclaredField("mDrawable")
            delegateField.isAccessible = true
            val del = delegateField.get(obj) as Drawable

            return del
        } catch (nfe: NoSuchFieldException) {
            nfe.printStackTrace()
        } catch (iae: IllegalAccessException) {
            iae.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Reached only when one of the caught reflection exceptions occurs.
        return null
    }

    /**
     * Clears the container first, then adds one square ImageView per badge in the order built
     * below: the authorised badge first, then the confirmed one.
     */
    fun showBadges(badgeContainer: ViewGroup, user: Profile, size: Int) {

        val ctx = badgeContainer.context
        badgeContainer.removeAllViews()

        buildBadgeDrawables(ctx, user, size).map {
            createImageView(ctx, it, size)
        }.run {
            addViews(badgeContainer, this)
        }
    }

    /**
     * The two flags default to ImageRequestFactory's checks on the profile. The result holds zero,
     * one or two drawables.
     */
    fun buildBadgeDrawables(ctx: Context, user: Profile, size: Int, confirmed: Boolean = ImageRequestFactory.shouldShowVerifiedLabel(user) , authed: Boolean = ImageRequestFactory.shouldShowAuthLabel(user)) : List<Drawable> {

        val badges = arrayListOf<Drawable>()


        if(authed) {
            val builder = TextDrawable.builder().beginConfig().apply {
                // Integer arithmetic, so size 48 gives 32 and size 20 gives 13.
                fontSize(size * 2/3)
                textColor(Color.WHITE)
                width(size)
                height(size)
                useFont(ResourcesCompat.getFont(ctx, ImageFrameProvider.getInstance().getFontRes(ctx)))
                bold()
            }

            val authorizedBadge = builder.endConfig().buildRound("A", ContextCompat.getColor(ctx, ColorIds.saas_blue))
            badges.add(authorizedBadge)
        }

        if(confirmed) {
            val confirmedDrawable = ContextCompat.getDrawable(ctx, DrawableIds.my_proifle_user_confirmed_indicator)!!
            badges.add(confirmedDrawable)
        }

        return badges
    }


    /**
     * Both dimensions use size as raw pixels in plain ViewGroup.LayoutParams.
     */
    fun createImageView(ctx: Context, drawable: Drawable, size: Int): ImageView {
        return ImageView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            setImageDrawable(drawable)
        }
    }

    fun getDisplayScale() = AttributeDimensionReader.getDisplayScale(getAppContext())

    /**
     * An exact bucket is returned as is. Otherwise the closest one is chosen: 2.625 gives 3 (0.375
     * away versus 0.625), and 1.3 gives 1.5. On a tie, minByOrNull keeps the first match, so 1.25
     * gives 1.
     */
    fun getNearestScale() : Float {
        val consts = listOf(1F, 1.5F, 2F, 3F, 4F)

        val current = getDisplayScale()

        if(consts.contains(current)) return current

        val match = consts.minByOrNull { abs(current - it) } ?: 3F

        return match
    }


    /**
     * Only a ViewGroup is searched, and only its direct children. The overlay is set to GONE
     * rather than removed, so postShowProgress can reuse it.
     */
    fun hideProgressBarIn(container: View?) {
        container?.run {
            if(this is ViewGroup){
                this.post {findProgressBarIn(this)?.visibility = View.GONE }
            }
        }
    }

    fun hideProgressBar() {
        hideProgressBarIn(getActivityContentView())
    }

    /**
     * fixes the rating bar acting odd
     *
     */
    fun fixRatingBarTouchOffset(bar: RatingBar) {
        // Runs on API 24 only. It writes 0.6 into AbsSeekBar's private touch offset, and
        // reflection failures are only printed.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            try {
                val declaredField = AbsSeekBar::class.java.getDeclaredField("mTouchProgressOffset")
                declaredField.isAccessible = true
                declaredField[bar] = 0.6f
            } catch (e : NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    fun showProgressBarWithColor(view: View, color: Int) {
        if(view is ViewGroup) {
            postShowProgress(view, color)
        }
    }

    fun showProgressBar(view: View?) {
        if(view is ViewGroup) {
            postShowProgress(view, 0)
        }
    }


    fun showActivityProgressBarWithColor(color: Int) {
        val contentView = getActivityContentView()
        if(contentView != null)
            showProgressBarWithColor(contentView, color)
    }
    fun showActivityProgressBar() {
        showActivityProgressBarWithColor(0)
    }

    /**
     * An existing tagged overlay is made visible again rather than a second one being added. A
     * colour of 0 leaves the inflated background unchanged, which also means Color.TRANSPARENT
     * cannot be applied this way.
     */
    private fun postShowProgress(container: ViewGroup, color: Int) {
        container.run {
            post {
                val existing = findProgressBarIn(container)
                if(existing == null) {
                    val progress = createProgressBar(this)

                    if (color != 0)
                        progress.setBackgroundColor(color)

                    container.addView(progress)
                }else{
                    existing.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns null when there is no top activity or when it has no content view.
     */
    private fun getActivityContentView() : View? {
        return ActivityNavigator.INSTANCE.topActivity?.findViewById(
            android.R.id.content
        )
    }

    fun createTextView(ctx: Context): TextView {
        val tv = TextView(ctx)

        // The typeface comes from the same font resource used for the authorised badge.
        val fontRes = ImageFrameProvider.getInstance().getFontRes(ctx)
        val face = ResourcesCompat.getFont(ctx, fontRes)

        tv.typeface = face
        return tv
    }

    fun createProgressBar(container: ViewGroup): View {
        // The layout is inflated without a parent, so layout params must be set here. Its root
        // must be a RelativeLayout for the cast to hold. The returned view is not added to the
        // container.
        val progress = LayoutInflater.from(container.context).inflate(LayoutIds.circular_pg, null, false) as RelativeLayout

        // In a ConstraintLayout, a 0x0 size with all four edges bound to id 0 (the parent)
        // stretches the overlay over the container. Other containers get match_parent in both
        // directions.
        progress.layoutParams = if(container is ConstraintLayout) {
            ConstraintLayout.LayoutParams(0, 0).apply {
                leftToLeft = 0
                topToTop = 0
                rightToRight = 0
                bottomToBottom = 0
            }

        } else {
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val spin = progress.findViewById<CircularProgressView>(ViewIds.pg)
        // This tag is the only thing findProgressBarIn matches on, so the two values must stay
        // identical.
        progress.tag = "progress_bar_tag"
        spin!!.setColor(Color.BLACK)
        return progress
    }

    /**
     * Returns the first direct child whose tag string equals "progress_bar_tag". Deeper
     * descendants are not searched.
     */
    private fun findProgressBarIn(container: ViewGroup) : View? {
        for (i in 0 until container.childCount) {
            val curChild = container.getChildAt(i)
            if (curChild.tag?.toString() == "progress_bar_tag") {
                return curChild
            }
        }
        return null
    }
}
