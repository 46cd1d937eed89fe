// Stand-in for the ChatKit chat UI library (not served by Maven): written from this app's callers.
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Which holder and layout draw each row: date headers, and for each registered content type an
 * incoming and an outgoing holder. A message takes the first type whose checker accepts it.
 */
public class MessageHolders {
    static final int VIEW_TYPE_DATE_HEADER = 0;

    private Class<? extends ViewHolder<Date>> dateHeaderHolder = DefaultDateHeaderViewHolder.class;
    /**
     * Starts at 0, which makes create use a bare TextView for headers; ChatKit instead defaults to
     * its own date header layout.
     */
    private int dateHeaderLayout;
    private final List<ContentType> contentTypes = new ArrayList<>();

    public MessageHolders setDateHeaderConfig(Class<? extends ViewHolder<Date>> holder, int layout) {
        this.dateHeaderHolder = holder;
        this.dateHeaderLayout = layout;
        return this;
    }

    public MessageHolders setDateHeaderHolder(Class<? extends ViewHolder<Date>> holder) {
        this.dateHeaderHolder = holder;
        return this;
    }

    public MessageHolders registerContentType(byte type,
            Class<? extends BaseMessageViewHolder<?>> incomingHolder, int incomingLayout,
            Class<? extends BaseMessageViewHolder<?>> outcomingHolder, int outcomingLayout,
            ContentChecker checker) {
        contentTypes.add(new ContentType(type, incomingHolder, incomingLayout, outcomingHolder, outcomingLayout, checker));
        return this;
    }

    @SuppressWarnings("unchecked")
    int getViewType(Object item, String senderId) {
        if (item instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        boolean outgoing = message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId());
        for (int i = 0; i < contentTypes.size(); i++) {
            ContentType contentType = contentTypes.get(i);
            if (contentType.checker.hasContentFor(message, contentType.type)) {
                return 1 + i * 2 + (outgoing ? 1 : 0);
            }
        }
        // A message that no registered checker accepts throws here; ChatKit instead draws it with
        // its default text or image holders.
        throw new IllegalStateException("No content type registered for message " + message.getId());
    }

    ViewHolder<?> create(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            return create(parent, dateHeaderHolder, dateHeaderLayout);
        }
        ContentType contentType = contentTypes.get((viewType - 1) / 2);
        boolean outgoing = (viewType - 1) % 2 == 1;
        return outgoing
                ? create(parent, contentType.outcomingHolder, contentType.outcomingLayout)
                : create(parent, contentType.incomingHolder, contentType.incomingLayout);
    }

    private static ViewHolder<?> create(ViewGroup parent, Class<? extends ViewHolder<?>> holderClass, int layout) {
        View view = layout != 0
                ? LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
                : new TextView(parent.getContext());
        try {
            for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length >= 1 && params.length <= 2 && params[0] == View.class) {
                    constructor.setAccessible(true);
                    Object holder = params.length == 1 ? constructor.newInstance(view) : constructor.newInstance(view, null);
                    return (ViewHolder<?>) holder;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
        throw new IllegalStateException(holderClass.getName() + " has no (View) constructor");
    }

    /** Says whether a message is drawn with the given content type. */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    /** A row of the message list. */
    public abstract static class ViewHolder<DATA> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBind(DATA data);
    }

    /** A message row; subclasses draw the message. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        protected final Object payload;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        @Override
        public void onBind(MESSAGE message) {
        }
    }

    /** A date header row; a TextView row shows the formatted date. */
    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> {
        protected String dateFormat = "d MMMM yyyy";
        protected DateFormatter.Formatter dateHeadersFormatter;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(Date date) {
            // Only a row whose root view is itself a TextView gets the date; ChatKit finds the
            // text view inside the header layout by its id, so a custom layout here shows nothing.
            if (itemView instanceof TextView) {
                ((TextView) itemView).setText(dateHeadersFormatter != null
                        ? dateHeadersFormatter.format(date) : DateFormatter.format(date, dateFormat));
            }
        }
    }

    private static final class ContentType {
        final byte type;
        final Class<? extends BaseMessageViewHolder<?>> incomingHolder;
        final int incomingLayout;
        final Class<? extends BaseMessageViewHolder<?>> outcomingHolder;
        final int outcomingLayout;
        final ContentChecker checker;

        ContentType(byte type, Class<? extends BaseMessageViewHolder<?>> incomingHolder, int incomingLayout,
                Class<? extends BaseMessageViewHolder<?>> outcomingHolder, int outcomingLayout, ContentChecker checker) {
            this.type = type;
            this.incomingHolder = incomingHolder;
            this.incomingLayout = incomingLayout;
            this.outcomingHolder = outcomingHolder;
            this.outcomingLayout = outcomingLayout;
            this.checker = checker;
        }
    }
}
