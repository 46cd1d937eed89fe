/*
 * Builds the top action bar's icons. Each create method fills a new EntityWrapper with an image
 * name or URL, right alignment and, for some, a type and a header action. inflateMoreIcon returns
 * a ready overflow ImageView. The two show methods use navigation state and component flags to
 * decide whether a back or menu button appears.
 */
package biz.i20.alridor.actionmenu

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import biz.alridor.ids.DrawableIds
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.componentdsl.getAppContext
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.event.mode.MenuMode
import biz.i20.alridor.guide.GuideType
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.action.queue.ScreenNavigator
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.alridor.ui.activity.screen.navigation.drawer.DrawerController
import biz.i20.data.database.profile.Profile
import biz.i20.data.database.wrapper.EntityWrapper

object ActionButtonFactory {
    @JvmStatic
    fun createNoteIcon(): EntityWrapper {
        val wrapper = EntityWrapper()
        wrapper.put("imageName", TopBarComponent.getNoteMenuIcon())
        wrapper.put("alignment", "right")
        wrapper.put("PARAM_ICON_TAG", "noteIcon")
        return wrapper
    }

    /**
     * Unlike the other builders, it uses the profile's photo URL instead of a drawable name and
     * sets ICON_DONT_TINT.
     */
    fun createProfileIcon(user: Profile): EntityWrapper {
        val wrapper = EntityWrapper()
        wrapper.put("imageUrl", user.photoUrl)
        wrapper.put("alignment", "right")
        wrapper.type = "profileIcon"
        wrapper.put("ICON_DONT_TINT", true)
        wrapper.header = NavigationActions.instance.userContentAction(
            user.entity
        )

        return wrapper
    }

    fun createQuestionIcon(): EntityWrapper{
        val wrapper = EntityWrapper()
        wrapper.put("imageName", TopBarComponent.getQuestionMenuIcon())
        wrapper.put("alignment","right")
        wrapper.header = NavigationActions.instance.guideAction(GuideType.QUESTION)
        return wrapper
    }

    /**
     * With attachToRoot false, parent only supplies layout params and the caller must add the
     * view. The tint is read from the current theme once, at inflation.
     */
    fun inflateMoreIcon(ctx: Context, parent: ViewGroup): ImageView =
        (ctx.inflaterFrom().inflate(LayoutIds.action_button, parent, false) as ImageView).apply {
            setImageResource(DrawableIds.ic_more_vert)
            setColorFilter(ThemeManager.current.getColor(ThemeManager.ColorType.TINT_COLOR))
            tag = "moreIcon"
        }

    /**
     * The search_menu drawable is stored by its resource entry name, matching the imageName form
     * of the other icons.
     */
    fun createHashtagIcon(): EntityWrapper = EntityWrapper().apply {
        put(
            "imageName",
            getAppContext().resources.getResourceEntryName(DrawableIds.search_menu)
        )
        put("alignment", "right")
        type = "BM_HASHTAG_ICON"
        header = NavigationActions.instance.defaultConfigAction()
    }

    /**
     * True if the navigator can go back or the component sets addBackButton, which defaults to
     * false.
     */
    fun showBackButton(screen: ScreenActivity): Boolean {
        return screen
            .let { ScreenNavigator.canGoBack(screen) || screen.currentComponent.componentObject.getBoolean("addBackButton", false) }
    }

    /**
     * All three conditions must hold, and addMenuButton defaults to true. If canGoBack is true,
     * back shows and menu hides. A root screen with addBackButton can show both.
     */
    fun showMenuButton(screen: ScreenActivity): Boolean {
        val hamburgerMenuEnabled = (ActivityNavigator.INSTANCE.menuType == MenuMode.HAMBURGER)
        return !ScreenNavigator.canGoBack(screen) &&
                (screen.navigationController is DrawerController && hamburgerMenuEnabled) &&
                screen.currentComponent.componentObject.getBoolean("addMenuButton", true)
    }
}
