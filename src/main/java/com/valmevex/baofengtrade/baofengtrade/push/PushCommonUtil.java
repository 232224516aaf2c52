/*
 * Declares an empty class with no members.
 */
package com.valmevex.baofengtrade.baofengtrade.push;

public class PushCommonUtil {

}
