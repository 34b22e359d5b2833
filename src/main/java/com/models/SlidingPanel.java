package com.models;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The cart panel that slides over a product list; a LinearLayout usable from XML.
 */
public class SlidingPanel extends LinearLayout {
    public SlidingPanel(Context context) {
        super(context);
    }
    /**
     * Layout inflation calls this two-argument constructor when the panel is declared in XML.
     */
    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
