/*
 * Contract for the emoji panel. It offers observable streams for the current broadcast, emoji
 * selection state, button state, the label list and panel visibility. It also offers commands to
 * dismiss, reset, select a label and mark a label selected or not. Nested types hold the panel's
 * timing and count constants, a value pairing an emoji tag with its selection state, and the enums
 * the streams carry.
 */
package biz.i20.fire_android.comment2;

import biz.i20.fire_android.emoji.EmojiData;
import biz.i20.fire_android.eventinfo.EventInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface EmojiPanel
{
    /**
     * One shared instance, so every user reads the same constants.
     */
    public static final EmojiPanelConfig DEFAULT_CONFIG = EmojiPanelConfig.INSTANCE;
    
    void dismiss();
    
    Observable<EventInfo> observeBroadcast();
    
    Observable<EmojiStateParam> observeEmojiState();
    
    Observable<EmojiButtonState> observeButtonState();
    
    Observable<List<EmojiData>> observeLabels();
    
    Observable<PanelVisibility> observeVisibility();
    
    void reset();
    
    void selectLabel(final EmojiData emojiData);
    
    void setLabelSelected(final EmojiData emojiData, final boolean selected);
    
    public static final class EmojiPanelConfig
    {
        static final EmojiPanelConfig INSTANCE;
        /**
         * Fixed value returned by getMaxCount.
         */
        private static final int MAX_LABEL_COUNT = 5;
        private static final long DELAY_MILLIS;
        private static final long DELAY_TIMEOUT;
        
        public final int getMaxCount() {
            return MAX_LABEL_COUNT;
        }
        
        public final long getDelayMillis() {
            return EmojiPanelConfig.DELAY_MILLIS;
        }
        
        public final long getTimeoutMillis() {
            return EmojiPanelConfig.DELAY_TIMEOUT;
        }
        
        private EmojiPanelConfig() {
        }
        
        static {
            INSTANCE = new EmojiPanelConfig();
            // One second expressed as 1000 milliseconds, returned by getTimeoutMillis.
            DELAY_TIMEOUT = TimeUnit.SECONDS.toMillis(1L);
            // result unused
            TimeUnit.MILLISECONDS.toMillis(400L);
            // Converting milliseconds to milliseconds leaves 500 unchanged; getDelayMillis returns
            // it.
            DELAY_MILLIS = TimeUnit.MILLISECONDS.toMillis(500L);
        }
    }
    
    /**
     * Immutable pair of emoji tag and selection state; two instances are equal when both tag and
     * state are equal, so they compare by value.
     */
    public static final class EmojiStateParam
    {
        private final String emojiTag;
        private final EmojiSelectionState state;
        
        public final String getEmojiTag() {
            return this.emojiTag;
        }
        
        public final EmojiSelectionState getState() {
            return this.state;
        }
        
        public EmojiStateParam(final String emojiTag, final EmojiSelectionState state) {
            // Both arguments throw at once when null, so the null branches in hashCode do not
            // arise for objects built here.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emojiTag, "emojiTag");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
            this.emojiTag = emojiTag;
            this.state = state;
        }
        
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof EmojiStateParam) {
                final EmojiStateParam emojiStateParam = (EmojiStateParam)o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.emojiTag, emojiStateParam.emojiTag) && kotlin.jvm.internal.Intrinsics.areEqual(this.state, emojiStateParam.state)) {
                    return true;
                }
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            final String emojiTag = this.emojiTag;
            int hashCode;
            if (emojiTag != null) {
                hashCode = emojiTag.hashCode();
            }
            else {
                hashCode = 0;
            }
            // Combines as 31 × tag hash + state hash; an enum's hash is its identity hash, so the
            // result can differ between runs of the program.
            final int n = hashCode * 31;
            final EmojiSelectionState state = this.state;
            int hashCode2;
            if (state != null) {
                hashCode2 = state.hashCode();
            }
            else {
                hashCode2 = 0;
            }
            return n + hashCode2;
        }
        
        @Override
        public String toString() {
            // Prints like EmojiStateParam(emojiTag=x, state=SELECTED).
            return "EmojiStateParam(emojiTag=" + this.emojiTag + ", state=" + this.state + ")";
        }
    }
    
    public enum EmojiSelectionState
    {
        UNSELECTED, 
        SELECTED, 
        CLICKED;
    }
    
    public enum EmojiButtonState
    {
        IDLE, 
        PUSHED, 
        CLICKED, 
        DISABLED, 
        SELECT_EMOJI;
    }
    
    public enum PanelVisibility
    {
        HIDDEN, 
        SHOWING, 
        MARKED;
    }
}
