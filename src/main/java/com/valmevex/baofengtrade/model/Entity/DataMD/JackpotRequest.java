package com.valmevex.baofengtrade.model.Entity.DataMD;

/**
 * Describe: 奖池
 */
public class JackpotRequest extends BaseRequest {

}
