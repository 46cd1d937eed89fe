/*
 * Abstract data-binding base for a list item built around an AccessCheckComponent: it exposes a
 * border view, an icon, a scan button, a RecyclerView and a title as public fields, and declares
 * setModel for subclasses, with the protected model field open to them.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.ng.engine.component.access.AccessCheckComponent;

import com.google.android.material.button.MaterialButton;

public abstract class ListItemBinding extends ViewDataBinding {

    protected AccessCheckComponent model;
    public final View border;
    public final ImageView icon;
    public final MaterialButton btnScan;
    public final RecyclerView list;
    public final TextView title;

    /**
     * The container argument is stored as border and the button as btnScan.
     */
    protected ListItemBinding(Object component, View view, int fieldCount, View container , ImageView icon , MaterialButton button, RecyclerView list, TextView title) {
        super(component, view, fieldCount);
        this.border = container;
        this.icon = icon;
        this.btnScan = button;
        this.list = list;
        this.title = title;
    }

    public abstract void setModel(AccessCheckComponent object);

}
