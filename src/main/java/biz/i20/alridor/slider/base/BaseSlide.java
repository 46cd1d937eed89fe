/*
 * Common base for pager slides built on EntityScreen. attachTopBar fetches the top bar from the
 * presenter and passes it to the onTopBarReady hook, which does nothing here and is skipped when
 * no top bar exists. The lifecycle overrides only add debug logging after the parent call.
 */
package biz.i20.alridor.slider.base;

import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.slider2.PagerComponent;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.data.database.wrapper.PageViewModel;

public abstract class BaseSlide extends EntityScreen {

    public BaseSlide(PageViewModel<?, ?> obj, PagerComponent parent) {
        super(obj, parent);
    }


    public void onTopBarReady(TopBarComponent topBar) {

    }

    public void attachTopBar() {
        TopBarComponent topBar = findPresenter().getTopBar();
        if (topBar != null) onTopBarReady(topBar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timber.log.Timber.d("%s onDestroy", toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        timber.log.Timber.d("%s onPause", toString());
    }

    @Override
    public void onStart() {
        super.onStart();

        timber.log.Timber.d("%s onResume", toString());
    }

    @Override
    public String toString() {
        // Identifies the slide in log lines by its entity type and version.
        return "Slide type=" + getEntity().getType() + " id=" + getEntity().getVersion();
    }
}
