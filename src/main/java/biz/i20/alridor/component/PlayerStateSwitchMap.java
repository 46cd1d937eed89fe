/*
 * Static lookup table indexed by list state ordinal, filled once when the class first loads.
 */
package biz.i20.alridor.component;

import biz.i20.alridor.ng.engine.manager.protobrain.ListState;

// Maps list status constants to switch case indexes
public final class PlayerStateSwitchMap {
    /**
     * Sized to the number of states. PROGRESS maps to 1, PROGRESS_PAGE to 2, ERROR to 3,
     * ERROR_PAGE to 4 and EMPTY to 5; any other state keeps the default 0.
     */
    public static final int[] $SwitchMap$biz$i20$alridor$ng$engine$manager$protobrain$SynopsisListState$Status =
            new int[ListState.State.values().length];

    static {
        $SwitchMap$biz$i20$alridor$ng$engine$manager$protobrain$SynopsisListState$Status[ListState.State.PROGRESS.ordinal()] = 1;
        $SwitchMap$biz$i20$alridor$ng$engine$manager$protobrain$SynopsisListState$Status[ListState.State.PROGRESS_PAGE.ordinal()] = 2;
        $SwitchMap$biz$i20$alridor$ng$engine$manager$protobrain$SynopsisListState$Status[ListState.State.ERROR.ordinal()] = 3;
        $SwitchMap$biz$i20$alridor$ng$engine$manager$protobrain$SynopsisListState$Status[ListState.State.ERROR_PAGE.ordinal()] = 4;
        $SwitchMap$biz$i20$alridor$ng$engine$manager$protobrain$SynopsisListState$Status[ListState.State.EMPTY.ordinal()] = 5;
    }
}
