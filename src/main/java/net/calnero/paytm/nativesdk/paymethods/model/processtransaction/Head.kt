/*
 * Header values, all nullable mutable strings, including the transaction token; @Keep preserves it
 * through shrinking.
 */
package net.calnero.paytm.nativesdk.paymethods.model.processtransaction

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Head(
    var version: String?,
    var requestTimestamp: String?,
    var channelId: String?,
    var txnToken: String?
) : Serializable
