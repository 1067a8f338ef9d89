/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.meltetec.daybyday.download;

public interface UpdateStateListener {
}
