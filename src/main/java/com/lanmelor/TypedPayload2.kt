/*
 * Carries a UserRandomData payload in an item whose type defaults to 11.
 */
package com.lanmelor

data class TypedPayload2(override val type: Int = 11, val payload: UserRandomData) : BaseItem2()
