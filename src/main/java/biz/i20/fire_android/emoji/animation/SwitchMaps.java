package biz.i20.fire_android.emoji.animation;

import biz.i20.fire_android.ui.emoji.view.button.EmojiButton;

/* Ordinal lookup tables for switches over the emoji button enums. */
public final class SwitchMaps {
    /**
     * Each table is indexed by an enum constant's ordinal and holds that constant's case number,
     * starting at 1. Ordinals left unset stay 0 and so match no case.
     */
    public static final int[] $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState = new int[EmojiButton.ButtonState.values().length];
    public static final int[] $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$MarkState;
    public static final int[] $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$SelectionState;

    static {
        // These case numbers must stay in step with the switches that read this table. Changing
        // one alone sends a state to the wrong branch.
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState[EmojiButton.ButtonState.IDLE.ordinal()] = 1;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState[EmojiButton.ButtonState.PUSHED.ordinal()] = 2;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState[EmojiButton.ButtonState.CLICKED.ordinal()] = 3;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState[EmojiButton.ButtonState.DISABLED.ordinal()] = 4;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$ButtonState[EmojiButton.ButtonState.SELECT_EMOJI.ordinal()] = 5;
        // The table is sized from values().length, so a constant added to the enum gets a slot but
        // reads 0 until it is mapped here.
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$MarkState = new int[EmojiButton.MarkState.values().length];
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$MarkState[EmojiButton.MarkState.SHOWING.ordinal()] = 1;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$MarkState[EmojiButton.MarkState.MARKED.ordinal()] = 2;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$SelectionState = new int[EmojiButton.SelectionState.values().length];
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$SelectionState[EmojiButton.SelectionState.SELECTED.ordinal()] = 1;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$SelectionState[EmojiButton.SelectionState.UNSELECTED.ordinal()] = 2;
        $SwitchMap$biz$i20$fire_android$ui$emoji$view$button$EmojiButton$SelectionState[EmojiButton.SelectionState.CLICKED.ordinal()] = 3;
    }
}
