/*
 * Tells a finished load whether it was a refresh or a load-more.
 */
package com.meltetec.daybyday.abs;

/**
 * 加载信息模式
 */
public enum LoadMode {
	onRefresh, onLoadMore, 
}
