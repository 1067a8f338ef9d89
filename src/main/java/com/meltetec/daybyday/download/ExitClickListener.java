/*
 * Click listener that ends the app at once by killing the current process, whatever view was
 * clicked.
 */
package com.meltetec.daybyday.download;

import android.os.Process;
import android.view.View;

/**
 * 退出应用，杀死进程
 */
final class ExitClickListener implements View.OnClickListener {

    final UpdateManager outer;
    ExitClickListener(UpdateManager parent) {
        this.outer = parent;
    }

    @Override
    public final void onClick(View v) {
        Process.killProcess(Process.myPid());
    }
}
