package biz.i20.alridor.auth.email.register;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.auth.email.presenter.MagicLinkFragment;
import biz.i20.alridor.auth.email.register.login.EmailAuthFragment;
import biz.i20.alridor.auth.password.presenter.LoginFragment;
import biz.i20.alridor.auth.register.CodeAuthFragment;
import biz.i20.alridor.auth.web.WebFragment;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in host ("auth"): one tab per sign-in form that the component's "authTypes" argument
 * lists (comma separated, in order; "email" when missing): email, username or code with password
 * (EmailAuthFragment, the strategy that "type" picks), email_code (the e-mailed one-time code),
 * magic_link, phone (phone and SMS code), password (login and password) and web. Each form gets
 * its "type" and the component's "textOnTop", "textOnBottom" and "email" arguments. The tab strip
 * shows only with two forms or more.
 */
public class AuthSelectionFragment extends ViewComponentBase {

    public static final String ARG_AUTH_TYPES = "authTypes";

    private ViewPager viewPager;
    private TabLayout tabLayout;

    public AuthSelectionFragment(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    /** The sign-in forms in tab order. */
    protected List<String> getAuthTypes() {
        List<String> types = new ArrayList<>();
        for (String type : getComponentObject().getStringOrDefault(ARG_AUTH_TYPES, "email").split(",")) {
            if (!type.trim().isEmpty()) {
                types.add(type.trim());
            }
        }
        return types;
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabLayout = new TabLayout(ctx);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(ctx);
        // The pager's fragments are found again by the container id.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        List<TabItem> tabs = new ArrayList<>();
        for (String type : getAuthTypes()) {
            TabItem tab = createTab(type);
            if (tab != null) {
                tabs.add(tab);
            }
        }
        viewPager.setAdapter(AuthPagerAdapter.Companion.create(getCurrentActivity(), tabs));
        tabLayout.setupWithViewPager(viewPager);
        ViewExtensionsKt.setVisibleOrGone(tabLayout, tabs.size() > 1);
    }

    /** The form of one sign-in type, or null for a type the app doesn't know. */
    private TabItem createTab(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString(HintTextBinder.ARG_TEXT_ON_TOP, getComponentObject().getStringOrNull(HintTextBinder.ARG_TEXT_ON_TOP));
        args.putString(HintTextBinder.ARG_TEXT_ON_BOTTOM, getComponentObject().getStringOrNull(HintTextBinder.ARG_TEXT_ON_BOTTOM));
        args.putString("email", getComponentObject().getStringOrNull("email"));
        Fragment fragment;
        int title;
        switch (type) {
            case "email":
            case "username":
            case "code":
                fragment = EmailAuthFragment.Companion.create(args);
                title = StringIds.component_auth_ng_title_email;
                break;
            case "email_code":
                fragment = CodeAuthFragment.Companion.newInstance(args);
                title = StringIds.component_auth_ng_title_email;
                break;
            case "magic_link":
                fragment = MagicLinkFragment.FACTORY.newInstance(args);
                title = StringIds.component_auth_ng_title_magic_link;
                break;
            case "phone":
                fragment = PhoneAuthFragment.Companion.newInstance(args);
                title = StringIds.component_auth_ng_title_phone;
                break;
            case "password":
                fragment = LoginFragment.factory.newInstance(args);
                title = StringIds.component_auth_ng_title_spbilf;
                break;
            case "web":
                fragment = WebFragment.factory.newInstance(args);
                title = StringIds.component_auth_ng_title_web;
                break;
            default:
                return null;
        }
        return new TabItem(getString(title), fragment);
    }

    /** Builds the screen that the factories show for a bare "auth" screen. */
    public static final class AuthScreenHelper {

        private AuthScreenHelper() {
        }

        /** A content screen titled "Sign in" that holds one "auth" component. */
        public static ScreenModel createScreenModel(ScreenActivity activity) {
            ScreenModel screen = new ScreenModel("content");
            screen.setType("auth");
            screen.putValue("name", activity.getString(StringIds.authorization_title));
            ViewComponentObject component = new ViewComponentObject();
            component.setType("auth");
            screen.addComponent("content", component, false);
            return screen;
        }
    }
}
