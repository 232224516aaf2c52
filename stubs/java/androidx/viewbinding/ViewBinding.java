// Stand-in for androidx.viewbinding:viewbinding (ViewBinding), which no registry here serves.
// getRoot() has a default body because 112 binding classes of the app declare none and nothing
// calls it on them; the bindings that are used declare their own.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    default View getRoot() {
        return null;
    }
}
