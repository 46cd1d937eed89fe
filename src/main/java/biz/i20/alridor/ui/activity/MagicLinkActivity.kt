/*
 * Entry point for a link Uri. It parses the intent's data into MagicLinkData, forwards valid data
 * to LaunchScreenActivity in an intent extra, and shows a short toast when the data is invalid.
 */
package biz.i20.alridor.ui.activity

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import biz.alridor.ids.StringIds
import biz.i20.alridor.application.ZalveroApplication

class MagicLinkActivity: AppCompatActivity(){

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ZalveroApplication.getInstance().wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val linkData = MagicLinkData.Companion(null).fromUri(intent.data)
        // Null means the Uri could not be parsed. Either way, this activity finishes right after.
        if(linkData == null){
            Toast.makeText(this, StringIds.magic_link_is_invalid, Toast.LENGTH_SHORT).show()
        }else{
            startActivity(LaunchScreenActivity.createMagicLinkIntent(this, linkData))
        }
        finish()
    }
}
