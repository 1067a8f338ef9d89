package com.meltetec.daybyday.store;

import com.meltetec.daybyday.lib.store.ADBProvider;

/**
 * Database provider.
 */
public class DBProvider extends ADBProvider {
}
