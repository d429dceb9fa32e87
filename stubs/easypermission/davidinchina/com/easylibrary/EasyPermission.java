// Local replacement for the EasyPermission library (easypermission.davidinchina.com.easylibrary),
// which no registry serves. Only the members this app calls.
package easypermission.davidinchina.com.easylibrary;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import easypermission.davidinchina.com.easylibrary.annotation.OnEasyPermissionFailed;
import easypermission.davidinchina.com.easylibrary.annotation.OnEasyPermissionSuccess;

/**
 * Asks an Activity's runtime permissions under a request code; the answer runs the Activity's
 * method annotated {@code @OnEasyPermissionSuccess(code)} when all are granted, or
 * {@code @OnEasyPermissionFailed(code)} otherwise.
 */
public class EasyPermission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    private EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission code(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Runs the success method at once when everything is held; otherwise asks the platform. */
    public void request() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        dispatch(activity, requestCode, OnEasyPermissionSuccess.class);
    }

    /** Called from the Activity's onRequestPermissionsResult. */
    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        dispatch(activity, requestCode, granted ? OnEasyPermissionSuccess.class : OnEasyPermissionFailed.class);
    }

    private static void dispatch(Activity activity, int requestCode, Class<? extends Annotation> type) {
        for (Method method : activity.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation == null) {
                continue;
            }
            int value = annotation instanceof OnEasyPermissionSuccess
                    ? ((OnEasyPermissionSuccess) annotation).value()
                    : ((OnEasyPermissionFailed) annotation).value();
            if (value != requestCode) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(activity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}
