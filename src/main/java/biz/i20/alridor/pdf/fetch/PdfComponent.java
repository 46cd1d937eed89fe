/*
 * Shows one document entity as a PDF with a download progress ring and an optional share button in
 * the top bar. proceedDataFlowChain loads the entity chosen by pickEntity through the current
 * PdfFileCache. On the main thread, each progress update drives the ring, and the first emission
 * carrying a file is shown in the PDFView and kept for sharing. The share icon is added disabled
 * in onViewCreated and enabled only once a file arrives. A failure shows a retry message instead.
 */
package biz.i20.alridor.pdf.fetch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.widget.CircularNumberProgressView;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.pdfview.PDFView;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class PdfComponent extends CollectionFlowComponent {
  public static final Companion Companion = new Companion(null);
  /**
   * The file being shown. It stays null until loading succeeds, and onShareClick does nothing
   * while it is null.
   */
  private File pdfFile;

  public PdfComponent(PageViewModel<?, ?> obj, Component parent) {
    super(obj, parent);
    Intrinsics.checkNotNullParameter(obj, "obj");
  }

  /**
   * Runs on the main thread because of observeOn. It stores the file first, so sharing works even
   * if the view is already gone. It then enables the share icon by the tag used in onViewCreated
   * and hands the file to the PDFView.
   */
  private final void onPdfFileObtain(File pdfFile) {
    this.pdfFile = pdfFile;
    TopBarComponent topBar = this.findPresenter().getTopBar();
    if (topBar != null) {
      topBar.setIconEnabled(true, "SHARE_ICON_TAG");
    }

    View view = this.getViewOrNull();
    if (view != null) {
      PDFView web = (PDFView)view.findViewById(ViewIds.web);
      if (web != null) {
        web.fromFile(pdfFile);
        if (web != null) {
          web.show();
        }
      }
    }

  }

  /**
   * Reached through doOnError, so the error still travels on to whoever subscribes to the returned
   * Completable. This only shows the retry message and logs the error.
   */
  private final void onPdfGetError(Throwable e) {
    this.showError(StringIds.try_again_later);
    timber.log.Timber.e(e);
  }

  /**
   * Shares nothing until a file has been obtained.
   */
  private final void onShareClick() {
    ScreenActivity activity = this.getCurrentActivity();
    File file = this.pdfFile;
    if (file != null) {
      AppUtils.INSTANCE.sharePdfFile(activity, file);
    }

  }

  /**
   * Called for every emission, including a cache hit's single one. The ring therefore ends at the
   * last value seen, which is 1 for a cache hit.
   */
  private final void updateProgress(float progress) {
    View view = this.getViewOrNull();
    if (view != null) {
      CircularNumberProgressView pb = (CircularNumberProgressView)view.findViewById(ViewIds.pb);
      if (pb != null) {
        pb.setProgress(progress);
      }
    }

    timber.log.Timber.d("progress = " + progress);
  }

  @Override
  protected Completable proceedDataFlowChain(List<EntityWrapper> entities) {
    Intrinsics.checkNotNullParameter(entities, "entities");
    // PdfFileCache emits the same holder repeatedly while downloading. Each emission updates the
    // ring on the main thread, and firstOrError keeps only the first one with a file, which ends
    // the download subscription there. If the stream completes with no file set, firstOrError
    // fails with NoSuchElementException, which then reaches onPdfGetError.
    Single fileSingle = ((PdfFileCache)PdfFileCache.Companion.getCurrent()).load(this, this.pickEntity(entities))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext(new Consumer<FileProgress>() {
          @Override
          public final void accept(FileProgress fileProgress) {
            updateProgress(fileProgress.getProgress());
          }
        })
        .filter(HasFileFilter.INSTANCE)
        .map(FileExtractor.INSTANCE)
        .firstOrError();

    // Function reference to onPdfFileObtain.
    final class PdfFileObtainRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
      PdfFileObtainRef(PdfComponent component) {
        super(1, component, PdfComponent.class, "onPdfFileObtain", "onPdfFileObtain(Ljava/io/File;)V", 0);
      }

      @Override
      public Object invoke(Object o) {
        invoke((File) o);
        return Unit.INSTANCE;
      }

      public final void invoke(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        ((PdfComponent) receiver).onPdfFileObtain(file);
      }
    }
    // Runs only for the single file that firstOrError yields.
    Single pdfSingle = fileSingle.doOnSuccess(new LambdaConsumer(new PdfFileObtainRef(this)));

    // Function reference to onPdfGetError.
    final class PdfGetErrorRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
      PdfGetErrorRef(PdfComponent component) {
        super(1, component, PdfComponent.class, "onPdfGetError", "onPdfGetError(Ljava/lang/Throwable;)V", 0);
      }

      @Override
      public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
      }

      public final void invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        ((PdfComponent) receiver).onPdfGetError(error);
      }
    }
    // ignoreElement drops the File, so the returned Completable only reports completion or the
    // error, after onPdfGetError has run.
    Completable completable = pdfSingle.doOnError(new LambdaConsumer(new PdfGetErrorRef(this))).ignoreElement();
    Intrinsics.checkNotNullExpressionValue(completable, "DocFetcher.current().get…\n        .ignoreElement()");
    return completable;
  }

  /**
   * Chooses which entity to display and returns null for an empty list. On null, PdfFileCache
   * falls back to the component object's "link" string. Subclasses may override this to pick a
   * different entity.
   */
  protected EntityWrapper pickEntity(List<EntityWrapper> entities) {
    Intrinsics.checkNotNullParameter(entities, "entities");
    return kotlin.collections.CollectionsKt.firstOrNull(entities);
  }

  @Override
  public View createView(Context ctx, ViewGroup parent) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");
    // Inflated without attaching, so the caller is responsible for adding the returned root to
    // parent.
    View root = LayoutInflater.from(ctx).inflate(LayoutIds.component_pdf2, parent, false);
    Intrinsics.checkNotNullExpressionValue(root, "root");
    CircularNumberProgressView pb = (CircularNumberProgressView)root.findViewById(ViewIds.pb);
    Intrinsics.checkNotNullExpressionValue(pb, "root.pb");
    pb.setColor(-16777216);
    return root;
  }

  @Override
  public void onViewCreated(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    super.onViewCreated(v);
    // The share icon is added only when this permission allows it, and it starts disabled.
    // onPdfFileObtain enables it by the same tag, so sharing is not offered before a file exists.
    if (PermissionChecker.INSTANCE.canUseGlobalFunction("canSharePDF")) {
      TopBarComponent topBar = this.findPresenter().getTopBar();
      if (topBar != null) {
        // Function reference to onShareClick.
        final class ShareClickRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
          ShareClickRef(PdfComponent component) {
            super(0, component, PdfComponent.class, "onShareClick", "onShareClick()V", 0);
          }

          @Override
          public Object invoke() {
            invokeShareClick();
            return Unit.INSTANCE;
          }

          public final void invokeShareClick() {
            ((PdfComponent) receiver).onShareClick();
          }
        }
        // SHARE_ICON_TAG links this icon to the setIconEnabled calls below and in onPdfFileObtain.
        topBar.addActionIcon(DrawableIds.ic_share_standart, new ShareClickRef(this), "SHARE_ICON_TAG");
      }

      if (topBar != null) {
        topBar.setIconEnabled(false, "SHARE_ICON_TAG");
      }
    }

  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Wraps a single document in a new component object of type "pdf" whose only component is that
     * document.
     */
    public final ViewComponentObject toComponentObject(EntityWrapper document) {
      Intrinsics.checkNotNullParameter(document, "document");
      ViewComponentObject viewObj = new ViewComponentObject(null, 1, null);
      viewObj.setComponents(kotlin.collections.CollectionsKt.mutableListOf(new EntityWrapper[]{document}));
      viewObj.setType("pdf");
      return viewObj;
    }

  }
}
