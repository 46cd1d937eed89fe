/*
 * Base binding for a list screen with a profile header, a recycler view and a progress bar; the
 * access section adapter is supplied through the abstract setAdapter.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithProgressBinding extends ViewDataBinding {

    /**
     * The header is a nested binding rather than a plain view, so its own setters drive the
     * header's title, subtitle and expanded state.
     */
    public final ProfileInfoBinding header;

    public final RecyclerView list;

    public final ProgressBar progress;


    protected biz.i20.alridor.access.section.BaseAccessSection adapter;

    protected ListWithProgressBinding(Object bindingComponent, View root, int localFieldCount,
                                      ProfileInfoBinding header,
                                      RecyclerView list,
                                      ProgressBar progress) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.list = list;
        this.progress = progress;
    }

    public abstract void setAdapter(biz.i20.alridor.access.section.BaseAccessSection adapter);

}
