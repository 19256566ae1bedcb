package com.baidu.adp.widget.ListView;

import android.view.View;

import com.baidu.adp.BdUniqueId;

/**
 * Holds the row view that a TypeAdapter made, and the type of that adapter, so that the list can
 * hand the row back to the same adapter when it reuses it.
 */
public class ListViewHolder {
    public static class ViewHolder {
        private final View view;
        /**
         * Set only by TypeAdapter.getView; a holder whose type differs from the adapter's is not
         * reused.
         */
        BdUniqueId type;

        public ViewHolder(View view) {
            this.view = view;
        }

        public View getView() {
            return this.view;
        }
    }
}
