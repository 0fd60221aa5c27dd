/*
 * RecyclerView that drops its adapter each time it leaves the window. It calls swapAdapter with
 * null and removes and recycles the views it already holds.
 */
package com.mivorio.dev623845.app693758;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
    
    public DetachingRecyclerView(Context context) {
	super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attributeSet) {
	super(context, attributeSet);
    }

    public DetachingRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
	super(context, attributeSet, defStyle);
    }
    
    @Override
    protected void onDetachedFromWindow() {
	super.onDetachedFromWindow();
	swapAdapter(null, true);
    }
}
