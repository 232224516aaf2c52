/*
 * Status, code and message strings plus redirect, retry and bank-retry flags; the flags are
 * Boolean?, so each can be null as well as true or false.
 */
package net.calnero.paytm.nativesdk.paymethods.model.processtransaction

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResultInfo(
    var resultStatus: String?,
    var resultCode: String?,
    var resultMsg: String?,
    var isRedirect: Boolean?,
    var retry: Boolean?,
    var bankRetry: Boolean?
) : Serializable
