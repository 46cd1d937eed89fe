/*
 * Holds an inflated header layout that has two separate frames, one for a title and one for a
 * favorite control, and exposes both frames so callers can add child views into them. The Binder
 * companion inflates layout_favorite_title and looks up title_frame and favorite_frame to build
 * the holder. EntityScreenView adds the header's root to its list and then fills each frame with a
 * presenter's view.
 */
package biz.i20.alridor.entity;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import biz.alridor.ids.R;

public final class TitleFavoriteHeader extends app.ui.base.BaseViewHolder {
    @org.jetbrains.annotations.NotNull
    private final android.view.ViewGroup titleFrame;
    @org.jetbrains.annotations.NotNull
    private final android.view.ViewGroup favoriteFrame;
    @org.jetbrains.annotations.NotNull
    public static final biz.i20.alridor.entity.TitleFavoriteHeader.Binder Companion = new biz.i20.alridor.entity.TitleFavoriteHeader.Binder(null);
    
    public TitleFavoriteHeader(@org.jetbrains.annotations.NotNull
    android.view.View root, @org.jetbrains.annotations.NotNull
    android.view.ViewGroup titleFrame, @org.jetbrains.annotations.NotNull
    android.view.ViewGroup favoriteFrame) {
        super(root);
        this.titleFrame = titleFrame;
        this.favoriteFrame = favoriteFrame;
    }
    
    @org.jetbrains.annotations.NotNull
    public final android.view.ViewGroup getFavoriteFrame() {
        return favoriteFrame;
    }
    
    @org.jetbrains.annotations.NotNull
    public final android.view.ViewGroup getTitleFrame() {
        return titleFrame;
    }
    
    public static final class Binder extends app.ui.base.ViewBinder<biz.i20.alridor.entity.TitleFavoriteHeader> {
        
        private Binder() {
            super();
        }

        /**
         * Marker constructor used only to create Companion; the argument is ignored.
         */
        public Binder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
        
        @org.jetbrains.annotations.NotNull
        @java.lang.Override
        public android.view.View inflateView(@org.jetbrains.annotations.NotNull
        android.content.Context ctx, @org.jetbrains.annotations.Nullable
        android.view.ViewGroup parent) {
            // attachToRoot is false, so the parent only supplies layout params; the caller must
            // add the root itself, as EntityScreenView does.
            return LayoutInflater.from(ctx).inflate(R.layout.layout_favorite_title, parent, false);
        }
        
        @org.jetbrains.annotations.NotNull
        @java.lang.Override
        public biz.i20.alridor.entity.TitleFavoriteHeader holderFromView(@org.jetbrains.annotations.NotNull
        android.view.View v) {
            // Both ids must exist in the layout as FrameLayouts, or the cast throws
            // ClassCastException.
            FrameLayout titleFrame = (FrameLayout) v.findViewById(R.id.title_frame);
            FrameLayout favoriteFrame = (FrameLayout) v.findViewById(R.id.favorite_frame);
            return new TitleFavoriteHeader(v, titleFrame, favoriteFrame);
        }
    }
}
