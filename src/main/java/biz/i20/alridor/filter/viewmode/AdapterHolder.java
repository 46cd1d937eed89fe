package biz.i20.alridor.filter.viewmode;

/**
 * The wildcard type lets each section expose an adapter over its own item type.
 */
public interface AdapterHolder {
    f.m.a.v.a<?> getAdapter();
}
