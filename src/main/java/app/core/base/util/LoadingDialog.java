/*
 * A dialog that shows the view_loading layout in the given theme and that the back key cannot
 * dismiss.
 */
package app.core.base.util;

import android.app.Dialog;
import android.content.Context;

import com.nnjj.ttyz.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.view_loading);
        setCancelable(false);
    }
}
