/*
 * Mutable data class of four nullable request-body strings; @Keep stops code shrinking from
 * removing or renaming it.
 */
package net.calnero.paytm.nativesdk.paymethods.model.processtransaction

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Body(
    var requestType: String?,
    var mid: String?,
    var orderId: String?,
    var paymentMode: String?
) : Serializable
