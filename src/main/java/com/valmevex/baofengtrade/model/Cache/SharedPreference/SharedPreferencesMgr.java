/*
 * Declares an empty class with no fields or methods.
 */
package com.valmevex.baofengtrade.model.Cache.SharedPreference;

public class SharedPreferencesMgr {
}
