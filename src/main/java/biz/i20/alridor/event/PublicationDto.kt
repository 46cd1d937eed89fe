/*
 * Builds the request body for a news publication from NewsWorkshopVm.
 */
package biz.i20.alridor.event

import biz.i20.alridor.componentdsl.appContext
import biz.i20.alridor.attach.Attach
import biz.i20.alridor.news.attach.NewsWorkshopVm
import biz.lorronia.database.article.Article.ArticleStatus
import com.google.gson.annotations.SerializedName

class PublicationDto(
    @SerializedName("name")
    private val name: String,

    @SerializedName("info")
    private val body: String,

    @SerializedName("format")
    private val format: String,

    @SerializedName("publicationDate")
    private val publicationDateSeconds: Long?,

    @SerializedName("publicationStatus")
    private val status: String?,

    @SerializedName("image")
    private val image: Attach?,

    @SerializedName("imagePreview")
    private val imagePreview: Attach?,
) {
    /**
     * With publishNow, the date is null and the view model's status is used. Otherwise the view
     * model's date time is sent with IDLE_FOR_PUBLISH.
     */
    constructor(vm: NewsWorkshopVm): this(
        name = vm.title,
        body = vm.message,
        format = vm.format.machineName,
        publicationDateSeconds = if (vm.publishNow) null else vm.publishDateTime,
        status = (if (vm.publishNow) vm.status else ArticleStatus.IDLE_FOR_PUBLISH).machineName,
        image = vm.attachPhoto?.let {
            // An image is built from its URI with the application context only when the view model
            // holds one; otherwise the field stays null.
            Attach.FACTORY.fromUri(appContext, it)
        },
        imagePreview = vm.attachPreview?.let {
            Attach.FACTORY.fromUri(appContext, it)
        }
    )
}
