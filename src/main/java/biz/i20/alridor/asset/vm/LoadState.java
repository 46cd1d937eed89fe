/*
 * Four load states of an asset, declared in the order idle, loading, loaded and error.
 */
package biz.i20.alridor.asset.vm;

public enum LoadState {
    IDLE,
    LOADING,
    LOADED,
    ERROR
}
