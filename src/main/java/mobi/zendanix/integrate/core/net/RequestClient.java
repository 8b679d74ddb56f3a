/*
 * A ProgressView built from a Context; it adds nothing of its own.
 */
package mobi.zendanix.integrate.core.net;

import android.content.Context;

import mobi.zendanix.integrate.ui.widget.ProgressView;

/**
 * The loading view of the SDK's requests.
 */
public class RequestClient extends ProgressView {

    public RequestClient(Context context) {
        super(context);
    }
}
