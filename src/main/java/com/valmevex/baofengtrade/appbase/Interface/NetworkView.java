/*
 * Callbacks delivering raw request results and parsed data, keyed by request code.
 */
package com.valmevex.baofengtrade.appbase.Interface;

public interface NetworkView {

    public void onResult(String result, int requestCode, int pagePosition);

    public void onDataLoaded(Object object, int requestCode);

}
