/*
 * A loading dialog with a fixed message that the user cannot cancel; close dismisses it only while
 * it is showing.
 */
package mobi.zendanix.integrate.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading view a request shows while it runs.
 */
public class ProgressView extends ProgressDialog {

    public ProgressView(Context context) {
        super(context);
        setMessage("Loading...");
        setCancelable(false);
    }

    public void close() {
        // The guard lets close run twice, or before show, without any effect.
        if (isShowing()) {
            dismiss();
        }
    }
}
