/*
 * One entry of the list getPaymentMethods answers; name nullable.
 */
package com.github.kr328.clash.network

data class PaymentMethod(
    val id: Int = 0,
    val name: String? = null,
)
