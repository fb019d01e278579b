package app.image

object VersionUtils {

    /**
     * Compares dotted versions ("1.2.10") part by part as numbers, a missing part counting as 0;
     * throws NumberFormatException when a part is not a number.
     */
    @JvmStatic
    fun isNewerVersion(newVersion: String, oldVersion: String): Boolean {
        val new = newVersion.split(".").map { it.toLong() }
        val old = oldVersion.split(".").map { it.toLong() }
        for (i in 0 until maxOf(new.size, old.size)) {
            val part = new.getOrElse(i) { 0L }
            val oldPart = old.getOrElse(i) { 0L }
            if (part != oldPart) return part > oldPart
        }
        return false
    }
}
