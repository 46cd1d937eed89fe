package biz.i20.alridor.ui.widget.observablescrollview;

/**
 * Direction of the last drag when the finger is lifted.
 */
public enum ScrollState {
    STOP, UP, DOWN
}
