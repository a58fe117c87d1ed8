/*
 * A RecyclerView whose three constructors only forward to the platform constructors. Its one added
 * behaviour is in onDetachedFromWindow.
 */
package com.mivorio.dev637672.app751238;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Clears the adapter when the view is detached from the window.
 */

public class DetachingRecyclerView extends RecyclerView {

    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null with true removes and recycles the current item views. The view is left
        // with no adapter, so one must be set again if the view is reattached.
        swapAdapter(null, true);
    }

}
