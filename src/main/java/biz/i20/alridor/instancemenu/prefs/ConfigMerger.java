package biz.i20.alridor.instancemenu.prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.settings.model.ContentBlock;

/**
 * Keeps what the SaaS menu needs from the project config fetched for the bundled SaaS
 * configuration: the "about" static entity that the settings name, for the menu's about item.
 */
public final class ConfigMerger {
    public static final ConfigMerger companion = new ConfigMerger();

    private ConfigMerger() {
    }

    /**
     * Stores the fresh config's about entity (the "static" entity whose id is settings.about);
     * nothing is stored when the fresh config names none or does not carry it.
     */
    public void storeRemoteInstance(ConfigResponse localConfig, ConfigResponse fresh) {
        int aboutId = fresh.getData().getSettings().getAbout();
        if (aboutId <= 0) return;
        for (ContentBlock block : fresh.getData().getContent()) {
            for (JsonObject item : block.getTypedItems()) {
                JsonElement id = item.get("id");
                JsonElement type = item.get("type");
                if (id != null && id.isJsonPrimitive() && id.getAsInt() == aboutId
                        && type != null && "static".equals(type.getAsString())) {
                    new InfoMenuPrefs().setAboutStaticJson(item.toString());
                    return;
                }
            }
        }
    }
}
