// Local replacement for EasyPermissions 1.x/2.x (pub.devrel.easypermissions) on support Fragments;
// the served 3.0.0 is built on AndroidX and does not fit. Only the members this app calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks the platform for runtime permissions and reports the answer to the asker's
 * {@link PermissionCallbacks}. When the platform says a rationale should be shown, the rationale is
 * shown in a dialog first; declining it counts as a refusal.
 */
public class EasyPermissions {

    /** Told which of the asked permissions were granted and which were refused. */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode,
                                          final String... perms) {
        if (hasPermissions(activity, perms)) {
            notifyAlreadyGranted(activity, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        showRationale(activity, rationale, activity, requestCode, perms, new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(activity, perms, requestCode);
            }
        });
    }

    public static void requestPermissions(final Fragment fragment, String rationale, final int requestCode,
                                          final String... perms) {
        if (hasPermissions(fragment.getActivity(), perms)) {
            notifyAlreadyGranted(fragment, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        if (!showRationale) {
            fragment.requestPermissions(perms, requestCode);
            return;
        }
        showRationale(fragment.getActivity(), rationale, fragment, requestCode, perms, new Runnable() {
            @Override
            public void run() {
                fragment.requestPermissions(perms, requestCode);
            }
        });
    }

    /**
     * Splits the platform's answer into granted and refused permissions and tells every receiver
     * that implements PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Unlike the library, which also runs each receiver's methods annotated
        // @AfterPermissionGranted with this request code once every permission is granted, this
        // stub only calls onPermissionsGranted and onPermissionsDenied.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    private static void notifyAlreadyGranted(Object host, int requestCode, String[] perms) {
        int[] grantResults = new int[perms.length];
        Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
        onRequestPermissionsResult(requestCode, perms, grantResults, host);
    }

    private static void showRationale(Context context, String rationale, final Object host, final int requestCode,
                                      final String[] perms, final Runnable request) {
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (host instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                })
                .show();
    }
}
