/*
 * Shows the phone numbers parsed from the part's database as a divided list of rows, each with the
 * number and its comment, and dials the number when a row is tapped. Parsing happens once in the
 * constructor, and shouldShow and createItems both work from that stored list.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.PhoneDescriptionBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.listpage.ListPage;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.catalog.PhoneNumber;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PhoneSection extends ListPage {
    private final List<PhoneNumber> phones;

    public PhoneSection(ViewComponentBase viewComponentBase) {
        super(viewComponentBase);
        // Parsed once, so the rows and shouldShow reflect the database as it was when the section
        // was built.
        this.phones = PhoneNumber.PhoneNumberParser.parse(getDatabase());
    }

    private final View createPhoneView(final PhoneNumber phoneNumber, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, LayoutIds.component_place_entity_section_information_phone, viewGroup, false);
        PhoneDescriptionBinding phoneDescriptionBinding = (PhoneDescriptionBinding) inflated;
        String phone = phoneNumber.getPhone();
        TextView textView = phoneDescriptionBinding.phoneView;
        textView.setText(phone);
        TextView textView2 = phoneDescriptionBinding.descriptionView;
        textView2.setText(phoneNumber.getComment());
        // The listener captures this row's PhoneNumber, so each row dials its own number.
        phoneDescriptionBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhoneSection.this.dialPhone(phoneNumber);
            }
        });
        return phoneDescriptionBinding.getRoot();
    }

    private final void dialPhone(PhoneNumber phoneNumber) {
        // The number is prefixed with the tel: scheme, so a number 555 0100 is passed as tel:555
        // 0100 together with the component's current activity.
        AppUtils.INSTANCE.dialPhone(getComponent().getCurrentActivity(), "tel:" + phoneNumber.getPhone());
    }

    @Override
    public boolean shouldShow() {
        // True when parsing yielded at least one number.
        return this.phones.isEmpty() ^ true;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Runs after the parent's onViewCreated and sets the divider drawn between phone rows on
        // the list that getList returns.
        getList().setDividerDrawable(ContextCompat.getDrawable(view.getContext(), DrawableIds.text_underline_dark_divider_margin_8dp));
    }

    @Override
    public List<View> createItems(Context context, ViewGroup viewGroup) {
        LayoutInflater inflaterFrom = BindingExtensionsKt.inflaterFrom(context);
        List<PhoneNumber> iterable = this.phones;
        ArrayList<View> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (PhoneNumber phoneNumber : iterable) {
            arrayList.add(createPhoneView(phoneNumber, inflaterFrom, viewGroup));
        }
        return arrayList;
    }
}
