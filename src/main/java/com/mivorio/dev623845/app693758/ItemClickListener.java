/*
 * Callback through which a list reports the adapter position of the tapped row.
 */
package com.mivorio.dev623845.app693758;

public interface ItemClickListener {
    void onItemClick(int position);
}
