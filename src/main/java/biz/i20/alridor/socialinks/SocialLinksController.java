/*
 * Lets a form validate the user's social links. It builds one interactor from the initial links
 * and, on first request, one presenter that shows the links and their errors. Validation asks the
 * interactor for blank links and sends any errors, or the missing-links message, to the presenter
 * if one exists.
 */
package biz.i20.alridor.socialinks;

import androidx.fragment.app.FragmentActivity;

import biz.i20.data.database.catalog.SocialLink;

import java.util.List;

public final class SocialLinksController {

  private SocialLinksPresenter presenter;

  private final boolean required;

  private final SocialLinksInteractor interactor;

  public SocialLinksController(List<SocialLink> initialSocialLinks, boolean required) {
    this.required = required;
    interactor = new SocialLinksInteractor(initialSocialLinks);
  }

  public final SocialLinksInteractor getInteractor() {
    return interactor;
  }

  /**
   * The presenter is created once, with the first activity given; later calls return that same
   * presenter even if they pass a different activity.
   */
  public final SocialLinksPresenter getPresenter(FragmentActivity activity) {
    SocialLinksPresenter current = presenter;
    if (current == null) {
      current = new SocialLinksPresenter(activity, interactor);
      presenter = current;
    }
    return current;
  }

  /**
   * @return true if the links are valid
   */
  public final boolean validate() {
    // For example, with required set and no items at all, the error list is empty, the required
    // message is shown, and false is returned.
    SocialValidationResult result = interactor.validate();
    boolean empty = result.getErrors().isEmpty();
    boolean valid = false;
    if (empty) {
      // No links at all is only an error when links are required
      if (interactor.getItems().isEmpty() && required) {
        SocialLinksPresenter current = presenter;
        if (current != null) {
          current.showRequiredError();
        }
      } else {
        valid = true;
      }
    } else {
      // Errors reach the presenter only if getPresenter has already run; otherwise validation
      // still returns false but nothing is shown.
      SocialLinksPresenter current = presenter;
      if (current != null) {
        current.setValidateResult(result);
      }
    }
    return valid;
  }
}
