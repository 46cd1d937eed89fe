/*
 * Shows one contact as a card list item and offers chat, email, dial and profile actions. Dialing
 * starts from the current screen; the other actions use the item's activity. Contact is an
 * immutable value holder. Companion.create builds it from a user entity plus an optional locale
 * entity, reading each text field from the locale first and falling back to the user entity.
 * bindItem fills the card through setTextOrGone and shows the chat button only when chat is
 * allowed. The formatted phone is computed once and cached by lazyPhone.
 */
package biz.i20.alridor.contact;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.CardButtonBinding;
import biz.i20.alridor.profile.edit.BindingViewHolder;
import biz.i20.alridor.profile.edit.DataBindingItem;
import biz.i20.alridor.people.display.NameFormatter;
import biz.i20.alridor.people.display.SessionNavigator;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ImageRequestFactory;
import biz.i20.alridor.util.SettingTextResolver;
import biz.i20.alridor.util.ViewColors;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.profile.Profile;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactItem extends DataBindingItem<CardButtonBinding> {

  private final Activity activity;
  private final Contact contact;
  private final int layoutId = LayoutIds.item_contact;

  /**
   * Formats the phone on the first getPhone call and reuses the result; contact is final and
   * Contact is immutable, so the cached text cannot go stale.
   */
  private final Lazy lazyPhone = LazyKt.lazy(new FormattedPhone());

  public Contact getContact() {
    return contact;
  }

  @NonNull
  @Override
  public BindingViewHolder<CardButtonBinding> onCreateViewHolder(@NonNull View v) {
    // The tint is set once per view holder, not on every bind.
    BindingViewHolder<CardButtonBinding> vh = super.onCreateViewHolder(v);
    MaterialButton btm = vh.getBinding().actionButton;
    btm.setBackgroundTintList(ViewColors.getDefaultTint());
    return vh;
  }

  @Override
  public void bindItem(@NonNull CardButtonBinding binding, @NonNull List<?> payloads) {
    super.bindItem(binding, payloads);
    ImageRequestFactory.INSTANCE
        .createDrawableRequest(activity, contact.getUserEntity())
        .into(binding.icon);

    // Views are filled by role rather than by name: subtitle gets the job, footer the formatted
    // phone, title the email and detail the name.
    TextView job = binding.subtitleText;
    ViewExtensionsKt.setTextOrGone(job, contact.getJob());

    TextView phoneNum = binding.footerText;
    ViewExtensionsKt.setTextOrGone(phoneNum, getPhone());

    TextView email = binding.titleText;
    ViewExtensionsKt.setTextOrGone(email, contact.getEmail());

    MaterialButton chatButton = binding.actionButton;

    // canChat is false when the contact is the current profile, so one's own card has no chat
    // button.
    ViewExtensionsKt.setVisibleOrGone(chatButton, contact.canChat());

    TextView name = binding.detailText;
    ViewExtensionsKt.setTextOrGone(name, contact.getName());
  }

  public String getPhone() {
    return (String) lazyPhone.getValue();
  }

  public void openChat() {
    // Opens a session screen keyed by the user entity's id and titled with the contact name.
    SessionNavigator.Companion.getOrCreate()
        .launchScreen(activity, contact.getUserEntity().getEntityId(), contact.getName());
  }

  public void composeEmail() {
    AppUtils.INSTANCE.sendEmail(activity, contact.getEmail(), "");
  }

  public void dialPhone() {
    // Dials the raw stored phone, not the formatted one, with "tel:+" prepended; e.g. a stored 123
    // becomes tel:+123.
    AppUtils.INSTANCE.dialPhone(ActivityNavigator.INSTANCE.getCurrentScreen(),
        "tel:+" + contact.getPhone());
  }

  public void openUserProfile() {
    FavoritesKt.showFavoritesInActivity(NavigationActions
        .instance.userContentAction(contact.getUserEntity()), activity);
  }


  public ContactItem(Activity activity, Contact contact) {
    this.activity = activity;
    this.contact = contact;
  }

  @Override
  public int getLayoutId() {
    return layoutId;
  }

  private class FormattedPhone extends Lambda<String> implements Function0<String> {

    FormattedPhone() {
      super(0);
    }

    @Override
    public String invoke() {
      return NameFormatter.INSTANCE.formatPhone(getContact().getPhone());
    }
  }

  /**
   * Value type whose equals, hashCode and toString cover all six fields.
   */
  public static final class Contact {

    private final EntityWrapper userEntity;
    private final String name;
    private final String job;
    private final String phone;
    private final String email;
    private final boolean canChat;

    public Contact(@NonNull EntityWrapper userEntity, @NonNull String name, @NonNull String job,
        @NonNull String phone, @NonNull String email, boolean canChat) {
      this.userEntity = userEntity;
      this.name = name;
      this.job = job;
      this.phone = phone;
      this.email = email;
      this.canChat = canChat;
    }

    public boolean canChat() {
      return canChat;
    }

    public EntityWrapper getUserEntity() {
      return userEntity;
    }

    @Nullable
    public String getName() {
      return name;
    }

    @Nullable
    public String getJob() {
      return job;
    }

    @Nullable
    public String getEmail() {
      return email;
    }

    @Nullable
    public String getPhone() {
      return phone;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

      private Companion() {

      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * When bit 2 of the mask is set, the passed locale is dropped and null is used, so the
       * contact comes from the user entity alone.
       */
      public static /* synthetic */ Contact createWithDefaults(Companion companion,
          EntityWrapper entityObject,
          EntityWrapper locale, int i, Object obj) {
        if ((i & 2) != 0) {
          locale = null;
        }
        return companion.create(entityObject, locale);
      }

      /**
       * Each text field comes from ContactFieldLookup; e.g. for "phone", a locale with no phone
       * and an entity phone of 123 give 123.
       */
      public final Contact create(final EntityWrapper entity, final EntityWrapper locale) {
        Intrinsics.checkNotNullParameter(entity, "entity");

        Function1<String, String> idField = new ContactFieldLookup(locale, entity);
        final String profession = idField.invoke("profession");
        // The raw profession value is turned into display text by SettingTextResolver.
        String job = SettingTextResolver.resolveUserNameWithDefaults(SettingTextResolver.INSTANCE,
            profession, 0, 2, null);

        String name = NameFormatter.INSTANCE.getShortName(entity, locale);

        String phone = idField.invoke("phone");
        String email = idField.invoke("email");

        // The locale is checked when present, otherwise the user entity; if the checked one is the
        // current profile, chat is disabled.
        boolean isPartner;
        if (locale != null) {
          isPartner = new Profile(locale).isCurrentProfile();
        } else {
          isPartner = new Profile(entity).isCurrentProfile();
        }

        return new Contact(
            entity,
            name,
            job,
            phone,
            email,
            !isPartner
        );
      }

      private class ContactFieldLookup extends Lambda<String> implements Function1<String, String> {

        final EntityWrapper entity;
        final EntityWrapper locale;

        ContactFieldLookup(EntityWrapper locale, EntityWrapper entity) {
          super(1);
          this.locale = locale;
          this.entity = entity;
        }

        @Override
        public final String invoke(@NonNull String it) {
          Intrinsics.checkNotNullParameter(it, "it");
          String string;
          // A locale value wins only when the locale exists and has a non-null string for the key.
          if ((locale != null) && ((string = locale.getStringOrNull(it)) != null)) {
            return string;
          }
          return entity.getString(it);
        }
      }
    }

    @Override
    public boolean equals(Object other) {
      // The same reference is equal without comparing fields.
      if (this != other) {
        if (other instanceof Contact) {
          Contact contact = (Contact) other;
          if (Intrinsics.areEqual(userEntity, contact.userEntity) && Intrinsics.areEqual(
              name, contact.name) && Intrinsics.areEqual(job,
              contact.job) && Intrinsics.areEqual(phone, contact.phone) && Intrinsics.areEqual(
              email, contact.email)) {
            if (canChat == contact.canChat) {
              return true;
            }
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      EntityWrapper userEntity = this.userEntity;
      // Hashes the same fields that equals compares, with multiplier 31, so equal contacts get
      // equal hashes.
      int result = (userEntity != null ? userEntity.hashCode() : 0) * 31;
      String name = this.name;
      result = (result + (name != null ? name.hashCode() : 0)) * 31;
      String job = this.job;
      result = (result + (job != null ? job.hashCode() : 0)) * 31;
      String phone = this.phone;
      result = (result + (phone != null ? phone.hashCode() : 0)) * 31;
      String email = this.email;
      result = (result + (email != null ? email.hashCode() : 0)) * 31;
      // canChat adds 1 when true and 0 when false.
      int canChat = this.canChat ? 1 : 0;
      return result + (canChat != 0 ? 1 : canChat);
    }

    @Override
    public String toString() {
      return "Contact(userEntity=" + userEntity + ", name=" + name + ", job=" + job + ", phone=" + phone + ", email=" + email + ", canChat=" + canChat + ")";
    }
  }
}
