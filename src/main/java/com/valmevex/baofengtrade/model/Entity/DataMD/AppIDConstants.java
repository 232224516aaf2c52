/*
 * Declares an empty interface with no constants or methods.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

public interface AppIDConstants {
}
