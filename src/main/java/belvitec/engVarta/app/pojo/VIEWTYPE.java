/*
 * Enumerates three layout kinds: recycler, pager and game UI.
 */
package belvitec.engVarta.app.pojo;

public enum VIEWTYPE {
    RECYCLER_LAYOUT,
    PAGER_LAYOUT,
    GAME_UI,
}
