package com.mivorio.dev637672.app751238;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * A custom GridLayoutManager that automatically adjusts the column count based on screen density.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {

    protected WeakReference<RecyclerView> recyclerView = new WeakReference<RecyclerView>(null);
    /**
     * Holds the last value passed to setSpanCount.
     */
    protected int columnCount; // stores the most recently set column count
    /** The count given to the constructor. It is the default that every recompute starts from. */
    protected final int defaultColumnCount;

    public ColumnGridLayoutManager(Context context, int columnCount) {
        super(context, columnCount);
        defaultColumnCount = columnCount;
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);

        // Set to the new active column count
        columnCount = spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);

        recyclerView = new WeakReference<RecyclerView>(view);
        // The width is only known once the view is attached, so the span count is recomputed here
        // from the default count.
        setSpanCount(computeSpanCount(defaultColumnCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);

        recyclerView = new WeakReference<RecyclerView>(null);
    }

    /**
     * Returns the default when no view is attached. When the width is still 0 it also returns the
     * default and recomputes once layout completes.
     */
    protected final int computeSpanCount(int defaultSpanCount) {
        RecyclerView view = recyclerView.get();
        if (view == null) {
            return defaultSpanCount;
        }

        if (view.getWidth() == 0) {
            // The layout of one or more views does not yet exist.
            // Add a listener to recompute the span count when layout completes.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(view));
            return defaultSpanCount;
        }

        final Context context = view.getContext();

        if (DeviceUtils.shouldAutoSizeColumns(context)) {
            final int viewWidth = view.getWidth();

            final int densityDpi = DeviceUtils.getDensityDpi(context);
            // Target column width; for example, 480 / 3 gives 160.
            final int goalColumnWidthDpi = densityDpi / defaultSpanCount;

            int closestColumnCount = defaultSpanCount;
            int minDifference = Integer.MAX_VALUE;
            int prevDifference = Integer.MAX_VALUE;
            // Tries from the default up to default + 8 columns and keeps the count whose column
            // width, viewWidth / i, is closest to the goal. The result is never below the default.
            // With viewWidth 1080 and a goal of 160, the widths are 360, 270, 216, 180, 154 and
            // 135; the difference rises at 135, so 7 is returned.
            for (int i = defaultSpanCount; i < defaultSpanCount + 9; i++) {
                int guessColumnWidth = viewWidth / i;
                int difference = Math.abs(guessColumnWidth - goalColumnWidthDpi);
                if (difference < minDifference) {
                    minDifference = difference;
                    closestColumnCount = i;
                } else if (difference > prevDifference) {
                    // Optimization: Stop looking when we detect a trend that only diverges
                    return closestColumnCount;
                }

                prevDifference = difference;
            }

            return closestColumnCount;
        } else {
            return defaultSpanCount;
        }
    }

    protected final class SpanCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            // Removing itself first means the listener fires only once for each deferral.
            final RecyclerView view = recyclerView;

            // As of SDK level 16, we must use a different API method
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // The count is read again from the weak reference. If the view was detached in the
            // meantime, this sets the default count.
            gridLayoutManager.setSpanCount(computeSpanCount(defaultColumnCount));
        }
    }
}
