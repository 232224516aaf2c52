/*
 * Holds status, response code and message under upper-case names; only RESPMSG is non-null.
 */
package net.calnero.paytm.nativesdk.paymethods.model.processtransaction

import androidx.annotation.Keep

@Keep
data class TxnInfo(var STATUS: String?, var RESPCODE: String?, var RESPMSG: String) {

}
