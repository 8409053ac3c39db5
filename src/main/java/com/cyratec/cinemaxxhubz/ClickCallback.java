package com.cyratec.cinemaxxhubz;

/**
 * The two outcomes of an interstitial shown before a screen opens.
 */
public interface ClickCallback {
    void onAccept();

    void onDismiss();
}
