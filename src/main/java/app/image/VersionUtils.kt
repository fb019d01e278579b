package app.image

object VersionUtils {

    /**
     * Compares versions written without dots ("1210" for 1.2.10) as numbers; throws
     * NumberFormatException when either is not one.
     */
    @JvmStatic
    fun isNewerVersion(newVersion: String, oldVersion: String): Boolean = newVersion.toLong() > oldVersion.toLong()
}
