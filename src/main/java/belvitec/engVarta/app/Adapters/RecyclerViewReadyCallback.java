/*
 * Callback with one method, signalling that a list layout is ready.
 */
package belvitec.engVarta.app.Adapters;

public interface RecyclerViewReadyCallback {
    void onLayoutReady();
}
