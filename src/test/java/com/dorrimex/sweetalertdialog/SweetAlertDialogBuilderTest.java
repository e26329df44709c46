/*
 * Exercises SweetAlertDialogBuilder.Builder under Robolectric. Each test configures a builder,
 * calls show(), then fetches the newest dialog through ShadowDialog and reads its message, OK
 * button and animation view by resource id. The animation's colour stands in for the alert type,
 * because the LottieAnimationView stub fills the view with one plain colour read from each raw
 * animation. Tests also check three things about setters called after show(): they reach a dialog
 * that is still showing, they wait for the next show() once that dialog is dismissed, and they
 * affect only the newest dialog when one builder has shown twice.
 */
package com.dorrimex.sweetalertdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.psk.sweetalertdialog.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SweetAlertDialogBuilderTest {

    /**
     * Expected fills, as the tests use them: RED for type 1, AMBER for 2, GREEN for 3 and for a
     * builder with no type set, BLUE for 4.
     */
    private static final int RED = 0xFFE53935;
    private static final int AMBER = 0xFFFFA000;
    private static final int GREEN = 0xFF43A047;
    private static final int BLUE = 0xFF1E88E5;

    private Activity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so dialogs built on it can
        // be shown.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private SweetAlertDialogBuilder.Builder builder() {
        return new SweetAlertDialogBuilder.Builder(activity);
    }

    private static Dialog shown() {
        // Gives the dialog shown most recently, so each call made right after show() yields that
        // call's dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    private static Button ok(Dialog dialog) {
        return dialog.findViewById(R.id.btn_ok);
    }

    private static int colour(Dialog dialog) {
        // The ColorDrawable cast holds only because the stub's setAnimation sets one.
        return ((ColorDrawable) ((ImageView) dialog.findViewById(R.id.animation_view)).getDrawable()).getColor();
    }

    @Test
    public void showsAnAlert() {
        builder().message("x").alertType(1).show();

        Dialog dialog = shown();
        assertTrue(dialog.isShowing());
        assertEquals("x", message(dialog));
        assertEquals(RED, colour(dialog));
        assertEquals("OK", ok(dialog).getText().toString());
        assertEquals(View.VISIBLE, ok(dialog).getVisibility());
    }

    @Test
    public void warningAndTheDefaultSuccessShowTheirAnimations() {
        builder().show();
        assertEquals(GREEN, colour(shown()));
        builder().alertType(2).show();
        assertEquals(AMBER, colour(shown()));
    }

    @Test
    public void okDismisses() {
        builder().show();
        Dialog dialog = shown();

        ok(dialog).performClick();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void backCancelsOnlyACancelableDialog() {
        builder().show();
        Dialog fixed = shown();
        // A builder with no cancelable call is not cancelable, so back leaves it showing.
        fixed.onBackPressed();
        assertTrue(fixed.isShowing());

        builder().cancelable(true).show();
        Dialog cancelable = shown();
        cancelable.onBackPressed();
        assertFalse(cancelable.isShowing());
    }

    @Test
    public void progressHidesOkOnlyWhenBackCanCancel() {
        builder().alertType(4).cancelable(true).show();
        assertEquals(BLUE, colour(shown()));
        // A progress dialog (type 4) that back can cancel hides OK; one that back cannot cancel
        // keeps OK, as the next show proves.
        assertEquals(View.GONE, ok(shown()).getVisibility());

        builder().alertType(4).show();
        assertEquals(View.VISIBLE, ok(shown()).getVisibility());
    }

    @Test
    public void liveCancelableKeepsOkOnAProgressDialogThatBackCannotCancel() {
        SweetAlertDialogBuilder.Builder progress = builder().alertType(4).cancelable(true);
        progress.show();
        // Turning cancelable off on the showing progress dialog brings OK back.
        progress.cancelable(false);
        assertEquals(View.VISIBLE, ok(shown()).getVisibility());

        SweetAlertDialogBuilder.Builder success = builder();
        success.show();
        // The reverse path: a shown success dialog turned cancelable and then switched to progress
        // loses OK.
        success.cancelable(true).alertType(4);
        assertEquals(View.GONE, ok(shown()).getVisibility());
    }

    @Test
    public void settersUpdateTheShowingDialog() {
        SweetAlertDialogBuilder.Builder builder = builder().alertType(4);
        builder.show();
        Dialog dialog = shown();

        // All four setters apply at once to the dialog still showing, including cancelable, which
        // the back press below relies on.
        builder.alertType(3).message("done").buttonName("Close").cancelable(true);

        assertEquals(GREEN, colour(dialog));
        assertEquals("done", message(dialog));
        assertEquals("Close", ok(dialog).getText().toString());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updatesAfterDismissalWaitForTheNextShow() {
        SweetAlertDialogBuilder.Builder builder = builder().message("first");
        builder.show();
        Dialog first = shown();
        ok(first).performClick();

        // The first dialog is dismissed, so these values are kept only for the next show() and
        // leave it unchanged.
        builder.message("second").alertType(1);
        assertEquals("first", message(first));
        assertEquals(GREEN, colour(first));

        builder.show();
        Dialog second = shown();
        assertNotSame(first, second);
        assertEquals("second", message(second));
        assertEquals(RED, colour(second));
    }

    @Test
    public void settersReachOnlyTheNewestDialog() {
        SweetAlertDialogBuilder.Builder builder = builder().message("a");
        builder.show();
        Dialog older = shown();
        builder.show();
        Dialog newer = shown();

        // The older dialog keeps "a"; the builder updates only the dialog it showed last.
        builder.message("b");

        assertEquals("a", message(older));
        assertEquals("b", message(newer));
    }

    @Test
    public void theStringBeatsTheResourceIdAndNeitherKeepsTheLayoutText() {
        // Each field is given a resource id first and then a string; the string wins for both.
        builder().message(android.R.string.cancel).message("x")
                .buttonName(android.R.string.cancel).buttonName("Go").show();
        assertEquals("x", message(shown()));
        assertEquals("Go", ok(shown()).getText().toString());

        builder().message(android.R.string.cancel).buttonName(android.R.string.cancel).show();
        assertEquals("Cancel", message(shown()));
        assertEquals("Cancel", ok(shown()).getText().toString());

        builder().show();
        // With no message set the text is empty and the button reads "OK".
        assertEquals("", message(shown()));
        assertEquals("OK", ok(shown()).getText().toString());
    }

    @Test
    public void aTypeOutsideOneToFourKeepsTheShowingAnimation() {
        SweetAlertDialogBuilder.Builder builder = builder().alertType(1);
        builder.show();

        // 0 is outside 1 to 4, so the red animation from type 1 stays.
        builder.alertType(0);

        assertEquals(RED, colour(shown()));
    }
}
