// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import java.math.BigDecimal
import java.math.RoundingMode

/** Formats a cash amount in yuan: at most two decimals, no trailing zeros. */
object CashFormatter {
    fun format(amount: Float): String =
        BigDecimal(amount.toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
