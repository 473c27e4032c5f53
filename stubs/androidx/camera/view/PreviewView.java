/* Stand-in for androidx.camera:camera-view's PreviewView (not served by any registry reachable here): the
 * camera preview area; it keeps the scale type and implementation mode the app sets and shows no camera. */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    private ScaleType scaleType = ScaleType.FILL_CENTER;
    private ImplementationMode implementationMode = ImplementationMode.COMPATIBLE;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setImplementationMode(ImplementationMode implementationMode) {
        this.implementationMode = implementationMode;
    }

    public enum ScaleType {
        FILL_CENTER
    }

    public enum ImplementationMode {
        COMPATIBLE
    }
}
