/*
 * An empty Serializable type with no fields or methods of its own.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

import java.io.Serializable;

public class SqlEntity implements Serializable{

}
