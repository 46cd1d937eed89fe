/*
 * Builds the fullscreen question screen through the builder helper. The screen callback picks the
 * "content_fullscreen" template and fills a "content" region with one "question" view bound to the
 * screen model's entity. Inside the same callback, after that region is built, it appends a topbar
 * region titled with the send-to-expert string, using the activity as the Context for the lookup.
 * The inherited attach-content hook returns false for this screen.
 */
package biz.i20.alridor.fire.content;

import android.content.Context;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.navigation2.ScreenBuilder;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExpertQuestionScreen  extends ContentComponent {

    public ExpertQuestionScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);

        ComponentBuildersKt.screenComponent(this, new Function1<ScreenModel, Unit>() {
            @Override
            public Unit invoke(ScreenModel screenModel) {
                fillFullscreen(screenModel);
                return Unit.INSTANCE;
            }

            public final void fillFullscreen(ScreenModel c) {
                ComponentBuildersKt.setTemplateName(c, "content_fullscreen");
                ComponentBuildersKt.region(c, "content", new Function1<RegionWrapper, Unit>() {
                    @Override
                    public Unit invoke(RegionWrapper regionWrapper) {
                        fillRegion(regionWrapper);
                        return Unit.INSTANCE;
                    }

                    public final void fillRegion(RegionWrapper r) {
                        ComponentBuildersKt.viewComponent(r, "question", new Function1<ViewComponentObject, Unit>() {
                            @Override
                            public Unit invoke(ViewComponentObject viewComponentObject) {
                                fillComponent(viewComponentObject);
                                return Unit.INSTANCE;
                            }

                            public final void fillComponent(ViewComponentObject c) {
                                // obj is the constructor argument captured here, so the question
                                // view gets the entity the screen model was created with.
                                c.setEntity(obj.getEntity());
                            }
                        });
                    }
                });

                // The topbar region goes into the collection returned by getRegions() on the model
                // being built, after the content region; the ScreenActivity serves as the Context
                // for the string lookup.
                addExpertTopbar(screen, c.getRegions());
            }
        });
    }


    private void addExpertTopbar(Context context, Collection<RegionWrapper> regions) {
            RegionWrapper topbarRegion = new RegionWrapper("topbar");
            // The topbar view starts from ScreenBuilder's default for this screen's model, and its
            // "name" is then overwritten with the expert title.
            ViewComponentObject c = ScreenBuilder.instance.topbarComponent(getScreenObject());
            String name = context.getResources().getString(StringIds.send_question_to_expert);
            c.put("name", name);
            topbarRegion.addComponent(c);
            regions.add(topbarRegion);
        }

    @Override
    protected boolean shouldAttachContent() {
        return false;
    }
}
