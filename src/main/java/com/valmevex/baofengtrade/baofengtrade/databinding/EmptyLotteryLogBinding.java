/*
 * Declares an empty type implementing ViewBinding, with no views or members.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("ALL")
public final class EmptyLotteryLogBinding implements ViewBinding {

}
