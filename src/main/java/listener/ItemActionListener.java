/*
 * Hands the index given with the ad request back to the caller; the player passes 12.
 */
package listener;

/**
 * Gets control back when an interstitial shown for it closes or fails, or at once when no ad is
 * ready.
 */
public interface ItemActionListener {

    void onInterstitialFinished(int index);
}
