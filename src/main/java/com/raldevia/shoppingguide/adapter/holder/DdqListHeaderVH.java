/*
 * A bare list header holder that keeps the given row view and binds nothing.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DdqListHeaderVH extends RecyclerView.ViewHolder {

    protected DdqListHeaderVH(View itemView) {
        super(itemView);
    }
}
