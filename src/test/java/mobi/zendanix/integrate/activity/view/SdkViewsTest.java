/*
 * Robolectric checks of views the SDK builds in code. Each of the float menu's three icons must
 * close the menu and start the web page intent, and the agree and state buttons must get different
 * pressed and normal backgrounds. It reuses PermissionFlowTest.find to locate views inside
 * dialogs.
 */
package mobi.zendanix.integrate.activity.view;

import static mobi.zendanix.integrate.activity.view.PermissionFlowTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrevex.open.fastaccess.channel.BelrevexApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mobi.zendanix.integrate.dialog.FloatMenuDialog;
import mobi.zendanix.integrate.game.method.GameMethod;
import mobi.zendanix.integrate.resource.ResourceLoader;
import mobi.zendanix.judge.ActionResolver;

/** The float menu's icons and the styled buttons. */
@RunWith(RobolectricTestRunner.class)
public class SdkViewsTest {

    @Test
    public void floatMenuIconsOpenTheirPages() {
        // The permissions are granted up front, so no permission dialog comes between the game
        // activity and the float button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GameMethod.INIT_PERMISSIONS);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        BelrevexApplication.getChannel().onCreate(game);
        GameMethod.getInstance().showFloatButton(game, true);

        String pages = "https://user.example.com/";
        // For each icon, the expected page under the shared base address and the expected data
        // extra; only the service page sends a floatbox parameter.
        String[][] expected = {{pages + "center", ""}, {pages + "service", "&floatbox=1"}, {pages + "logout", ""}};
        for (int icon = 0; icon < 3; icon++) {
            ViewGroup content = game.findViewById(android.R.id.content);
            // The float button is the last child of the content view; clicking it every round
            // opens a new FloatMenuDialog, because the previous icon click closed the menu.
            content.getChildAt(content.getChildCount() - 1).performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue(menu instanceof FloatMenuDialog);
            // The icons are siblings of the first ImageView in the menu, so its parent row is
            // indexed by icon position.
            ViewGroup row = (ViewGroup) find(menu.getWindow().getDecorView(), ImageView.class, null).getParent();
            row.getChildAt(icon).performClick();
            assertFalse(menu.isShowing());
            Intent intent = shadowOf(game).getNextStartedActivity();
            // Each icon must start an intent with the action for mode 1, this app's package, close
            // set to true and the smjh channel label.
            assertEquals(ActionResolver.getAction(1), intent.getAction());
            assertEquals(game.getPackageName(), intent.getPackage());
            assertEquals(expected[icon][0], intent.getStringExtra("url"));
            assertEquals(expected[icon][1], intent.getStringExtra("data"));
            assertTrue(intent.getBooleanExtra("close", false));
            assertEquals("smjh", intent.getStringExtra("channel_label"));
        }
    }

    /**
     * Puts the background into the given state set and returns the drawable the state list picks;
     * with no state given, that is the default entry.
     */
    private static Drawable stateOf(View view, int... state) {
        Drawable background = view.getBackground();
        background.setState(state);
        return background.getCurrent();
    }

    @Test
    public void styledButtonsShowAnotherBackgroundWhenPressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgreeButton agree = new AgreeButton(activity, Robolectric.buildAttributeSet().build());
        Drawable normal = stateOf(agree);
        Drawable pressed = stateOf(agree, android.R.attr.state_pressed);
        // a raw .9.png from a stream has no nine-patch chunk: plain bitmaps
        assertTrue(normal instanceof BitmapDrawable && pressed instanceof BitmapDrawable);
        // The pixel at 1,1 must differ between the normal and the pressed bitmap, so two different
        // images were loaded.
        assertTrue(((BitmapDrawable) normal).getBitmap().getPixel(1, 1) != ((BitmapDrawable) pressed).getBitmap().getPixel(1, 1));

        StateButton state = new StateButton(activity, Robolectric.buildAttributeSet().build());
        // The normal and pressed fills of StateButton are fixed ARGB colors.
        assertEquals(0xFFF78000, ((GradientDrawable) stateOf(state)).getColor().getDefaultColor());
        assertEquals(0xFFE77801, ((GradientDrawable) stateOf(state, android.R.attr.state_pressed)).getColor().getDefaultColor());

        GradientDrawable plain = UiStyles.DrawableFactory.createDefaultDrawable(activity);
        assertEquals(0xFFFFFFFF, plain.getColor().getDefaultColor());
        float density = activity.getResources().getDisplayMetrics().density;
        // The radius of 2 dp is rounded the same way as in DensityUtil: at density 1, 2.5 becomes
        // 2 px.
        assertEquals((int) (2 * density + 0.5f), (int) UiStyles.DrawableFactory.createSolidDrawable(activity, 0, 2).getCornerRadius());
        // A missing resource name yields null, not an exception.
        assertNull(ResourceLoader.getDrawable("missing.png"));
    }
}
