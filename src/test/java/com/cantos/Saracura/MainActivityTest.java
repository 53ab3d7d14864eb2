/*
 * Launches MainActivity through Start.launch and checks what the two pages list and how the
 * notification-permission dialog behaves. The static helpers, shared with AdsTest and PlayerTest,
 * pick a page from the fragment manager's list by index, a grid cell by adapter position, and the
 * names shown on the laid-out cells.
 */
package com.cantos.Saracura;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cantos.Saracura.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.noise.ui.NoiseListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static NoiseListFragment page(MainActivity activity, int position) {
        // Assumes the fragment manager lists pages in position order. After setup() both pages
        // exist, because the pager also creates the page next to the current one.
        return (NoiseListFragment) activity.getSupportFragmentManager().getFragments().get(position);
    }

    static NoiseListFragment.NoiseAdapter.NoiseViewHolder cell(NoiseListFragment page, int index) {
        // findViewHolderForAdapterPosition gives null for a position whose cell is not laid out.
        return (NoiseListFragment.NoiseAdapter.NoiseViewHolder) page.recyclerView.findViewHolderForAdapterPosition(index);
    }

    static List<String> names(NoiseListFragment page) {
        List<String> names = new ArrayList<>();
        // Counts only laid-out children, and treats child i as adapter position i, so it holds
        // only while the list starts at position 0.
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            names.add(cell(page, i).nameText.getText().toString());
        }
        return names;
    }

    @Test
    public void opensOnTheTwelveSongsAndTheCatalog() {
        MainActivity activity = Start.launch().setup().get();
        List<String> songs = new ArrayList<>();
        for (char letter = 'A'; letter <= 'L'; letter++) {
            songs.add("Saracura " + letter);
        }
        // Page 0 shows twelve songs, Saracura A to L; page 1 shows the seven catalog songs,
        // Saracura 1 to 7.
        assertEquals(songs, names(page(activity, 0)));
        List<String> catalog = new ArrayList<>();
        for (int sound = 1; sound <= 7; sound++) {
            catalog.add("Saracura " + sound);
        }
        assertEquals(catalog, names(page(activity, 1)));
    }

    @Test
    public void withoutTheNotificationPermissionADialogRequestsIt() {
        MainActivity activity = Start.launch().setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission listener requests POST_NOTIFICATIONS with request code 22.
        assertEquals(22, request.requestCode);
        assertArrayEquals(new String[] { Manifest.permission.POST_NOTIFICATIONS }, request.requestedPermissions);
    }

    @Test
    public void withTheNotificationPermissionNoDialogShows() {
        // Granting before launch makes the permission check pass, so no dialog is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Start.launch().setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
