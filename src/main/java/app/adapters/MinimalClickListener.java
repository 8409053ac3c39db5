/*
 * Ties one GridItem to its MinimalVideoAdapter as a ClickCallback; onAccept and onDismiss both
 * call the adapter's openDetail with the adapter's own context, so either outcome opens that
 * item's detail screen.
 */
package app.adapters;

import com.cyratec.cinemaxxhubz.ClickCallback;

import app.model.GridItem;

class MinimalClickListener implements ClickCallback {

        final MinimalVideoAdapter adapter;
        final GridItem item;

        MinimalClickListener(MinimalVideoAdapter adapter, GridItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onAccept() {
            adapter.openDetail(adapter.context, item);
        }

        @Override
        public void onDismiss() {
            adapter.openDetail(adapter.context, item);
        }
    }
