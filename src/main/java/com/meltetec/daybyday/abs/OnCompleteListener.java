package com.meltetec.daybyday.abs;

/**
 * 完成事件监听器
 */
public interface OnCompleteListener {

    /**
     * 完成
     */
    void onCompleted();
}
