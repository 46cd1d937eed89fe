/*
 * Minimal activity that wraps its base context through the application, as ScreenActivity does,
 * and inflates the test layout with data binding without keeping the binding.
 */
package biz.i20.alridor.ui.activity.screen

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.application.ZalveroApplication

class TestActivity: AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ZalveroApplication.getInstance().wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, LayoutIds.activity_test)
    }
}
