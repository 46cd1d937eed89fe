/*
 * Glide application module that overrides nothing, leaving every Glide setting at the library
 * default.
 */
package biz.i20.alridor.util;

public class ZalveroGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
