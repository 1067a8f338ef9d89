/*
 * Click listener that kills the current process; UpdateCheckHandler attaches it when a forced
 * update lacks storage space.
 */
package com.meltetec.daybyday.download;

import android.os.Process;
import android.view.View;

final class KillProcessListener implements View.OnClickListener {
    final UpdateCheckHandler outer;

    KillProcessListener(UpdateCheckHandler parent) {
        this.outer = parent;
    }

    @Override
    public final void onClick(View v) {
        Process.killProcess(Process.myPid());
    }
}
