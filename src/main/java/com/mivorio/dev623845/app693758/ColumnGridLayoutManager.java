/*
 * Grid layout manager that can raise its span count so each column's width comes close to a
 * reference column width, but only when DisplayUtils.shouldFitColumns allows it. On attach it
 * keeps a weak reference to the RecyclerView and sets the span count from computeSpanCount. If the
 * view has no width yet, a one-shot global layout listener repeats the calculation after layout.
 * Detach clears the reference, so later calculations fall back to the base count.
 */
package com.mivorio.dev623845.app693758;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * Reset to an empty reference on detach, so computeSpanCount returns the base count whenever
     * no view is attached.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);
    /**
     * Mirrors the last value passed through setSpanCount.
     */
    protected int spanCount;
    private final int baseSpanCount;
    
    public ColumnGridLayoutManager(Context context, int spanCount) {
	super(context, spanCount);
	this.baseSpanCount = spanCount;
    }

    protected final int computeSpanCount(int baseSpanCount) {
	RecyclerView recyclerView = recyclerViewRef.get();
	if (recyclerView == null) {
	    return baseSpanCount;
	}
	
	int bestSpanCount;
	int bestDiff;
	// A zero width means the view has not been laid out yet. Each such call adds its own listener,
	// and each listener removes itself when it fires.
	if (recyclerView.getWidth() == 0) {
	    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
	    return baseSpanCount;
	}
	
	Context context = recyclerView.getContext();
	if (DisplayUtils.shouldFitColumns(context)) {
	    int width = recyclerView.getWidth();
	    bestDiff = Integer.MAX_VALUE;
	    // Example: reference width 1080 and base 3 give a target of 360. At width 1600, span 3
	    // gives a diff of 173 and span 4 gives 40. Span 5 also gives 40, which is not better, so
	    // the search goes on. Span 6 gives 94, which is worse than 40, so 4 is returned.
	    int targetWidth = DisplayUtils.getReferenceWidth(context)/baseSpanCount;
	    int previousDiff = Integer.MAX_VALUE;
	    bestSpanCount = baseSpanCount;
	    int offset = 0;
	    // Try up to nine larger span counts and keep the one whose column width is closest to the target;
	    // stop early once the difference starts growing again.
	    while (offset < 9) {
		int candidate = offset + baseSpanCount;
		int diff = Math.abs((width/candidate) - targetWidth);
		if (diff < bestDiff) {
		    bestSpanCount = candidate;
		    bestDiff = diff;
		} else if (diff > previousDiff) {
		    return bestSpanCount;
		}
		offset++;
		previousDiff = diff;
	    }
	    return bestSpanCount;
	} else {
	    return baseSpanCount;
	}
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
	super.onAttachedToWindow(recyclerView);
	this.recyclerViewRef = new WeakReference<>(recyclerView);
	// Each fit starts from the count given at construction, so a reattach gives the same result.
	setSpanCount(computeSpanCount(baseSpanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
	super.onDetachedFromWindow(recyclerView, recycler);
	this.recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
	super.setSpanCount(spanCount);
	this.spanCount= spanCount;
    }
    
    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
	private RecyclerView recyclerView;
	
	public SpanCountUpdater(RecyclerView recyclerView) {
	    this.recyclerView = recyclerView;
	}
	
	@Override
	public final void onGlobalLayout() {
	    // removeOnGlobalLayoutListener only exists from Jelly Bean on, so older releases use the
	    // older name. Removing the listener first makes it fire just once.
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
		recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	    } else {
		recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	    }
	    ((GridLayoutManager)this.recyclerView.getLayoutManager()).setSpanCount(computeSpanCount(baseSpanCount));
	}
    }
}
