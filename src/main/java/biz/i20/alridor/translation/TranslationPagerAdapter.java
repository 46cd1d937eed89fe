package biz.i20.alridor.translation;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.translation.fire.TranslationFireComponent;
import biz.i20.alridor.translation.info.TranslationInfoComponent;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenFragment;
import biz.i20.alridor.r.d.tabs.ComponentPagerAdapter;
import biz.i20.alridor.r.d.tabs.ComponentTab;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.catalog.Broadcast;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Pager for a translation screen, built only through Factory.createSection, which fills in the
 * Info, Fire and Chat tabs.
 */
public final class TranslationPagerAdapter extends ComponentPagerAdapter {

  public static final Factory factory = new Factory();

  /**
   * Constructor for the pager adapter
   *
   * @param fm fragment manager
   */
  public TranslationPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  public static final class Factory {

    /**
     * Create the pager
     *
     * @param translation the translation object
     * @param ctx the context used to retrieve string resources
     * @param fm the fragment manager
     * @return the pager adapter, {@link TranslationPagerAdapter}
     */
    public final TranslationPagerAdapter createSection(
        Broadcast translation,
        Context ctx,
        FragmentManager fm,
        TranslationComponent translationComponent) {

      /* Info tab is always visible */
      final String infoTitle = ctx.getString(StringIds.translation_section_info);
      final ScreenFragment infoSection =
          ScreenFragment.factory.createForComponent(TranslationInfoComponent.factory.create(translation));
      // Info has no visibility check, so every adapter has at least this one tab.
      final ComponentTab infoTab = new ComponentTab(infoTitle, infoSection, null,  4, null);

      /* Fire visibility rules:
         - Not hidden via "hideBroadcastFire"
         - Not an embedded translation
         - Not a Zoom meeting
         - Settings say fires are enabled
      */
      final boolean fireEnabled =
          !PermissionChecker.INSTANCE.canUseFunctionFor(
                      translation.getEntity(), "hideBroadcastFire")
              && translation.getSource() != Broadcast.Source.EMBEDDED
              && translation.getSource() != Broadcast.Source.ZOOM
              && SettingsManager.Companion.getInstance().isFireModuleEnabled();
      final ComponentTab fireTab;
      // When fire is disabled, the fire component and its strings are never created.
      if (!fireEnabled) {
        fireTab = null;
      } else {
        final String fireTitle = ctx.getString(StringIds.translation_section_fire);
        // The fire view object is typed "TRANSLATION_FIRE"; translationComponent becomes its
        // parent, which the fire view needs in order to reach the player.
        final ViewComponentObject fireObject = TranslationFireComponent.factory.create(translation);
        final ScreenFragment fireSection =
            ScreenFragment.factory.createForView(
                new TranslationFireComponent(fireObject, translationComponent));
        fireTab = new ComponentTab(fireTitle, fireSection, null,  4, null);
      }

      /* Chat is shown unless hidden via "hideBroadcastChat" */
      final boolean chatEnabled =
          !PermissionChecker.INSTANCE.canUseFunctionFor(
              translation.getEntity(), "hideBroadcastChat");
      final ComponentTab chatTab;
      if (!chatEnabled) {
        chatTab = null;
      } else {
        final String chatTitle = ctx.getString(StringIds.translation_section_chat);
        final Function0<ScreenFragment> chatSupplier =
            new ChatScreenSupplier(translation);
        // Chat is passed as a supplier with no fragment, so its screen is built only when
        // ChatScreenSupplier.invoke runs, not up front like Info and Fire.
        chatTab = new ComponentTab(chatTitle, null, chatSupplier,  2, null);
      }

      TranslationPagerAdapter adapter = new TranslationPagerAdapter(fm);
      // Disabled tabs are kept as null here, so the helper is relied on to drop them; the tab
      // order is always Info, Fire, Chat with absent tabs skipped.
      adapter.setItems(CollectionsKt.listOfNotNull(new ComponentTab[] {infoTab, fireTab, chatTab}));
      return adapter;
    }

    /**
     * Supplies the chat screen for the translation on demand.
     *
     * @param translation translation object
     */
    static final class ChatScreenSupplier extends Lambda<ScreenFragment>
        implements Function0<ScreenFragment> {

      final Broadcast translation;

      ChatScreenSupplier(Broadcast t) {
        super(0);
        this.translation = t;
      }

      @Override
      public ScreenFragment invoke() {
        return ScreenFragment.factory.createForComponent(ChatComponent.factory.create(translation));
      }
    }

    private Factory() {}
  }
}
