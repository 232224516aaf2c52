/*
 * Has no fields or behavior; the private constructor stops any outside code from creating an
 * instance.
 */
package com.valmevex.baofengtrade.model.Cache.DataBase;

public class LiteOrmManage {

	private LiteOrmManage() {
		
	}
}
