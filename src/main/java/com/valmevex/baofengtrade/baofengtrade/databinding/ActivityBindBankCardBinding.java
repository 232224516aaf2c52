/*
 * Declares a final class implementing ViewBinding, with no members of its own.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityBindBankCardBinding implements ViewBinding {

}
