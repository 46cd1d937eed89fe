package biz.i20.alridor.util.branch

import com.google.gson.annotations.SerializedName

/**
 * Contains data extracted from a Branch link.
 */
class BranchData {

    /**
     * Deep link path.
     */
    @SerializedName("\$deeplink_path")
    private var deeplinkPath: String? = null

    //Not used
    @SerializedName("~creation_source")
    private var creationSource: Int? = null

    //Not used
    @SerializedName("+referrer")
    private var referrer: String? = null

    //not used
    @SerializedName("+click_timestamp")
    private var clickTimestamp: Long? = null

    //not used
    @SerializedName("\$desktop_deeplink_path")
    private var desktopDeeplinkPath: String? = null

    //not used
    @SerializedName("qr_prefix")
    private var qrPrefix: String? = null

    //not used
    @SerializedName("+match_guaranteed")
    private var matchGuaranteed: Boolean? = null

    /**
     * The name of the application link was meant for.
     */
    @SerializedName("application")
    var application: String? = null

    //not used
    @SerializedName("~marketing")
    private var marketing: Boolean? = null

    /**
     * If a Branch link has been clicked.
     */
    @SerializedName("+clicked_branch_link")
    var isClickedBranchLink: Boolean = false

    //not used
    @SerializedName("\$one_time_use")
    private var oneTimeUse: Boolean? = null

    //not used
    @SerializedName("~id")
    private var linkId: String? = null

    /**
     * If this is the first session the corresponding user account is using.
     */
    @SerializedName("+is_first_session")
    private var firstSession: Boolean = false

    //not used
    @SerializedName("~referring_link")
    private var referringLink: String? = null

    //not used
    @SerializedName("\$always_deeplink")
    private var alwaysDeeplink: Boolean? = null


}
