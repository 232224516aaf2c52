/*
 * Single-method hook for running a component's initialisation step.
 */
package com.valmevex.baofengtrade.appbase.Interface;

public interface ModelInit {
    void init();
}
