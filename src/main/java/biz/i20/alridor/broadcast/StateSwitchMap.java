/*
 * Holds two identical lookup tables that map each CreateSynopsisButton.State ordinal to a small
 * case number, so a switch can branch on fixed numbers rather than on ordinals. Both arrays are
 * sized to the enum's value count and filled once in the static initializer: DISABLED maps to 1,
 * ACTIVE to 2, PUSHED to 3 and IN_COOLDOWN to 4.
 */
package biz.i20.alridor.broadcast;

import biz.i20.alridor.ng.engine.component.createsynopsiscomponent.CreateSynopsisButton;

/**
 * Ordinal lookup tables used when switching over {@link CreateSynopsisButton.State}.
 */
public final class StateSwitchMap {
    /**
     * Any state not set in the initializer keeps the array default 0, which a switch reading this
     * table treats as matching none of its cases.
     */
    public static final int[] $SwitchMap$biz$i20$alridor$ng$engine$component$createsynopsiscomponent$CreateSynopsisButton$State = new int[CreateSynopsisButton.State.values().length];
    public static final int[] $SwitchMap$biz$i20$alridor$ng$engine$component$createsynopsiscomponent$CreateSynopsisButton$State$;

    static {
        CreateSynopsisButton.State disabled = CreateSynopsisButton.State.DISABLED;
        $SwitchMap$biz$i20$alridor$ng$engine$component$createsynopsiscomponent$CreateSynopsisButton$State[disabled.ordinal()] = 1;
        CreateSynopsisButton.State active = CreateSynopsisButton.State.ACTIVE;
        $SwitchMap$biz$i20$alridor$ng$engine$component$createsynopsiscomponent$CreateSynopsisButton$State[active.ordinal()] = 2;
        CreateSynopsisButton.State pushed = CreateSynopsisButton.State.PUSHED;
        $SwitchMap$biz$i20$alridor$ng$engine$component$createsynopsiscomponent$CreateSynopsisButton$State[pushed.ordinal()] = 3;
        CreateSynopsisButton.State inCooldown = CreateSynopsisButton.State.IN_COOLDOWN;
        $SwitchMap$biz$i20$alridor$ng$engine$component$createsynopsiscomponent$CreateSynopsisButton$State[inCooldown.ordinal()] = 4;
        // The second table is allocated only here, after the first is filled, and gets the same
        // four entries.
        $SwitchMap$biz$i20$alridor$ng$engine$component$createsynopsiscomponent$CreateSynopsisButton$State$ = new int[CreateSynopsisButton.State.values().length];
        $SwitchMap$biz$i20$alridor$ng$engine$component$createsynopsiscomponent$CreateSynopsisButton$State$[disabled.ordinal()] = 1;
        $SwitchMap$biz$i20$alridor$ng$engine$component$createsynopsiscomponent$CreateSynopsisButton$State$[active.ordinal()] = 2;
        $SwitchMap$biz$i20$alridor$ng$engine$component$createsynopsiscomponent$CreateSynopsisButton$State$[pushed.ordinal()] = 3;
        $SwitchMap$biz$i20$alridor$ng$engine$component$createsynopsiscomponent$CreateSynopsisButton$State$[inCooldown.ordinal()] = 4;
    }
}
