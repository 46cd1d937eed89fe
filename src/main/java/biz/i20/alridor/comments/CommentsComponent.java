/*
 * Content component for the comments screen: its constructor passes the screen model to
 * CommentsBuilder through screenComponent, and it reports that content should not be attached.
 */
package biz.i20.alridor.comments;

import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.ScreenModel;

public final class CommentsComponent extends ContentComponent {

    public CommentsComponent(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
        ComponentBuildersKt.screenComponent(this,new CommentsBuilder(obj));
    }

    @Override
    protected boolean shouldAttachContent() {
        return false;
    }
}
