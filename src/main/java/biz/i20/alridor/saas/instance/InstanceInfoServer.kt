/*
 * Holds one instance record as the server sends it, filled by Gson through the SerializedName
 * keys, and each property has a private setter, so other code can read it but not assign it. Every
 * field except id is nullable and stays null when its key is missing.
 * ZalveroInstance.fromServerInfo turns this record into the app's own model, normalizing the
 * domain and deriving the times and place. The nested Location2 type and the outer class both
 * define value equality over all their fields, so lists of them compare element by element.
 */
package biz.i20.alridor.saas.instance

import com.google.gson.annotations.SerializedName

class InstanceInfoServer {
    /**
     * Stays 0 when the key is absent, because Gson leaves the default initializer in place.
     */
    @SerializedName("id")
    var id: Int = 0
        private set

    /**
     * A server host or URL, and ZalveroInstance adds a scheme and the /api/v2/ path when they are
     * missing.
     */
    @SerializedName("domainName")
    var domainName: String? = null
        private set

    @SerializedName("apiKey")
    var apiKey: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    /**
     * The JSON key info is read into description.
     */
    @SerializedName("info")
    var description: String? = null
        private set

    /**
     * The value is passed straight into ZalveroInstance.timeStart/timeEnd without conversion. This
     * class's toString labels these values as seconds.
     */
    @SerializedName("dateStart")
    var dateStart: Long? = null
        private set

    @SerializedName("dateEnd")
    var dateEnd: Long? = null
        private set

    /**
     * Used only when dateStart or dateEnd is null: its first element becomes the start, and with
     * two or more elements its last becomes the end.
     */
    @SerializedName("dates")
    var dates: List<Long>? = null
        private set

    /**
     * ZalveroInstance reads only the first element, preferring its address over its name.
     */
    @SerializedName("location")
    var location: List<Location2>? = null
        private set

    @SerializedName("headerImageUrl")
    var headerImageUrl: String? = null
        private set

    @SerializedName("logoUrl")
    var logoUrl: String? = null
        private set

    @SerializedName("eventCode")
    var eventCode: String? = null
        private set
    /**
     * One place entry whose coordinates have no public getter, so they matter only to equals,
     * hashCode and toString.
     */
    class Location2 {
        @SerializedName("name")
        var name: String? = null
            private set

        @SerializedName("latitude")
        private var latitude: Float? = null

        @SerializedName("longitude")
        private var longitude: Float? = null

        @SerializedName("address")
        var address: String? = null
            private set

        /**
         * Value equality over all four fields, with a null equal only to a null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Location2) return false

            if (name != other.name) return false
            if (latitude != other.latitude) return false
            if (longitude != other.longitude) return false
            if (address != other.address) return false

            return true
        }

        /**
         * Combines the same four fields as equals with the usual 31 multiplier, counting null as
         * 0, so equal locations hash alike.
         */
        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (latitude?.hashCode() ?: 0)
            result = 31 * result + (longitude?.hashCode() ?: 0)
            result = 31 * result + (address?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Location(name=$name, latitude=$latitude, longitude=$longitude, address=$address)"
        }

    }

    /**
     * Compares all twelve properties, and the dates and location lists compare element by element,
     * the latter through Location2.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstanceInfoServer) return false

        if (id != other.id) return false
        if (domainName != other.domainName) return false
        if (apiKey != other.apiKey) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (dateStart != other.dateStart) return false
        if (dateEnd != other.dateEnd) return false
        if (dates != other.dates) return false
        if (location != other.location) return false
        if (headerImageUrl != other.headerImageUrl) return false
        if (logoUrl != other.logoUrl) return false
        if (eventCode != other.eventCode) return false

        return true
    }

    /**
     * Starts from id and folds in the other eleven fields in the same order as equals, counting
     * null as 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (domainName?.hashCode() ?: 0)
        result = 31 * result + (apiKey?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (dateStart?.hashCode() ?: 0)
        result = 31 * result + (dateEnd?.hashCode() ?: 0)
        result = 31 * result + (dates?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (headerImageUrl?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (eventCode?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels differ from the property names: domainName prints as serverUrl, headerImageUrl as
     * image and logoUrl as logo.
     */
    override fun toString(): String {
        return "ZalveroInstanceInfoServer(" +
                "id=$id, " +
                "serverUrl=$domainName, " +
                "apiKey=$apiKey, " +
                "name=$name, " +
                "description=$description, " +
                "serverTimeStartSeconds=$dateStart, " +
                "serverTimeEndSeconds=$dateEnd, " +
                "dates=$dates, " +
                "location=$location, " +
                "image=$headerImageUrl, " +
                "logo=$logoUrl, " +
                "eventCode=$eventCode)"
    }

}
