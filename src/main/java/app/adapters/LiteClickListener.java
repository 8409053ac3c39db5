/*
 * Ties one GridItem to its LiteVideoAdapter so that either ClickCallback method calls the
 * adapter's openDetail with the adapter's own context.
 */
package app.adapters;

import com.cyratec.cinemaxxhubz.ClickCallback;

import app.model.GridItem;

class LiteClickListener implements ClickCallback {

    final LiteVideoAdapter adapter;
    final GridItem item;

    LiteClickListener(LiteVideoAdapter adapter, GridItem item) {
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
