/*
 * A ViewPager with only the XML inflation constructor, so it can be named in a layout but cannot
 * be built with just a Context.
 */
package com.mivorio.dev623845.app693758;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attributeSet) {
	super(context, attributeSet);
    }
}
