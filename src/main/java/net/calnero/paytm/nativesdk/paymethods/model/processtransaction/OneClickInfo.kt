/*
 * Pairs a nullable one-click token with a card alias, both mutable.
 */
package net.calnero.paytm.nativesdk.paymethods.model.processtransaction

import java.io.Serializable

data class OneClickInfo(var oneClickToken: String?, var cardAlias: String?) : Serializable
