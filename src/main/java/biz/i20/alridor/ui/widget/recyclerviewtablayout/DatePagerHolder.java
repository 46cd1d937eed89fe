/*
 * Holder for one date tab: at creation it colors the day number and weekday texts with the theme
 * tint, and on each bind it fills them from a DatePagerVm and dims dummy dates.
 */
package biz.i20.alridor.ui.widget.recyclerviewtablayout;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.PartialDatePagerTabBinding;
import biz.i20.alridor.registry.ThemeManager;

import java.util.Locale;

public final class DatePagerHolder extends BindingViewHolder<DatePagerVm, PartialDatePagerTabBinding> {

    public DatePagerHolder(PartialDatePagerTabBinding binding) {
        super(binding);
        // The tint is read only here, once per holder, so holders that already exist keep the
        // color they were created with.
        int tintColor = ThemeManager.Companion.getCurrent().getColor(ThemeManager.ColorType.TINT_COLOR);
        binding.date.setTextColor(tintColor);
        binding.weekDay.setTextColor(tintColor);
    }

    @Override
    public void bind(DatePagerVm model) {
        super.bind(model);

        // Short weekday text in the device's default locale, such as "Mon" for a Monday in an
        // English locale.
        final String weekDayName = model.getLocalDate().getDayOfWeek().getDisplayName(org.threeten.bp.format.TextStyle.SHORT, Locale.getDefault());

        // Every bind sets alpha and background for both cases. Dummy dates get half opacity and a
        // null background, real dates get full opacity and the selector, so a recycled holder
        // never keeps the previous item's look.
        getBinding().date.setAlpha(model.isDummy() ? 0.5f : 1f);
        getBinding().weekDay.setAlpha(model.isDummy() ? 0.5f : 1f);
        // Shows the value from getDayOfMonth() of the date as plain digits.
        getBinding().date.setText(String.valueOf(model.getLocalDate().getDayOfMonth()));
        getBinding().weekDay.setText(weekDayName);
        getBinding().layout.setBackground(
           model.isDummy() ? null :
                    androidx.core.content.ContextCompat.getDrawable(getContext(), DrawableIds.general_rect_selector_dark));
    }
}
