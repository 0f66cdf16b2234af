/*
 * Consumes every long click on the view it is attached to by returning true, so no further
 * long-press handling runs for that view.
 */
package com.zq.education.fragment;

import android.view.View;

class ZQWebLongClickListener implements android.view.View.OnLongClickListener {
    ZQWebLongClickListener(ZQWebFragment fragment) {
        zqWebFragment = fragment;
    }

    public boolean onLongClick(View view) {
        return true;
    }

    final ZQWebFragment zqWebFragment;
}
