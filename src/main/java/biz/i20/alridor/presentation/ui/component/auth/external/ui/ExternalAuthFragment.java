package biz.i20.alridor.presentation.ui.component.auth.external.ui;

/**
 * Model variable of the external sign-in layout (component_auth_ng_ostrov); the layout reads none
 * of its members.
 */
public class ExternalAuthFragment {
}
