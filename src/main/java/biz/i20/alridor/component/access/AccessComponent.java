/*
 * Builds the access screen: a tab strip over a pager whose two pages come from AccessPagerAdapter.
 * Constructing the component also sends a user-info request through UserInfoBus, so the answer can
 * be replayed to the pages once they subscribe. The nested Factory assembles the screen model that
 * hosts the access list in a content region.
 */
package biz.i20.alridor.component.access;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.TabPagerBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.navigation2.RegionScreenBuilder;
import biz.i20.alridor.template.factory.TemplateFactory;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccessComponent extends ViewComponentBase {

    /**
     * Singleton factory; the marker argument is ignored and only selects the public constructor.
     */
    public static final AccessComponent.Factory FACTORY = new AccessComponent.Factory((DefaultConstructorMarker)null);
    private TabPagerBinding binding;

    public AccessComponent(@NotNull PageViewModel<?, ?> model, Component parentComponent) {
        super(model, parentComponent);
        // Each construction sends a new request, and the result goes to the shared bus, not to
        // this instance.
        UserInfoBus.INSTANCE.subscribe();
    }

    @NotNull
    @Override
    public View createView(@NotNull Context ctx, @Nullable ViewGroup parent) {

        // Initiate viewDataBinding
        this.binding = (TabPagerBinding) DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_accesses, parent, false);

        // Exposes this component to the layout's binding expressions before the tabs and pager are
        // wired.
        this.binding.setTabItem(this);
        // Tabs are linked to the pager before its adapter is set; tab labels come from the
        // adapter's getPageTitle.
        this.binding.tabs.setupWithViewPager(this.binding.pager);
        ViewPager pager = this.binding.pager;

        AccessPagerAdapter adapter = new AccessPagerAdapter(this);
        pager.setAdapter(adapter);

        // return viewdatabindings root view
        return this.binding.getRoot();
    }

    public static final class Factory {

        @NotNull
        public final ScreenModel createAccessList() {
            // Two separate TemplateFactory instances are used: one builds the list component from
            // the accessList type spec, the other builds the screen template with a content
            // region, into which that component is added under the same region name.
            ViewComponentObject component = (new TemplateFactory()).createTypeSpec("accessList").build();
            RegionScreenBuilder builder = (new TemplateFactory()).createTemplate("content");
            builder.setNameFromResource(R.string.accesses);
            builder.addComponent(component, "content");
            return builder.build();
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
