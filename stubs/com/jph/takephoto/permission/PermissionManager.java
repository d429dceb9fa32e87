// Local replacement for TakePhoto 4.x's com.jph.takephoto.permission.PermissionManager (library not served).
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions a TakePhoto call needs: the camera and storage for a capture, storage for
 * a gallery pick. Calls that need none are not held back.
 */
public class PermissionManager {
    private static final int REQUEST_CODE = 2000;
    private static final String[] CAPTURE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    /**
     * Returns NOT_NEED for a call that needs no permission, GRANTED when all it needs are held, and
     * otherwise asks for the missing ones and returns WAIT.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String name = method.getName();
        String[] needed = name.contains("Capture") ? CAPTURE : name.contains("Gallery") ? STORAGE : null;
        if (needed == null) {
            return TPermissionType.NOT_NEED;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        String[] ask = missing.toArray(new String[missing.size()]);
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().requestPermissions(ask, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(contextWrap.getActivity(), ask, REQUEST_CODE);
        }
        return TPermissionType.WAIT;
    }

    /** Reads the answer to a request made by checkPermission; NOT_NEED for other requests. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        if (grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /**
     * Makes the held-back call again once its permissions are granted; on a refusal tells the user
     * and reports takeFail.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            }
        } else if (type == TPermissionType.DENIED) {
            String msg = "没有相机或存储权限，无法选择图片";
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            listener.takeFail(TResult.of(null), msg);
        }
    }
}
