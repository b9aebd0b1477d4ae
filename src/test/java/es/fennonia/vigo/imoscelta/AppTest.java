/*
 * Base for the app's Robolectric tests. Each test gets a fresh StandInServer and launches
 * MainActivity through an ActivityController. launch and rotate keep the activity field on the
 * newest instance, and every controller is recorded so that stopServer can take each one through
 * pause, stop and destroy before the server stops. Asynchronous work is awaited by waitFor, which
 * alternates real sleeps, for the background threads, with advancing the paused main looper.
 */
package es.fennonia.vigo.imoscelta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/**
 * Drives MainActivity as a user would, with the stand-in server answering for the sites: taps
 * the drawer, the menu and the back key, and waits for the background downloads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Replaced by useData, so a test should read it after that call.
	 */
	protected StandInServer server;
	protected MainActivity activity;
	/**
	 * Every controller that launch has built, in order; rotate works on the last one.
	 */
	private final List<ActivityController<MainActivity>> launched = new ArrayList<>();

	@Before
	public void startServer() throws IOException {
		server = StandInServer.start();
	}

	@After
	public void stopServer() {
		// Closing the app cancels its downloads, so that none ends in the next test.
		for (ActivityController<MainActivity> app : launched)
			app.pause().stop().destroy();
		server.stop();
		// Cleared so that the next test's server starts without this test's data folder.
		System.clearProperty(StandInServer.DATA);
	}

	/** Restarts the stand-in server on a data folder of the test's own. */
	protected void useData(Path folder) throws IOException {
		// The property is set between stop and start, so the new server starts with it in place.
		server.stop();
		System.setProperty(StandInServer.DATA, folder.toString());
		server = StandInServer.start();
	}

	protected MainActivity launch() {
		// setup() runs create, start, postCreate, resume and visible, as a normal launch would.
		launched.add(Robolectric.buildActivity(MainActivity.class).setup());
		activity = launched.get(launched.size() - 1).get();
		// Runs whatever the start-up posted to the main looper.
		idle();
		return activity;
	}

	/** Turns the device: the activity is made anew from its saved state. */
	protected void rotate() {
		ActivityController<MainActivity> app = launched.get(launched.size() - 1);
		// recreate() keeps the controller but yields a new activity, so the field must be updated.
		activity = app.recreate().get();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper run, and the clock on, until done holds or 10 s have passed. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 20 ms make the 10 s limit; the condition is checked before every round, so
		// one that already holds returns at once.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			// The real sleep lets AsyncTask worker threads progress while the paused looper stands
			// still.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// Checked once more after the last round, so a condition met during the final idle still
		// passes.
		assertTrue("waited 10 s", done.getAsBoolean());
	}

	protected void select(int position) {
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		// The row view is null and the id equals the position.
		drawer.performItemClick(null, position, position);
		idle();
	}

	protected Fragment shown(String tag) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		// Requiring visibility rules out a fragment that is added but hidden behind another
		// section.
		assertTrue(tag + " shown", fragment != null && fragment.isVisible());
		return fragment;
	}

	/** A detail view is up: its fragment, no title, no drawer indicator. */
	protected Fragment detailShown() {
		// An empty action bar title marks the detail view.
		assertEquals("", activity.getActionBar().getTitle());
		assertFalse(activity.mDrawerToggle.isDrawerIndicatorEnabled());
		return shown("AmpliarNoticia");
	}

	/** The section is back: the detail view gone, the section's title and drawer indicator on. */
	protected void assertBackIn(String section) {
		shown(section);
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("AmpliarNoticia"));
		assertEquals(section, activity.getActionBar().getTitle());
		assertTrue(activity.mDrawerToggle.isDrawerIndicatorEnabled());
	}

	/** Pulls the list down from its top and lets go. */
	protected static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Touches down near the top, drags 390 px down over 100 ms, then lifts at the same point.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	protected void back() {
		// Calls onKeyDown directly, so MainActivity's own back handling runs without going through
		// the window.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** The action bar's menu as MainActivity prepares it for the current section. */
	protected MenuItem menuItem(int id) {
		// A new menu on each call, created and then prepared, so the items match the section that
		// is current now.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu.findItem(id);
	}

	protected void choose(MenuItem item) {
		// Delivers the item as if it were chosen from the options menu.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
		idle();
	}

	protected static boolean noConnectionShown() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the latest dialog is checked, and only while it is still showing, identified by its
		// title.
		return dialog != null && dialog.isShowing() && "Non tes acceso a Internet!".equals(shadowOf(dialog).getTitle());
	}

	protected Intent nextStarted() {
		// Each call takes one started intent off the queue.
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
