/*
 * A singleton whose check call rebuilds two lists. One has an item per component declared in the
 * manifest, marking whether its class loads; the other has an item per requested permission,
 * marking whether the system knows it and whether it is granted. All access is synchronized on the
 * instance, and the getters return copies.
 */
package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's integration check: the components the manifest declares (is each class present?)
 * and the permissions it requests (is each known to the system and granted?).
 */
public final class IntegrationCheck {

    private static final IntegrationCheck INSTANCE = new IntegrationCheck();

    private final List<CheckItem> components = new ArrayList<>();
    private final List<CheckItem> permissions = new ArrayList<>();

    private IntegrationCheck() {
    }

    public static IntegrationCheck getInstance() {
        return INSTANCE;
    }

    public synchronized void check(Activity activity) {
        // Clearing first means each call replaces earlier results. If the package lookup fails,
        // both lists stay empty.
        components.clear();
        permissions.clear();
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo info;
        try {
            // The flags are combined so that one lookup fills all four component arrays and the
            // requested permissions.
            info = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES
                    | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS
                    | PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        checkComponents(activity, info.activities);
        checkComponents(activity, info.services);
        checkComponents(activity, info.receivers);
        checkComponents(activity, info.providers);
        // requestedPermissions is null when the app requests no permissions.
        if (info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                int state;
                try {
                    // getPermissionInfo throws NameNotFoundException for a permission the system
                    // does not know, and that permission gets Integer.MIN_VALUE instead of a grant
                    // state.
                    packageManager.getPermissionInfo(permission, 0);
                    // Otherwise the state is PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
                    state = ContextCompat.checkSelfPermission(activity, permission);
                } catch (PackageManager.NameNotFoundException e) {
                    state = Integer.MIN_VALUE;
                }
                // The value is "true" only when granted, so both denied and unknown permissions
                // read "false".
                permissions.add(new CheckItem(permission, state, String.valueOf(state == PackageManager.PERMISSION_GRANTED)));
            }
        }
    }

    private void checkComponents(Activity activity, ComponentInfo[] declared) {
        // Each array is null when the manifest declares none of that kind of component.
        if (declared == null) {
            return;
        }
        for (ComponentInfo component : declared) {
            boolean present;
            try {
                // Passing false loads the class without running its static initializers, so the
                // check does not run component code.
                Class.forName(component.name, false, activity.getClassLoader());
                present = true;
            } catch (ClassNotFoundException e) {
                present = false;
            }
            // A present class gets state 0 and a missing one gets Integer.MIN_VALUE, the same
            // unknown marker used for permissions.
            components.add(new CheckItem(component.name, present ? 0 : Integer.MIN_VALUE, String.valueOf(present)));
        }
    }

    public synchronized List<CheckItem> getComponents() {
        // Returns a copy so that callers can iterate it while another check call clears and
        // refills the list.
        return new ArrayList<>(components);
    }

    public synchronized List<CheckItem> getPermissions() {
        return new ArrayList<>(permissions);
    }
}
