/*
 * Starts the SDK's in-app web page activity for a URL, sending the page options along as intent
 * extras.
 */
package mobi.zendanix.integrate.util;

import android.app.Activity;
import android.content.Intent;

import mobi.zendanix.integrate.game.method.GameMethod;
import mobi.zendanix.judge.ActionResolver;
import mobi.zendanix.judge.JudgeRequest;

public final class WebUtil {
    private WebUtil() {
    }

    /**
     * Opens the page in the SDK's web view, with the same intent FloatMenuDialog launches.
     */
    public static void openUrl(Activity activity, String url, boolean close, String data) {
        // The action is whatever ActionResolver maps DEFAULT_MODE to; setPackage restricts
        // delivery to this app's own components.
        Intent intent = new Intent(ActionResolver.getAction(JudgeRequest.DEFAULT_MODE));
        intent.setPackage(activity.getPackageName());
        intent.putExtra("url", url);
        // data may be null, in which case the extra is stored as null.
        intent.putExtra("data", data);
        intent.putExtra("close", close);
        // The channel label comes from the GameMethod singleton, so that object must already
        // exist.
        intent.putExtra("channel_label", GameMethod.getInstance().getChannelLabel());
        activity.startActivity(intent);
    }
}
