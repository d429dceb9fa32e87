// Local replacement for TakePhoto 4.x's com.jph.takephoto.permission.InvokeListener (library not served).
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Asked before each call on a TakePhoto proxy whether the call may go ahead; answering
 * {@link PermissionManager.TPermissionType#WAIT} holds it back until the permissions are answered.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
