/*
 * A title with a selection flag. The title is fixed by the constructor, while selected can be
 * flipped later through setSelected.
 */
package belvitec.engVarta.app.pojo;

public class professionModel {

    private String title;
    private boolean selected;

    public professionModel(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
