/*
 * Builds a withdrawal amount from a JSON object.
 */
package com.lanmelor

import org.json.JSONObject

// --- Data Models ---

data class WithdrawAmount(val withdrawAmount: Double) {
    companion object {
        /**
         * Null input returns null, while a missing or non-numeric field gives an amount of 0.0.
         */
        fun parse(obj: JSONObject?): WithdrawAmount? {
            if (obj == null) return null
            val amount = obj.optDouble(ObfuscatedStrings.decode(""), 0.0)
            return WithdrawAmount(amount)
        }
    }
}
