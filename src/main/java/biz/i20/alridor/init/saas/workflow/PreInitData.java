/*
 * Immutable holder for the data an intent can carry before initialization: magic-link data, an
 * event code and a push notification, each possibly null. hasData reports whether any of them is
 * set. equals, hashCode and toString treat all three fields by value.
 */
package biz.i20.alridor.init.saas.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.ui.activity.MagicLinkData;

import java.util.Objects;

/**
 * Класс для хранения интент-данных
 */

public final class PreInitData {
  @Nullable
  private final MagicLinkData magicLinkData;
  @Nullable
  private final String eventCode;
  @Nullable
  private final BaseNotification pushController;

  public PreInitData(@Nullable MagicLinkData magicLinkData, @Nullable String eventCode, @Nullable BaseNotification pushController) {
    this.magicLinkData = magicLinkData;
    this.eventCode = eventCode;
    this.pushController = pushController;
  }

  @Nullable
  public final String getEventCode() {
    return this.eventCode;
  }

  @Nullable
  public final MagicLinkData getMagicLinkData() {
    return this.magicLinkData;
  }

  @Nullable
  public final BaseNotification getPushController() {
    return this.pushController;
  }

  public final boolean hasData() {
    // An instance with all three fields null counts as empty, and any single non-null field is
    // enough to count as data.
    return this.magicLinkData != null || this.eventCode != null || this.pushController != null;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this != object) {
      if (object instanceof PreInitData) {
        PreInitData other = (PreInitData)object;
        // Objects.equals treats two nulls as equal, so two empty holders compare equal.
        if (Objects.equals(this.magicLinkData, other.magicLinkData) && Objects.equals(this.eventCode, other.eventCode) && Objects.equals(this.pushController, other.pushController)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    MagicLinkData magicLinkData = this.magicLinkData;
    int pushControllerHash = 0;
    int magicLinkDataHash;
    if (magicLinkData != null) {
      magicLinkDataHash = magicLinkData.hashCode();
    } else {
      magicLinkDataHash = 0;
    }

    String eventCode = this.eventCode;
    int eventCodeHash;
    if (eventCode != null) {
      eventCodeHash = eventCode.hashCode();
    } else {
      eventCodeHash = 0;
    }

    BaseNotification pushController = this.pushController;
    if (pushController != null) {
      pushControllerHash = pushController.hashCode();
    }

    // Null fields contribute 0, which keeps the hash consistent with equals. Example: with only
    // eventCode "a" set, the result is (0 * 31 + 97) * 31 + 0 = 3007.
    return (magicLinkDataHash * 31 + eventCodeHash) * 31 + pushControllerHash;
  }

  @NonNull
  @Override
  public String toString() {
    return "PreInitData(magickLinkData=" + this.magicLinkData + ", eventCode=" + this.eventCode + ", pushController=" + this.pushController + ")";
  }
}
