package biz.i20.alridor.util

import android.content.Context
import app.data.permission.Permission
import biz.alridor.ids.R

/**
 * The label of an access operation as the pickers show it.
 */
object OperatorFormatter {

    /**
     * The when has no else, so each Permission value must have its label here or the code does not
     * compile.
     */
    fun format(operator: Permission, ctx: Context): String = ctx.getString(
        when (operator) {
            Permission.VIEW -> R.string.operator_view
            Permission.READ -> R.string.operator_read
            Permission.WRITE -> R.string.operator_write
            Permission.MODERATE -> R.string.operator_moderate
            Permission.EDIT -> R.string.operator_edit
            Permission.HIDE -> R.string.operator_hide
        }
    )
}
