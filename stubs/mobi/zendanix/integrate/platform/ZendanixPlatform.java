package mobi.zendanix.integrate.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;

/**
 * STAND-IN for the zendanix platform's sign-in, billing and real-name services, which are not
 * part of this project: a plain in-process replacement. Sign-in is a plain dialog where an account
 * is typed; it issues a new session for it. Billing answers unpaid unless a test's own call sets
 * it paid. Real-name answers "not adult" unless a test's own call marks the account adult. Roles
 * reported to it are kept.
 */
public final class ZendanixPlatform {
    private static final Set<String> sessions = new HashSet<>();
    private static final Set<String> adultAccounts = new HashSet<>();
    private static final List<RoleInfo> roles = new ArrayList<>();
    private static final List<PayInfo> payments = new ArrayList<>();
    private static boolean paid;

    private ZendanixPlatform() {
    }

    public interface SignInListener {
        /** OK was pressed with the account typed (possibly empty) and its new session id. */
        void onSignIn(String account, String sessionId);

        void onCancel();
    }

    public static void showSignIn(Activity activity, final SignInListener listener) {
        final EditText account = new EditText(activity);
        account.setId(android.R.id.edit);
        account.setHint("account");
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        listener.onSignIn(name, name.isEmpty() ? null : issueSession(name));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    static synchronized String issueSession(String account) {
        String sessionId = UUID.randomUUID().toString();
        sessions.add(account + "|" + sessionId);
        return sessionId;
    }

    public static synchronized boolean isIssued(String account, String sessionId) {
        return sessions.contains(account + "|" + sessionId);
    }

    /** Records the payment; true only when a test's own call set billing paid. */
    public static synchronized boolean charge(PayInfo payInfo) {
        payments.add(payInfo);
        return paid;
    }

    public static synchronized void setPaid(boolean paid) {
        ZendanixPlatform.paid = paid;
    }

    public static synchronized List<PayInfo> getPayments() {
        return new ArrayList<>(payments);
    }

    public static synchronized void markAdult(String account) {
        adultAccounts.add(account);
    }

    public static synchronized boolean isAdult(String account) {
        return adultAccounts.contains(account);
    }

    public static synchronized void saveRole(RoleInfo roleInfo) {
        roles.add(roleInfo);
    }

    public static synchronized List<RoleInfo> getRoles() {
        return new ArrayList<>(roles);
    }
}
