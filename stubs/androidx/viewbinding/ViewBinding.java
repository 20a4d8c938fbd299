// Stand-in: androidx.viewbinding is not served by any registry; this is its one interface.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
