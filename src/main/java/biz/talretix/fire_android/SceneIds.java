/*
 * Holds one integer id constant, scene_bar, fixed at compile time.
 */
package biz.talretix.fire_android;

public final class SceneIds {
   public static final int scene_bar = 2130903043;
}
