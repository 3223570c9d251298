/*
 * Links the granting of permissions to one abstract save step, which each subclass implements.
 */
package task;

import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Permission handler whose work runs once the permissions are granted.
 */
public abstract class BaseTask extends PermissionHandler {
    public abstract void saveToGallery();

    @Override
    public void onGranted() {
        saveToGallery();
    }
}
