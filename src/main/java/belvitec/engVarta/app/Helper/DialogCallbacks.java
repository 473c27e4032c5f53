/*
 * Callback that receives the title of the tapped button.
 */
package belvitec.engVarta.app.Helper;

public interface DialogCallbacks {
    void tappedButtonWithTitle(String title);
}
