package biz.i20.alridor.guide

/**
 * Rehber türünü ifade eder.
 */
enum class GuideType(private val slidePrefix: String) {
    /**
     * Prefix for slide resource names of this guide; each constant carries its own prefix.
     */
    ZALVERO("guide"),

    /**
     * Fire rehberini ifade eder.
     */
    FIRE("fireguide"),

    /**
     * Soru rehberini ifade eder.
     */
    QUESTION("questionguide");
    fun getSlidePrefix(): String = slidePrefix
}
