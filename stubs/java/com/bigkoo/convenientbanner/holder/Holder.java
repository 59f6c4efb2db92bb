/*
 * Stand-in for the carousel library's page holder (com.bigkoo.convenientbanner), which no registry
 * serves here: the name and the two members its six implementers use.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    /** Creates the page's view. */
    View createView(Context context);

    /** Shows the item at position of the banner's list in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
