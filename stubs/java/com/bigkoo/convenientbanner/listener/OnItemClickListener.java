/*
 * Stand-in for the carousel library (com.bigkoo.convenientbanner), which no registry serves here:
 * the listener for a click on a list item at position.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
