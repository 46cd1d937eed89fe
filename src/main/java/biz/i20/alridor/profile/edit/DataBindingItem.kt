package biz.i20.alridor.profile.edit

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import biz.alridor.ids.BR
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * Binds each list item to its layout through the data-binding variable item. Subclasses that
 * override bindItem should call super to keep that binding.
 */
abstract class DataBindingItem<Binding : ViewDataBinding> : AbstractItem<BindingViewHolder<Binding>>() {
    open fun bindItem(binding : Binding,payloads : List<Any>){
        binding.setVariable(BR.item,this)
    }
    override fun bindView(holder : BindingViewHolder<Binding>,payloads : List<Any>) {
        super.bindView(holder,payloads)
        // The base binding runs first, and the item is bound after it.
        bindItem(holder.binding, payloads)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getViewHolder(v : View) = BindingViewHolder<Binding>(DataBindingUtil.bind<ViewDataBinding>(v) as Binding)
    override val layoutRes: Int get() = type
}
