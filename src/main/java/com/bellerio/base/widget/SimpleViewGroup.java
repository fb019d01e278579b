/*
 * A FrameLayout subclass with no behaviour of its own; both constructors pass their arguments
 * straight to FrameLayout.
 */
package com.bellerio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain container: its children are laid over one another, each at its own size.
 */
public class SimpleViewGroup extends FrameLayout {

    public SimpleViewGroup(Context context) {
        super(context);
    }

    public SimpleViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
