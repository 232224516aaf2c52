/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

public class QuickPayAdapter {}
