/*
 * Activity that only relays to PermissionsManager. onCreate starts the request with the
 * string-array extra, and the system's permission answers and activity results are forwarded as
 * they arrive.
 */
package mobi.zendanix.integrate.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the system for the permissions in the "permissions" extra and hands the answers to
 * PermissionsManager, which finishes this activity.
 */
public class RequestPermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionsManager.requestPermissions(this, getIntent().getStringArrayExtra("permissions"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded after super with the arrays exactly as the system gave them; permissions and
        // grantResults are index-aligned.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relayed as well, so PermissionsManager also sees the results of activities started from
        // this one.
        PermissionsManager.onActivityResult(requestCode, resultCode, data);
    }
}
