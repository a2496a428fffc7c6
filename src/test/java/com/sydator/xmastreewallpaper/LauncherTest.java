/*
 * Robolectric tests that build MainActivity afresh for each press, so the dialogs shown are
 * whatever a cold start shows for the stored settings. Helpers find a shown dialog by a view id it
 * contains and click that view or an AlertDialog button. They then drain the main looper so click
 * handlers and dismissals run, and return the next intent the activity started. Analytics hits are
 * checked through log entries tagged "Analytics", which are cleared after each check so the next
 * press starts from zero.
 */
package com.sydator.xmastreewallpaper;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.sydator.xmastreewallpaperfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * MainActivity as the launcher starts it: its four dialogs and what each button stores, sends and opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private static MainActivity start() {
		// Clears the record of earlier starts' dialogs, so find and getShownDialogs see only this
		// activity's dialogs.
		ShadowDialog.reset();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static Dialog find(int id) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.findViewById(id) != null) return d;
		}
		return null;
	}

	/** On a new start, presses a view id (or, if negative, a button of the top dialog); returns the started intent. */
	private static Intent press(int id) {
		MainActivity a = start();
		// AlertDialog button constants are negative (BUTTON_POSITIVE -1, NEGATIVE -2, NEUTRAL -3)
		// and resource ids positive, so the sign chooses between a button of the newest dialog and
		// a view found in any shown dialog.
		Dialog d = id < 0 ? ShadowDialog.getLatestDialog() : find(id);
		(id < 0 ? ((AlertDialog) d).getButton(id) : d.findViewById(id)).performClick();
		// Runs posted work such as the dismissal before the dialog's state is checked.
		shadowOf(getMainLooper()).idle();
		assertFalse(d.isShowing());
		// Null when the press opened nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	private static void view(Intent i, int link) {
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(App.context.getString(link), i.getDataString());
	}

	private static void hit(String category, String action) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
		assertEquals(1, logs.size());
		String msg = logs.get(0).msg;
		assertTrue(msg, msg.contains("category=" + category) && msg.contains("action=" + action));
		ShadowLog.clear();
	}

	private static void startsWithoutComment() {
		assertFalse(WallpaperSettings.getCommentPromptEnabled());
		start();
		// With the comment prompt off, a start shows only the three other dialogs.
		assertEquals(3, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void firstStartShowsFourDialogsCommentOnTop() {
		start();
		assertEquals(4, ShadowDialog.getShownDialogs().size());
		for (int id : new int[] {R.id.btnMoreApps, R.id.btnBuy, R.id.btnYes}) {
			assertTrue(find(id).isShowing());
		}
		AlertDialog top = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(top.isShowing());
		assertEquals("Comment", top.getButton(BUTTON_POSITIVE).getText().toString());
		assertEquals("Later", top.getButton(BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void commentPrompt() {
		assertNull(press(BUTTON_NEUTRAL));
		assertTrue(WallpaperSettings.getCommentPromptEnabled());
		view(press(BUTTON_POSITIVE), R.string.freeCommentLink);
		startsWithoutComment();
		// Turns the prompt back on so the negative button can be tried from a start where the
		// prompt shows.
		App.context.getSharedPreferences("jetblk0001", 0).edit().putBoolean("commentPromptEnabled", true).commit();
		assertNull(press(BUTTON_NEGATIVE));
		startsWithoutComment();
	}

	@Test
	public void freeFireworksDownload() {
		assertNull(press(R.id.btnNo));
		hit("Free Fireworks Download", "No");
		assertTrue(WallpaperSettings.getFireworksPromptEnabled());
		Intent i = press(R.id.btnYes);
		hit("Free Fireworks Download", "Yes");
		assertFalse(WallpaperSettings.getFireworksPromptEnabled());
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertTrue(i.getDataString().startsWith("market://details?id=com.example.fireworksfree"));
		// After Yes, a new start no longer shows the dialog holding btnYes.
		start();
		assertEquals(3, ShadowDialog.getShownDialogs().size());
		assertNull(find(R.id.btnYes));
	}

	@Test
	public void buyDialog() {
		assertNull(press(R.id.btnNotNow));
		hit("App Buy Dialog", "No");
		view(press(R.id.btnBuy), R.string.buyLink);
		hit("App Buy Dialog", "Yes");
	}

	@Test
	public void storeLinksCloseTheirDialogWithoutAStoreApp() {
		// With checkActivities on, startActivity throws when no activity resolves the intent, as
		// on a device without a store app; each press must still close its dialog and leave no
		// started intent.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(press(BUTTON_POSITIVE));
		for (int id : new int[] {R.id.btnYes, R.id.btnBuy, R.id.btnMoreApps}) {
			assertNull(press(id));
		}
	}

	@Test
	public void moreApps() {
		assertNull(press(R.id.btnClose));
		view(press(R.id.btnMoreApps), R.string.moreAppsLink);
	}
}
