// Stand-in for the ChatKit chat UI library (not served by Maven): written from this app's callers.
package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Rows of a message list, newest first: each message, and after the oldest message of a day a
 * header with that day. Messages whose author id is the sender id are outgoing.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessageHolders.ViewHolder> {
    protected List<MessagesListAdapter.Wrapper> items = new ArrayList<>();
    private final String senderId;
    private final MessageHolders holders;
    private RecyclerView recyclerView;

    /** The holders here load their own pictures, so the image loader is not handed on. */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
    }

    /** Adds a newer message at the top of the list. */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, new Wrapper<>(message));
        generateDateHeaders(Collections.singletonList(message));
        notifyDataSetChanged();
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** Adds older messages after the last one, given newest first unless reverse is set. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> ordered = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(ordered);
        }
        for (MESSAGE message : ordered) {
            items.add(new Wrapper<>(message));
        }
        generateDateHeaders(ordered);
        notifyDataSetChanged();
    }

    /** Puts newMessage in place of the message with oldId; false when there is none. */
    public boolean update(String oldId, MESSAGE newMessage) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i).item;
            if (item instanceof IMessage && ((IMessage) item).getId().equals(oldId)) {
                items.set(i, new Wrapper<>(newMessage));
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    public boolean update(MESSAGE message) {
        return update(message.getId(), message);
    }

    /** Places the day headers around the rows of these messages, already in the list. */
    protected void generateDateHeaders(List<MESSAGE> messages) {
        for (MESSAGE message : messages) {
            int index = indexOf(message);
            Date day = message.getCreatedAt();
            if (index < 0 || day == null) {
                continue;
            }
            if (index > 0 && items.get(index - 1).item instanceof Date && sameDay((Date) items.get(index - 1).item, day)) {
                items.remove(--index);
            }
            Object older = index + 1 < items.size() ? items.get(index + 1).item : null;
            boolean closesDay = older == null
                    || (older instanceof IMessage && !sameDay(((IMessage) older).getCreatedAt(), day));
            if (closesDay) {
                items.add(index + 1, new Wrapper<>(day));
            }
        }
    }

    private int indexOf(Object message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).item == message) {
                return i;
            }
        }
        return -1;
    }

    private static boolean sameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar first = Calendar.getInstance();
        first.setTime(a);
        Calendar second = Calendar.getInstance();
        second.setTime(b);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position).item, senderId);
    }

    @NonNull
    @Override
    public MessageHolders.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.create(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull MessageHolders.ViewHolder holder, int position) {
        holder.onBind(items.get(position).item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** One row: a message or a day header's date. */
    public class Wrapper<DATA> {
        public DATA item;

        Wrapper(DATA item) {
            this.item = item;
        }
    }
}
