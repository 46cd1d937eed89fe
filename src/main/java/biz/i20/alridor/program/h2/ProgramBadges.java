/*
 * Looks up programs by id and shows them as small round badges: a logo in an ImageView, a drawable
 * at the end of a title TextView, and a click handler that opens the program. Every lookup except
 * the click handler goes through getProgram, which keeps entities from RealmEntityStore in a
 * static map shared by all callers. When a logo fails to load, Glide shows a colored circle with
 * the first letter of the program name instead. Title badges load asynchronously, so a weak map
 * records the newest load for each TextView, and only that load may change the view.
 */
package biz.i20.alridor.program.h2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.access.RealmEntityStore;
import app.ui.text.ViewExtensionsKt;

import biz.i20.alridor.branding.ImageFrameProvider;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.span.RoundedTransformation;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.event.EventItem;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ProgramBadges {

    /**
     * The one shared instance; the private constructor stops any others from being created.
     */
    public static final ProgramBadges instance = new ProgramBadges();

    /**
     * Entries are never removed. An id the store lacks is saved as null, but get also returns null
     * for it, so that id is looked up in the store again on every call.
     */
    private static final HashMap<Integer, EventItem> cache = new HashMap<>();

    // Latest badge load per title view; only that load may set the badge.
    private static final WeakHashMap<TextView, CustomTarget<Drawable>> titleTargets = new WeakHashMap<>();

    private ProgramBadges() {
    }

    // Retrieves the color the circle should use
    public int getColor(EventItem item) {
        Integer eventColorSafe = item.getColor();
        // Example: an item with no color of its own gets AppUtils' bubble color for its id, so the
        // same id always gets the same circle color.
        return eventColorSafe != null ? eventColorSafe.intValue() : AppUtils.INSTANCE.getBubbleColor(item.getId());
    }


    /**
     * A null id returns null without reading the cache or the store.
     */
    public EventItem getProgram(Integer progId) {
        if (progId == null) {
            return null;
        }
        HashMap hashMap = cache;
        Object cachedItem = hashMap.get(progId);
        if (cachedItem == null) {
            EntityWrapper eventEntity = RealmEntityStore.Companion.findEntity("program", progId.intValue());
            EventItem temp = eventEntity != null ? new EventItem(eventEntity) : null;
            hashMap.put(progId, temp);
            cachedItem = temp;
        }
        return (EventItem) cachedItem;
    }


    /**
     * False when the id is null or no program is found, otherwise the program's free-access flag.
     */
    public boolean isActive(Integer progId) {
        EventItem program = getProgram(progId);
        if (program == null) {
            return false;
        }
        return program.isFreeAccessible();
    }


    /**
     * The view stays visible only when a program is found and is set to gone otherwise, so a stale
     * logo is never left in a reused view without a program.
     */
    public void loadBadge(Integer progId, ImageView imageView) {
        Context ctx = imageView.getContext();
        EventItem prog = getProgram(progId);
        if (prog != null) {
            Character firstCharSafe = StringsKt.firstOrNull(prog.getName());
            // An empty or null-free name with no first character gives a space, so the fallback is
            // a plain colored circle.
            char firstChar = firstCharSafe != null ? firstCharSafe.charValue() : ' ';
            TextDrawable.IShapeBuilder avatarFactory = TextDrawable.builder();
            TextDrawable.IConfigBuilder avatarOptions =  avatarFactory.beginConfig();
            ImageFrameProvider prov = ImageFrameProvider.Companion.getInstance();
            avatarOptions.useFont(ResourcesCompat.getFont(ctx, prov.getFontRes(ctx)));
            avatarOptions.toUpperCase();
            TextDrawable avatar = avatarFactory.buildRound(String.valueOf(firstChar), getColor(prog));
            RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(prog.getLogoImageUrl());
            RequestOptions options = new RequestOptions();
            // Circle crop gives the loaded logo the same round shape as the fallback avatar.
            options.transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
            options.error(avatar);
            Unit unit = Unit.INSTANCE;
            builder.apply(options).into(imageView);
        }
        ViewExtensionsKt.setVisibleOrGone(imageView, prog != null);
    }

    /**
     * Sets or clears the badge at the end of the title; the badge arrives later through Glide, not
     * during this call.
     */
    public void setTitleBadge(Context ctx, Integer progId, final TextView title) {
        EventItem prog = getProgram(progId);
        if (prog == null) {
            // Removing the tracked target means any load still running for this title no longer
            // matches in onResourceReady, so a late logo cannot reappear after the badge has been
            // cleared.
            titleTargets.remove(title);
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Character firstCharSafe = StringsKt.firstOrNull(prog.getName());
            char firstChar = firstCharSafe != null ? firstCharSafe.charValue() : ' ';
            TextDrawable.IShapeBuilder avatarFactory = TextDrawable.builder();
            TextDrawable.IConfigBuilder avatarOptions =  avatarFactory.beginConfig();
            ImageFrameProvider prov = ImageFrameProvider.Companion.getInstance();
            avatarOptions.useFont(ResourcesCompat.getFont(ctx, prov.getFontRes(ctx)));
            avatarOptions.endConfig();
            avatarOptions.toUpperCase();
            TextDrawable avatar = avatarFactory.buildRound(String.valueOf(firstChar), getColor(prog));
            // 16 dp are converted to pixels for the rounded corners, and the circle crop is
            // applied after them.
            int radius = ViewExtensionsKt.dpToPx(16);
            RequestBuilder builder = Glide.with(ctx).load(prog.getLogoImageUrl()).apply(new RequestOptions().transform(new RoundedTransformation(radius), new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(avatar));
            final CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable errorDrawable) {
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Only the target most recently stored for this title may set the drawable; an
                    // older request that finishes late is ignored.
                    if (titleTargets.get(title) == this) {
                        title.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                    }
                }
            };
            // Stored before into is called, so a result that Glide delivers at once from its
            // memory cache still passes the identity check.
            titleTargets.put(title, target);
            builder.into(target);
        }
    }



    // Opens the program when its badge is clicked; does nothing if the program can't be found.
    public void bindBadgeClick(final Activity activity, final Integer progId, View badgeView) {
        badgeView.setOnClickListener(new View.OnClickListener() {


            @Override
            public final void onClick(View view) {
                // Looks the entity up in the store on every click instead of using the cache, so
                // it reflects the store at click time.
                EntityWrapper entity;
                if (progId != null) {
                    entity = RealmEntityStore.Companion.findEntity("program",
                            progId.intValue
                            ());
                } else {
                    entity = null;
                }

                if (entity == null) {
                    Function0<Unit> noAction = new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                              return Unit.INSTANCE;
                        }
                    };
                    // With no entity the click does nothing.
                    noAction.invoke();
                } else {
                    // Builds the navigation action for the entity and shows it in the given
                    // activity.
                    FavoritesKt.showFavoritesInActivity(NavigationActions.instance.placeAction(entity), activity);
                }
            }
        });
    }

    /**
     * The activity is read from the component when the listener is bound, not when it is clicked.
     */
    public void bindBadgeClickFromController(Component component, Integer progId, View badgeView) {
        bindBadgeClick(component.getCurrentActivity(), progId, badgeView);
    }
}
