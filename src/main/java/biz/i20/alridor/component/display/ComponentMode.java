package biz.i20.alridor.component.display;

/**
 * How a component is displayed: with its controls or as the bare asset.
 */
public enum ComponentMode {
    /**
     * The asset is shown together with its controls.
     */
    WITH_CONTROLS,
    /**
     * Only the asset is shown, without any controls.
     */
    ONLY_ASSET
}
