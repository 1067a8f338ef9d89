package com.meltetec.daybyday.abs;

/**
 * 列表扩展提供器
 */
public interface ListExtras {
}
