package com.meltetec.daybyday.lib.protocol;

/**
 * Enablable<br>
 * 
 * 
 */
public interface Enablable {

    /**
     * isEnabled<br>
     * 
     * @return boolean
     */
    boolean isEnabled();
}
