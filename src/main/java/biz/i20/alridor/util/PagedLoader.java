/*
 * Loads a list in pages and publishes each page result through a BehaviorSubject, so a late
 * subscriber still receives the latest page. Subclasses supply fetchPage. loadPage calls it, wraps
 * the response in a Result, pushes that Result to the subject and appends successful items. The
 * constructor requests the first page, so fetchPage runs before subclass field initialisers and
 * must not depend on them.
 */
package biz.i20.alridor.util;

import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.result.Result;
import biz.i20.alridor.component.Component;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public abstract class PagedLoader<Model>{

    /**
     * Holds every item from successful pages in arrival order. Its size is the offset passed to
     * the next fetchPage.
     */
    private final ArrayList<Model> items;

    private final BehaviorSubject<Result<ListResponse<Model>>> pageSubject;

    @NotNull
    public abstract io.reactivex.Single<ListResponse<Model>> fetchPage(int pageSize, int currentPage);

    private int currentPage;

    private final int pageSize;

    public PagedLoader(@NotNull Component component, int pageSize){
        this.pageSize = pageSize;

        BehaviorSubject<Result<ListResponse<Model>>> create = BehaviorSubject.create();
        pageSubject = create;
        this.items = new ArrayList<>();
        // currentPage starts at -1, so the constructor always takes the loadPage branch.
        this.currentPage = -1;
        if(this.currentPage < 0){
            loadPage();
        }else{
            pageSubject.onNext(new Result<>(new ListResponse<>(this.items, this.currentPage)));
        }
    }

    /**
     * When mask has the 2 bit set, the pageSize argument is ignored and 10 is used instead.
     */
    public /* synthetic */ PagedLoader(Component component, int pageSize, int mask, DefaultConstructorMarker marker) {
        this(component, (mask & 2) != 0 ? 10 : pageSize);
    }

    private final void loadPage(){
        fetchPage(pageSize, items.size())
                .map(new Function<ListResponse<Model>, Result<ListResponse<Model>>>() {
                    @Override
                    public Result<ListResponse<Model>> apply(@NotNull ListResponse<Model> modelListResponse) {

                        Result<ListResponse<Model>> res;

                        // A response carrying an error becomes a failed Result holding a
                        // RuntimeException with that error's message, plus the response itself. In
                        // that case currentPage keeps its old value.
                        if(modelListResponse.getError() == null){
                            currentPage = modelListResponse.getCount();
                            res = new Result<>(modelListResponse);
                        }else{
                            res = new Result<>(new RuntimeException(modelListResponse.getError().getMessage()),
                                    modelListResponse);
                        }

                        return res;
                    }
                })
                .subscribe(new Consumer<Result<ListResponse<Model>>>() {
                    @Override
                    public void accept(Result<ListResponse<Model>> model) {
                        // Failed Results are published too, but only successes add items. Errors
                        // raised by the Single itself go to ErrorConsumer instead and never reach
                        // subscribers.
                        pageSubject.onNext(model);

                        if(model.isSuccess()){
                            items.addAll(model.getValue().getItems());
                        }
                    }
                }, ErrorConsumer.instance);
    }

    @NotNull
    public final Observable<Result<ListResponse<Model>>> observeData(){
        // hide() lets callers subscribe without being able to push values into the subject.
        Observable<Result<ListResponse<Model>>> hide = pageSubject.hide();

        return hide;
    }
}
