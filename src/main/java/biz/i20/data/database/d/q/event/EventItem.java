/*
 * Wraps an event entity and exposes its fields through kotlin Lazy delegates. Each delegate is
 * filled once by its own getter class on first access and returned from cache afterwards. The
 * image entity is the one derived value: its lookup calls getImage(), so reading it also caches
 * the id. isFreeAccessible combines the two cached access flags.
 */
package biz.i20.data.database.d.q.event;

import app.access.RealmEntityStore;

import biz.i20.data.database.catalog.EntityWrapper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.ZonedDateTime;

public final class EventItem extends EntityWrapper<EventItem>
{
	/**
	 * The constructor only creates these delegates and never reads them. LazyKt.lazy with no mode
	 * is synchronized, so each supplier runs at most once, even when first reads happen at the
	 * same time.
	 */
	private final Lazy color$delegate;
	
	private final Lazy dateEnd$delegate;
	private final Lazy dateStart$delegate;
	private final Lazy image$delegate;
	private final Lazy imageEntity$delegate;
	private final Lazy info$delegate;
	private final Lazy logoImageUrl$delegate;
	private final Lazy name$delegate;
	private final Lazy place$delegate;
	private final Lazy isFree$delegate;
	private final Lazy isPrivate$delegate;
	
	public EventItem(biz.i20.data.database.wrapper.EntityWrapper entity)
	{
		super(entity, EventConstructor.INSTANCE);
		Intrinsics.checkNotNullParameter(entity, "entity");
		name$delegate = LazyKt.lazy(new EventNameGetter(entity));
		image$delegate = LazyKt.lazy(new EventImageGetter(entity));
		final class ImageLookup extends Lambda<biz.i20.data.database.wrapper.EntityWrapper> implements Function0<biz.i20.data.database.wrapper.EntityWrapper>
		{
			ImageLookup()
			{
				super(0);
			}
			
			@Override
			public final biz.i20.data.database.wrapper.EntityWrapper invoke()
			{
				Integer imageId = getImage();
				// Skips the store query when the entity has no image id, so getImageEntity()
				// returns null in that case.
				if (imageId != null)
				{
					return RealmEntityStore.Companion.findImage(imageId);
				}
				return null;
			}
		}
		imageEntity$delegate = LazyKt.lazy(new ImageLookup());
		info$delegate = LazyKt.lazy(new InfoGetter(entity));
		logoImageUrl$delegate = LazyKt.lazy(new LogoUrlGetter(entity));
		isPrivate$delegate = LazyKt.lazy(new IsPrivateGetter(entity));
		isFree$delegate = LazyKt.lazy(new IsFreeGetter(entity));
		color$delegate = LazyKt.lazy(new ColorGetter(entity));
		// The place is the first item of type "place" in the entity, or null when it has none.
		place$delegate = LazyKt.lazy(new PlaceGetter(entity));
		dateStart$delegate = LazyKt.lazy(new DateStartGetter(entity));
		dateEnd$delegate = LazyKt.lazy(new DateEndGetter(entity));
	}
	
	
	public final Integer getColor()
	{
		return (Integer) color$delegate.getValue();
	}
	
	public final ZonedDateTime getDateEnd()
	{
		return (ZonedDateTime) dateEnd$delegate.getValue();
	}
	
	public final ZonedDateTime getDateStart()
	{
		return (ZonedDateTime) dateStart$delegate.getValue();
	}
	
	
	public final biz.i20.data.database.wrapper.EntityWrapper getImageEntity()
	{
		return (biz.i20.data.database.wrapper.EntityWrapper) this.imageEntity$delegate.getValue();
	}
	
	public final Integer getImage()
	{
		return (Integer) image$delegate.getValue();
	}
	
	public final String getLogoImageUrl()
	{
		return (String) logoImageUrl$delegate.getValue();
	}
	
	public final String getName()
	{
		return (String) name$delegate.getValue();
	}
	
	public final biz.i20.data.database.wrapper.EntityWrapper getPlace()
	{
		return (biz.i20.data.database.wrapper.EntityWrapper) this.place$delegate.getValue();
	}
	
	public final boolean isFree()
	{
		return ((Boolean) isFree$delegate.getValue()).booleanValue();
	}
	
	public final boolean isPrivate()
	{
		return ((Boolean) isPrivate$delegate.getValue()).booleanValue();
	}
	
	/**
	 * Both flags come from cached delegates. For example, not private with accessStatus "free"
	 * gives true, while a private event always gives false, whatever its access status.
	 */
	public final boolean isFreeAccessible()
	{
		return (!isPrivate()) && isFree();
	}
	
}
