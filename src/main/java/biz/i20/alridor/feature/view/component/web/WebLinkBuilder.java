/*
 * Describes the web page screen in the component DSL. For the screen model receiver it adds a
 * "content" region holding one "web" view component. It then copies the captured screen model's
 * "link" and "url" parameters onto that component. Each nested local lambda handles one level of
 * the tree, and its invoke casts the argument and returns Unit.
 */
package biz.i20.alridor.feature.view.component.web;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.ParamWrapper;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WebLinkBuilder extends Lambda implements Function1 {
    final ScreenModel screenModel;

    WebLinkBuilder(ScreenModel screenModel) {
        super(1);
        this.screenModel = screenModel;
    }

    public final void buildContent(ScreenModel receiver) {
        class RegionBlock extends Lambda implements Function1 {
            RegionBlock() {
                super(1);
            }

            public final void buildBlock(RegionWrapper regionWrapper) {
                class LinkBlock extends Lambda implements Function1 {
                    LinkBlock() {
                        super(1);
                    }

                    public final void buildLinks(ViewComponentObject receiver) {
                        // Names are looked up in this order, so a model with both yields [link,
                        // url] and a model with only "url" yields [url].
                        Iterable names = CollectionsKt.listOf(new String[]{"link", "url"});
                        // The captured screen model is searched, not the component receiver.
                        ScreenModel entityWrapper = screenModel;
                        ArrayList list = new ArrayList<>();
                        for (String name : (Iterable<String>) names) {
                            ParamWrapper param = entityWrapper.findParam(name);
                            // Absent parameters are skipped, so a model with neither name adds no
                            // params at all.
                            if (param != null) {
                                list.add(param);
                            }
                        }
                        // Matches are collected first and added afterward, so the component
                        // receives them in lookup order.
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            receiver.addParam((ParamWrapper) iterator.next());
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        buildLinks((ViewComponentObject) o);
                        return Unit.INSTANCE;
                    }
                }
                ComponentBuildersKt.viewComponent(regionWrapper, "web", new LinkBlock());
            }

            @Override
            public Object invoke(Object o) {
                buildBlock((RegionWrapper) o);
                return Unit.INSTANCE;
            }
        }
        ComponentBuildersKt.region(receiver, "content", new RegionBlock());
    }

    @Override
    public Object invoke(Object o) {
        buildContent((ScreenModel) o);
        return Unit.INSTANCE;
    }
}
