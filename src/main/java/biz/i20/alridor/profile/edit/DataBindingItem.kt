/*
 * Base for FastAdapter items whose views use data binding. The holder wraps a binding made from
 * the item view, and every bind goes through onBindViewHolder, which sets the layout's item
 * variable to the item itself.
 */
package biz.i20.alridor.profile.edit

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import biz.alridor.ids.BR
import com.mikepenz.fastadapter.items.AbstractItem

abstract class DataBindingItem<Binding : ViewDataBinding> : AbstractItem<BindingViewHolder<Binding>>() {
    open fun bindItem(binding : Binding,payloads : List<Any>){
        binding.setVariable(BR.item,this)
    }
    override fun bindView(holder : BindingViewHolder<Binding>,payloads : List<Any>) = onBindViewHolder(holder, payloads)

    /**
     * An override that skips this call also skips the base bind and the item variable.
     */
    open fun onBindViewHolder(holder : BindingViewHolder<Binding>,payloads : List<Any>) {
        super.bindView(holder,payloads)
        bindItem(holder.binding, payloads)
    }

    override fun getViewHolder(v : View) = onCreateViewHolder(v)

    fun createHolder(parent : ViewGroup) = getViewHolder(parent)

    fun bindHolder(holder : BindingViewHolder<Binding>, payloads : List<Any>) = bindView(holder, payloads)

    /**
     * Binds the already inflated view and casts the result to the item's Binding type.
     */
    @Suppress("UNCHECKED_CAST")
    open fun onCreateViewHolder(v : View) = BindingViewHolder<Binding>(DataBindingUtil.bind<ViewDataBinding>(v) as Binding)

    // Items name their layout by one of type, layoutRes or layoutId; each reads the next.
    override val type: Int get() = layoutRes
    /**
     * A subclass must override at least one of type, layoutRes and layoutId, because the defaults
     * read one another in a loop.
     */
    override val layoutRes: Int get() = layoutId
    open val layoutId: Int get() = type
}
