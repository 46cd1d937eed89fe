/*
 * Bottom-menu callback tied to one social link type and one presenter: a click ignores the menu
 * item and calls selectType on the presenter for that type, which adds a link of that type.
 */
package biz.i20.alridor.socialinks;

import biz.i20.alridor.ui.widget.bottommenu.BottomMenuItem;
import biz.i20.data.database.catalog.SocialLink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TypeClickListener extends Lambda<Unit> implements Function1<BottomMenuItem, Unit> {
    final SocialLink.SocialLinkType type;
    final SocialLinksPresenter presenter;

    TypeClickListener(SocialLink.SocialLinkType type, SocialLinksPresenter presenter) {
        // Declares a function of one argument.
        super(1);
        this.type = type;
        this.presenter = presenter;
    }

    public final void onItemClick(BottomMenuItem it) {
        SocialLinksPresenter.dispatchSelectType(presenter, type);
    }

    @Override
    public Unit invoke(BottomMenuItem it) {
        onItemClick(it);
        return Unit.INSTANCE;
    }
}
