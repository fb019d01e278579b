package app.module.common.util

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {

    /** a / b rounded half up to [scale] decimals, e.g. (12.0, 5.0, 2) gives "2.40". */
    @JvmStatic
    fun formatDecimal(a: Double, b: Double, scale: Int): String =
        BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).toPlainString()
}
