/*
 * Inherits all fields and the final parse from ShopInfoParser, adding nothing.
 */
package com.meltetec.daybyday.api.response;

public final class ShopDetailParser extends ShopInfoParser {
}
