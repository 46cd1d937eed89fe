/*
 * Builds the tabbed pager for a broadcast. createView inflates the pager layout without attaching
 * it, and initView links its tabs to its ViewPager, sets an adapter from
 * TranslationPagerAdapter.factory on the current activity's fragment manager and hides the tabs
 * unless there is more than one page. TranslationComponent owns one instance and calls createView
 * and then initView for each web result.
 */
package biz.i20.alridor.translation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.ListPagerAdapter;
import biz.i20.data.database.catalog.Broadcast;
import biz.i20.fire_android.base.BaseView;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import app.ui.text.ViewExtensionsKt;

public final class TranslationPagerComponent extends BaseView {
    private final TranslationComponent component;
    private final Broadcast translation;

    public TranslationPagerComponent(TranslationComponent translationComponent, Broadcast translation) {
        // The activity is read from the TranslationComponent at construction, which happens during
        // that component's field initialization.
        super(translationComponent.getCurrentActivity(), null);

        Intrinsics.checkNotNullParameter(translationComponent, "translationComponent");
        Intrinsics.checkNotNullParameter(translation, "translation");

        this.component = translationComponent;
        this.translation = translation;
    }

    @Override
    public View createView(Context ctx, ViewGroup container) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        View layout = LayoutInflater.from(ctx).inflate(R.layout.translation_component_pager, container, false);
        Intrinsics.checkNotNullExpressionValue(layout, "LayoutInflater.from(ctx)\u2026ent_pager, parent, false)");

        return layout;
    }

    @Override
    public void initView(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        TabLayout tabs = v.findViewById(R.id.tabs);
        ViewPager pager = v.findViewById(R.id.pager);
        tabs.setupWithViewPager(pager);
        FragmentActivity a = this.component.getCurrentActivity();

        Intrinsics.checkNotNullExpressionValue(pager, "pager");
        // Keeps up to three pages on each side of the current one alive.
        pager.setOffscreenPageLimit(3);

        ListPagerAdapter adapter = TranslationPagerAdapter.factory.createSection(this.translation, a, a.getSupportFragmentManager(), this.component);
        pager.setAdapter(adapter);

        Intrinsics.checkNotNullExpressionValue(tabs, "tabs");
        // For example, an adapter with one page hides the tab row entirely; with two or more the
        // row stays visible.
        ViewExtensionsKt.setVisibleOrGone(tabs, adapter.getCount() > 1);
    }
}
