/*
 * Each array is sized to its enum's constant count and filled once in the static initializer. The
 * entry at a constant's ordinal holds a 1-based case number, and any constant not listed keeps 0,
 * which matches no case.
 */
package biz.i20.fire_android.emoji.animation;

import biz.i20.fire_android.comment2.EmojiPanel;

/* Ordinal lookup tables for switches over the emoji button enums. */
public final class SwitchMaps {
    /**
     * Created at declaration, before the static block fills it; the other two arrays are created
     * inside the block just before they are filled.
     */
    public static final int[] $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState = new int[EmojiPanel.EmojiButtonState.values().length];
    public static final int[] $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$MarkState;
    public static final int[] $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$SelectionState;

    static {
        // Example: IDLE's ordinal index holds 1 and SELECT_EMOJI's holds 5, so a switch on the
        // looked-up value reaches case 1 or case 5.
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState[EmojiPanel.EmojiButtonState.IDLE.ordinal()] = 1;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState[EmojiPanel.EmojiButtonState.PUSHED.ordinal()] = 2;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState[EmojiPanel.EmojiButtonState.CLICKED.ordinal()] = 3;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState[EmojiPanel.EmojiButtonState.DISABLED.ordinal()] = 4;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState[EmojiPanel.EmojiButtonState.SELECT_EMOJI.ordinal()] = 5;
        // Only SHOWING and MARKED get case numbers here; any other PanelVisibility constant reads
        // 0.
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$MarkState = new int[EmojiPanel.PanelVisibility.values().length];
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$MarkState[EmojiPanel.PanelVisibility.SHOWING.ordinal()] = 1;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$MarkState[EmojiPanel.PanelVisibility.MARKED.ordinal()] = 2;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$SelectionState = new int[EmojiPanel.EmojiSelectionState.values().length];
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$SelectionState[EmojiPanel.EmojiSelectionState.SELECTED.ordinal()] = 1;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$SelectionState[EmojiPanel.EmojiSelectionState.UNSELECTED.ordinal()] = 2;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$SelectionState[EmojiPanel.EmojiSelectionState.CLICKED.ordinal()] = 3;
    }
}
