/*
 * Holds a row's child views so recycled rows skip lookups by id.
 */
package com.widget.controls;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView label;
    
}
