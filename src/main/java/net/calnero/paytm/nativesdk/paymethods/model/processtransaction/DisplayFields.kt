/*
 * Mutable display values, all nullable strings, including amount and status interval and timeout;
 * Serializable, and @Keep stops shrinkers from removing or renaming it.
 */
package net.calnero.paytm.nativesdk.paymethods.model.processtransaction

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DisplayFields(
    var amount: String?,
    var descriptionText: String?,
    var headerText: String?,
    var orderId: String?,
    var bankName: String?,
    var statusInterval: String?,
    var statusTimeout: String?,
    var bankLogo: String?
) : Serializable
