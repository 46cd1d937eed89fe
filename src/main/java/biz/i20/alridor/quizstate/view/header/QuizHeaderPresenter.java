/*
 * Fills a split-layout header for a quiz or question. bind stores the binding and draws the header
 * at once from the local entity. For a quiz it also fetches the quiz from the server, maps the
 * response to new header data and draws again on the main thread. Every render step reads the
 * binding field, so bind must run before any render.
 */
package biz.i20.alridor.quizstate.view.header;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.SplitLayoutBinding;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.poll.result.PollQuizView;
import biz.i20.alridor.session.ComponentFactory;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import app.tracking.TrackingKt;
import app.ui.text.ViewExtensionsKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

public final class QuizHeaderPresenter {

  private final PollQuizView parent;
  private final EntityWrapper quizOrQuestion;
  private SplitLayoutBinding binding;

  public QuizHeaderPresenter(@NotNull PollQuizView parent,
                             @NotNull EntityWrapper quizOrQuestion) {
    this.parent = parent;
    this.quizOrQuestion = quizOrQuestion;
  }

  public final void bind(@NotNull SplitLayoutBinding binding) {
    this.binding = binding;
    binding.setViewModel(this);
    QuizHeaderData header = QuizHeaderData.factory.fromEntity(quizOrQuestion);
    // The local render comes first so the header appears without waiting for the network; the
    // server result later overwrites it.
    renderHeader(header);
    // quizzes are refreshed with the server's name and info
    if (quizOrQuestion.isType("quiz")) {
      // Moving to the main thread before subscribing lets renderHeader touch views when the
      // response arrives.
      Single<QuizHeaderData> headerSingle = fetchHeader(header)
        .observeOn(AndroidSchedulers.mainThread());

      final class BindHeaderRef extends FunctionReferenceImpl implements Function1 {

        BindHeaderRef(QuizHeaderPresenter presenter) {
          super(1, presenter, QuizHeaderPresenter.class, "bindTo", "bindTo(Lbiz/i20/alridor/ng/engine/component/vote/quizcomponentstate/header/QuizHeaderData;)V", 0);
        }

        @Override
        public Object invoke(Object data) {
          bindTo((QuizHeaderData) data);
          return Unit.INSTANCE;
        }

        public final void bindTo(@NotNull QuizHeaderData data) {
          ((QuizHeaderPresenter) receiver).renderHeader(data);
        }
      }

      BindHeaderRef ref = new BindHeaderRef(this);
      HeaderConsumer consumer = new HeaderConsumer(ref);
      ErrorLogger logger = ErrorLogger.instance;
      // Success goes through BindHeaderRef into renderHeader; a failure goes to Timber through
      // ErrorLogger.
      Disposable subscription = headerSingle
        .subscribe(consumer, (Consumer) (logger != null ? new HeaderConsumer(logger) : logger));
      // The subscription goes to the tracking helper together with the parent view instead of
      // being kept in this presenter.
      TrackingKt.track(subscription, parent);
    }
  }

  private final Single<QuizHeaderData> fetchHeader(QuizHeaderData header) {
    // Requests the quiz by the header entity's id, passes the response through
    // throwErrorsIfExists, unwraps its data, and lets HeaderMapper build new header data from the
    // local header.
    return RxUtilsKt.throwErrorsIfExists(((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).getQuiz(header.getEntity().getId()))
      .map((Function) (DataAccessor.dataProperty != null ? new FunctionAdapter(DataAccessor.dataProperty) : DataAccessor.dataProperty))
      .map(new HeaderMapper<>(header));
  }

  private final void renderHeader(QuizHeaderData header) {
    SplitLayoutBinding binding = this.binding;
    TextView textView = binding.title;
    ViewExtensionsKt.setTextOrGone(textView, header.getTitle());
    SplitLayoutBinding binding1 = this.binding;
    TextView textView1 = binding1.caption;
    // Unlike the plain-text title, the caption is set through the HTML helper.
    ViewExtensionsKt.setHtmlOrGone(textView1, header.getDescription());
    // Related items are appended, so the container is cleared before each render.
    this.binding.relatedContainer.removeAllViews();
    renderRelated(header.getRelated());
    SplitLayoutBinding binding2 = this.binding;
    LinearLayout linearLayout = binding2.leftZone;
    // The left zone is hidden only when the header is blank: no title, no description and no
    // related items.
    ViewExtensionsKt.setVisibleOrGone(linearLayout, !header.isBlankHeader());
  }

  private final void renderRelated(List<EntityWrapper> related) {
    for (EntityWrapper entity : related) {
      // Each related entity is resolved to a list item, inflated against the related container,
      // bound through a CardViewHolder and then appended, so the views follow the order of the
      // related list.
      BaseListItem item = ComponentFactory.INSTANCE.resolveComponent(new ViewComponentObject(entity), null);
      SplitLayoutBinding binding = this.binding;
      Context context = BindingExtensionsKt.getContext(binding);
      SplitLayoutBinding binding1 = this.binding;
      View view = item.inflateView(context, binding1.relatedContainer);
      CardViewHolder cardHolder = new CardViewHolder(view);
      Context context1 = view.getContext();
      item.bindData(context1, cardHolder, null, false);
      SplitLayoutBinding binding2 = this.binding;
      binding2.relatedContainer.addView(view);
    }
  }
}
