package biz.i20.alridor.document;

import java.util.List;

import app.access.RealmEntityStore;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.pdf.fetch.PdfComponent;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

/**
 * The "help" component: shows the project's help document, the asset that the server settings name
 * (helpAsset), as a PDF; without one it shows the component's own document.
 */
public final class HelpDocumentPresenter extends PdfComponent {

    public HelpDocumentPresenter(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    protected EntityWrapper pickEntity(List<EntityWrapper> entities) {
        int helpAsset = SettingsManager.Companion.getInstance().getHelpAsset();
        EntityWrapper document = helpAsset != 0 ? RealmEntityStore.Companion.findEntity("document", helpAsset) : null;
        return document != null ? document : super.pickEntity(entities);
    }
}
