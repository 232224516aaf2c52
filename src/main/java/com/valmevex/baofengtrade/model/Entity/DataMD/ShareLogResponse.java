/*
 * Reply to a share log call, adding no fields of its own to ResponseEntity.
 */
package com.valmevex.baofengtrade.model.Entity.DataMD;

public class ShareLogResponse extends ResponseEntity {

}
