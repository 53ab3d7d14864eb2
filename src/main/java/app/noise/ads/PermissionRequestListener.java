/*
 * Dialog button handler that asks the system for permission to post notifications on behalf of the
 * given activity. The answer is delivered to that activity's permission-result callback with
 * request code 22, which is how it recognises this request.
 */
package app.noise.ads;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public PermissionRequestListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.POST_NOTIFICATIONS}, 22);
    }
}
