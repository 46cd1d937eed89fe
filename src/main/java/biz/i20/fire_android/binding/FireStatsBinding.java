/*
 * Base holder for a stats layout with two public text fields, fires and users.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FireStatsBinding extends ViewDataBinding {

    public final TextView fires;
    public final TextView users;

    /**
     * The middle textView1 argument goes into no field; fires comes from firesCount and users from
     * usersCount.
     */
    protected FireStatsBinding(Object bindingComponent, View root, int localFieldCount
            , TextView firesCount
            , TextView textView1
            , TextView usersCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fires = firesCount;
        this.users = usersCount;
    }

}
