/*
 * Gives callers several names for two lookups: a binding's context, read from its root view, and a
 * LayoutInflater obtained from a context.
 */
@file:JvmName("BindingExtensionsKt")
package biz.i20.alridor.componentdsl

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding

val ViewDataBinding.context: Context
    get() = root.context

@JvmName("contextOfBinding")
fun ViewDataBinding.getContext(): Context = context

@JvmName("contextOf")
fun getContext(binding: ViewDataBinding): Context = binding.context

fun Context.inflaterFrom(): LayoutInflater {
    return LayoutInflater.from(this)
}

@JvmName("inflaterOf")
fun inflaterFrom(context: Context): LayoutInflater = context.inflaterFrom()

/**
 * Property form of inflaterFrom(); each read calls LayoutInflater.from again.
 */
val Context.inflaterFrom: LayoutInflater
    get() = inflaterFrom()

fun ViewDataBinding.inflater(): LayoutInflater {
    return LayoutInflater.from(root.context)
}
