/*
 * Receives clicks for ZQWebFragment's views and keeps a reference to the fragment it was built
 * for.
 */
package com.zq.education.fragment;

import android.view.View;

class ZQWebFragmentClickListener implements android.view.View.OnClickListener {
    ZQWebFragmentClickListener(ZQWebFragment fragment) {
        zqWebFragment = fragment;
    }

    public void onClick(View view) {
        view.getId();
    }

    final ZQWebFragment zqWebFragment;
}
