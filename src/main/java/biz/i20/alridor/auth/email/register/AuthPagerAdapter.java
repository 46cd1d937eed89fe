/*
 * Supplies a view pager with one page per TabItem, taking each page's fragment and title from the
 * item at that position in the list given through setItems. The Factory companion builds the
 * adapter on the activity's support fragment manager and loads the list before returning it, so
 * pages exist as soon as create returns.
 */
package biz.i20.alridor.auth.email.register;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import biz.i20.alridor.componentdsl.ListPagerAdapter;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthPagerAdapter extends ListPagerAdapter<TabItem> {
    public AuthPagerAdapter(Context ctx, FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Title and fragment come from the same TabItem, so each position maps to exactly one
        // entry of the list passed to create.
        return getItemAt(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        return getItemAt(position).getFragment();
    }

    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        public final AuthPagerAdapter create(AppCompatActivity activity, List<TabItem> authTypes) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(authTypes, "authTypes");
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
            // The adapter is built first and filled afterwards; setItems must run before the pager
            // asks for pages.
            AuthPagerAdapter pager = new AuthPagerAdapter(activity, fragmentManager);
            pager.setItems(authTypes);
            return pager;
        }

        private Factory() {
        }

        /**
         * The marker argument is ignored; it only lets the Companion field be built with a null
         * argument.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
