// Stand-in for androidx.viewbinding (the AAR is not served here): the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
