/*
 * Robolectric tests that walk through the permission flow. An ExplainPermissionDialog is shown,
 * accepting it starts RequestPermissionActivity, which asks for GameMethod's init permissions, and
 * then the reject dialog or the app settings page decides what the PermissionListener hears. The
 * ysdk and agreement modes are static on PermissionsManager, so setUp switches both off and each
 * test switches on only what it needs. Views are found by walking a dialog's decor view for a type
 * and a text, and every listener call is appended to events for comparison.
 */
package mobi.zendanix.integrate.activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.BelrevexApplication;
import com.belrevex.open.fastaccess.channel.InitCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendanix.integrate.game.method.GameMethod;

/** The permission flow, from the explain dialog to the listener's results. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    private static final String[] PERMISSIONS = GameMethod.INIT_PERMISSIONS;
    /**
     * One denial for each of the two init permissions the tests expect; -1 is
     * PackageManager.PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
     */
    private static final int[] DENIED = {-1, -1};
    private final List<String> events = new ArrayList<>();
    private Activity game;

    @Before
    public void setUp() {
        // Both modes are static, so they are reset here, or a previous test's setting would carry
        // over.
        PermissionsManager.setYsdkMode(false);
        PermissionsManager.setAgreementMode(false);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The first view under root that is of the type and, for a TextView, shows the text. */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // The text check casts to TextView, so a text may only be given with TextView types, and a
        // null text matches the first view of the type; the search is depth-first in child order,
        // so the first match in layout order wins.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Dialog dialog, Class<? extends View> type, String text) {
        // If no view matches, the call throws NullPointerException and the test fails at the
        // click.
        find(dialog.getWindow().getDecorView(), type, text).performClick();
    }

    private void listen() {
        // The listener is static on PermissionsManager, so each call replaces it; it is set before
        // the dialog shows.
        PermissionsManager.setPermissionListener(new PermissionListener() {
            public void onPermissionsResult(int[] grantResults) {
                events.add("result" + Arrays.toString(grantResults));
            }

            public void onDialogDismissed() {
                events.add("dismissed");
            }

            public void onPermissionDenied() {
                events.add("denied");
            }
        });
        new ExplainPermissionDialog(game, PERMISSIONS).show();
    }

    /** Accepts the explain dialog and answers the system request with the given results. */
    private RequestPermissionActivity request(boolean byClose, int[] results) {
        Dialog explain = ShadowDialog.getLatestDialog();
        if (byClose) {
            // byClose clicks the first ImageView, which the tests treat as the close icon;
            // otherwise they click the accept text button.
            click(explain, ImageView.class, null);
        } else {
            click(explain, TextView.class, "朕知道了");
        }
        // Either way, the explain dialog must be dismissed and the request activity started.
        assertFalse(explain.isShowing());
        Intent next = shadowOf(game).getNextStartedActivity();
        // The request activity is built from the exact intent the game started, so its extras
        // carry over.
        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, next).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Request code 9101 is used both for the permission request and for the return from
        // settings, as the settings test checks.
        assertEquals(9101, asked.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        // The result method is called directly, because Robolectric does not answer the permission
        // request by itself.
        activity.onRequestPermissionsResult(9101, PERMISSIONS, results);
        return activity;
    }

    @Test
    public void sdkInitAsksForPermissionsAndFinishesInitOnTheResult() {
        AbstractChannelInterfaceImpl channel = BelrevexApplication.getChannel();
        channel.onCreate(game);
        channel.init(game, new InitCallback() {
            public void onInitSuccess(String msg) {
                events.add("init");
            }

            public void onInitFail(String msg) {
                events.add("initFail");
            }
        });
        // With the permissions not yet granted, init must report nothing until the flow finishes.
        assertTrue(events.isEmpty());
        // They are granted before the answer, so the channel finds them granted when the request
        // activity replies with 0, 0.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        RequestPermissionActivity activity = request(true, new int[]{0, 0});
        // Init reports success only after that answer, and the request activity finishes.
        assertEquals("[init]", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectDialogCancelAndCloseHandBackTheOriginalResults() {
        // Runs the same flow twice, leaving the reject dialog once through its cancel text button
        // and once through its close image.
        for (Class<? extends View> exit : Arrays.asList(TextView.class, ImageView.class)) {
            events.clear();
            listen();
            RequestPermissionActivity activity = request(false, DENIED);
            // A denial alone reports nothing; the listener hears nothing until the reject dialog
            // is left.
            assertTrue(events.isEmpty());
            click(ShadowDialog.getLatestDialog(), exit, exit == TextView.class ? "取消" : null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Leaving the reject dialog must report dismissed first, then the denied results
            // unchanged, and finish the request activity.
            assertEquals("[dismissed, result[-1, -1]]", events.toString());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void changeSettingsRechecksWhenSettingsReturns() {
        listen();
        RequestPermissionActivity activity = request(false, DENIED);
        // Change settings must dismiss the dialog and open the app details settings for a result
        // with code 9101, keeping the request activity open.
        click(ShadowDialog.getLatestDialog(), TextView.class, "更改设置");
        assertEquals("[dismissed]", events.toString());
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(9101, settings.requestCode);
        assertFalse(activity.isFinishing());

        // Only the first permission is granted before returning, so the recheck must report 0 for
        // it and -1 for the second.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[0]);
        activity.onActivityResult(9101, Activity.RESULT_OK, null);
        assertEquals("[dismissed, result[0, -1]]", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ysdkModeWithoutPhoneStateEndsDenied() {
        // In ysdk mode the reject dialog hides its cancel button, and a return from settings with
        // the permissions still denied must report denied instead of results.
        PermissionsManager.setYsdkMode(true);
        listen();
        RequestPermissionActivity activity = request(false, DENIED);
        Dialog reject = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, find(reject.getWindow().getDecorView(), TextView.class, "取消").getVisibility());
        click(reject, TextView.class, "更改设置");
        activity.onActivityResult(9101, Activity.RESULT_OK, null);
        assertEquals("[dismissed, denied]", events.toString());
    }

    @Test
    public void agreementModeHandsBackTheRawResults() {
        // In agreement mode no reject dialog appears: the denied results reach the listener at
        // once and the activity finishes.
        PermissionsManager.setAgreementMode(true);
        listen();
        RequestPermissionActivity activity = request(false, DENIED);
        assertEquals("[result[-1, -1]]", events.toString());
        assertTrue(activity.isFinishing());
    }
}
