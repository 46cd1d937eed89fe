/*
 * Gson model for one theme entry, read from its name key.
 */
package biz.i20.alridor.a0.c.b.question

import com.google.gson.annotations.SerializedName

data class QuestionTheme(@SerializedName("name") val name: String?)
