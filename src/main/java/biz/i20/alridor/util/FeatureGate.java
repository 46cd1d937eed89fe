package biz.i20.alridor.util;

import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.action.queue.ActionQueue;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.config.KeysPreferences;

import java.util.List;

/**
 * Checks used to decide whether a prompt may appear over the current screen.
 */
public final class FeatureGate {
    public static final FeatureGate INSTANCE = new FeatureGate();
    /**
     * Component types whose presence on a screen marks that screen as excluded.
     */
    private static final List<String> excludedScreenNames = kotlin.collections.CollectionsKt.listOf(new String[]{"REQUIRED_INPUT_CODE", "INPUT_CODE", "auth", "privateOffice_EDIT"});

    private FeatureGate() {
    }

    public final boolean isExcludedScreen(ScreenComponent screenComponent) {
        // A screen is excluded if it contains any one of the listed component types.
        return screenComponent.containsComponentType(excludedScreenNames);
    }

    public final boolean isProfileReady() {
        return KeysPreferences.INSTANCE.isSaas();
    }

    /**
     * True when the profile is ready, the navigator holds at most one line and
     * the top line has no replace queue.
     */
    public final boolean isEligibleForPrompt() {
        boolean profileReady = isProfileReady();
        ScreenNavigator screenNavigator = ScreenNavigator.INSTANCE;
        // Zero lines also counts as top level.
        boolean atTopLevel = screenNavigator.getLineCount() <= 1;
        ActionQueue topLine = screenNavigator.getTopLine();
        // With no top line there is nothing to replace, so this counts as not replacing.
        boolean replacing = topLine != null ? topLine.hasReplaceQueue() : false;
        return profileReady && atTopLevel && !replacing;
    }
}
