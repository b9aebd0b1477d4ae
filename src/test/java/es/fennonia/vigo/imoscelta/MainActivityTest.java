/*
 * Tests MainActivity as the shell around the sections: the navigation drawer's layout and
 * behaviour, what the first launch shows, how home, back and the weblink menu item act in each
 * section, and what survives a rotation. It also covers the calendar with its round detail, and
 * the cache clearing that deletes files by age. Each test launches the app through AppTest, moves
 * between sections by drawer position, and identifies them by the fragment tags MainActivity uses.
 */
package es.fennonia.vigo.imoscelta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import es.fennonia.vigo.imoscelta.foro.Foro;
import es.fennonia.vigo.imoscelta.noticias.FutbolCelesteFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTest {

	/**
	 * Milliseconds in a day, used for the file ages below.
	 */
	private static final int DAY = 24 * 3600 * 1000;

	@Test
	public void startListsTheDrawerOpensMoiCelesteAndClearsOldCache() throws Exception {
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		File old = new File(cache, "old.png"), recent = new File(cache, "recent.png");
		// The files are written before their ages are set, since writing resets the modification
		// time.
		Files.write(old.toPath(), new byte[1]);
		Files.write(recent.toPath(), new byte[1]);
		// Four days and two days old: the launch deletes the first and keeps the second.
		old.setLastModified(System.currentTimeMillis() - 4L * DAY);
		recent.setLastModified(System.currentTimeMillis() - 2L * DAY);

		launch();

		ListAdapter drawer = ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
		// A 0 marks a heading row, which has no icon and is not enabled; the others are sections,
		// in the order of nav_options.
		int[] icons = { 0, R.drawable.content_copy, R.drawable.content_copy, R.drawable.content_copy,
				R.drawable.hardware_headphones, 0, R.drawable.device_access_dial_pad, R.drawable.collections_sort_by_size,
				R.drawable.collections_go_to_today, 0, R.drawable.social_group, 0, R.drawable.social_person };
		List<String> names = Arrays.asList(activity.getResources().getStringArray(R.array.nav_options));
		assertEquals(13, drawer.getCount());
		for (int i = 0; i < 13; i++) {
			View row = drawer.getView(i, null, null);
			assertEquals(names.get(i), drawer.getItem(i));
			assertEquals(icons[i] != 0, drawer.isEnabled(i));
			if (icons[i] == 0) {
				// Heading rows are a bare TextView rather than the icon row layout.
				assertEquals(names.get(i), ((TextView) row).getText().toString());
			} else {
				assertEquals(names.get(i), text(row, R.id.name_d));
				ImageView icon = (ImageView) row.findViewById(R.id.imagen_drawer);
				// getCreatedFromResId ties the displayed drawable to its resource.
				assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			}
		}
		shown("MoiCeleste");
		assertEquals("MoiCeleste", activity.getActionBar().getTitle());
		assertFalse(old.exists());
		assertTrue(recent.exists());
	}

	@Test
	public void firstLaunchOpensTheDrawerAndTheAboutDialogOnce() {
		launch();
		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		assertTrue(drawerLayout.isDrawerOpen(activity.findViewById(R.id.left_drawer)));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertAbout(about);

		// In the same test the second launch follows the first, so the drawer starts closed and no
		// new dialog appears.
		launch();
		drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		assertFalse(drawerLayout.isDrawerOpen(activity.findViewById(R.id.left_drawer)));
		// assertSame: no newer dialog has been created since the first launch.
		assertSame(about, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aboutMenuItemShowsTheAboutDialog() {
		launch();
		// Forgets the first-launch dialog, so only the one opened by the menu is checked.
		ShadowAlertDialog.reset();
		choose(menuItem(R.id.acerca_de));
		assertAbout(ShadowAlertDialog.getLatestAlertDialog());
	}

	private void assertAbout(AlertDialog dialog) {
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.menu_acercade), shadowOf(dialog).getTitle());
		String text = ((TextView) shadowOf(dialog).getView()).getText().toString();
		assertTrue(text, text.startsWith("ImosCelta reúne") && text.endsWith("-> ImosCelta PREMIUM"));
	}

	@Test
	public void futbolCelesteShowsItsSiteAndBackWalksItsHistory() {
		launch();
		// Position 4 in the drawer is FutbolCeleste.
		select(4);
		shown("FutbolCeleste");
		assertWebViewBackWalksHistory(FutbolCelesteFragment.webkit, activity.getString(R.string.web_fubolceleste));
	}

	@Test
	public void foroShowsTheForumAndBackWalksItsHistory() {
		launch();
		// Position 10 in the drawer is Foro.
		select(10);
		shown("Foro");
		View bar = activity.findViewById(R.id.progress_bar6);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The shadow WebView loads nothing, so the client's callback is called by hand.
		Foro.webkit.getWebViewClient().onPageFinished(Foro.webkit, activity.getString(R.string.url_foro));
		assertEquals(View.GONE, bar.getVisibility());
		assertWebViewBackWalksHistory(Foro.webkit, activity.getString(R.string.url_foro));
	}

	private void assertWebViewBackWalksHistory(WebView web, String site) {
		assertEquals(site, shadowOf(web).getLastLoadedUrl());
		// With history, back steps the WebView back and keeps the app; without it, back finishes
		// the activity.
		shadowOf(web).setCanGoBack(true);
		back();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		shadowOf(web).setCanGoBack(false);
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void calendarShows38RoundsAndTheWidgetAndABackReturnsFromARound() {
		launch();
		// Position 8 in the drawer is Calendario.
		select(8);
		shown("Calendario");
		// The widget's HTML arrives through loadDataWithBaseURL; only one marker within it is
		// checked.
		assertTrue(shadowOf((WebView) activity.findViewById(R.id.widget)).getLastLoadDataWithBaseURL().data
				.contains("next_match"));
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		assertEquals(38, grid.getAdapter().getCount());
		// The last of the 38 cells, index 37, is labelled round 38.
		Button round = (Button) grid.getAdapter().getView(37, null, grid).findViewById(R.id.button_cal);
		assertEquals("38", round.getText().toString());

		round.performClick();
		idle();
		detailShown();

		back();
		assertBackIn("Calendario");
	}

	@Test
	public void aRotationKeepsWhatWasOnScreenAndTheSectionsAlreadyOpen() throws Exception {
		launch();
		select(8);
		// The rotation must keep the selected section, with MoiCeleste still present but hidden.
		rotate();
		shown("Calendario");
		assertEquals("Calendario", activity.getActionBar().getTitle());
		assertFalse(activity.getSupportFragmentManager().findFragmentByTag("MoiCeleste").isVisible());

		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.button_cal).performClick();
		idle();
		rotate();
		// The round's detail survives the rotation and loads its three results again.
		View round = detailShown().getView();
		waitFor(() -> ((ListView) round.findViewById(R.id.listaResult)).getAdapter().getCount() == 3);
		assertEquals("Xornada 1", text(round, R.id.jornada).trim());
		back();
		assertBackIn("Calendario");

		select(1);
		shown("MoiCeleste");
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Calendario").isHidden());
		// Only MoiCeleste and Calendario are left: back removed the detail, and going back to a
		// section reuses its fragment. getFragments may hold null slots, hence the filter.
		assertEquals(2, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f != null).count());
	}

	@Test
	public void weblinkNamesAndOpensEachSectionsSite() {
		launch();
		// Each entry gives the drawer position, the weblink title and the name of the string
		// resource it opens; positions 6 to 8 share one site.
		String[][] sites = { { "1", "MoiCeleste.com", "web_mc" }, { "2", "NoticiasCelta.com", "web_nc" },
				{ "3", "MeuCelta.com", "web_meucelta" }, { "4", "FutbolCeleste.com", "web_fubolceleste" },
				{ "6", "resultados-futbol.com", "web_resultados" }, { "7", "resultados-futbol.com", "web_resultados" },
				{ "8", "resultados-futbol.com", "web_resultados" }, { "10", "delCelta.com", "web_delcelta" },
				{ "12", "CanteiraCeleste.com", "web_canteira" } };
		for (String[] site : sites) {
			select(Integer.parseInt(site[0]));
			android.view.MenuItem weblink = menuItem(R.id.weblink);
			assertEquals(site[1], weblink.getTitle());
			choose(weblink);
			Intent view = nextStarted();
			assertEquals(site[1], Intent.ACTION_VIEW, view.getAction());
			// Looked up by name so that the table can list resource names.
			int url = activity.getResources().getIdentifier(site[2], "string", activity.getPackageName());
			assertEquals(activity.getString(url), view.getDataString());
		}
	}

	@Test
	public void homeTogglesTheDrawer() {
		launch();
		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		View drawer = activity.findViewById(R.id.left_drawer);
		assertTrue(drawerLayout.isDrawerOpen(drawer));

		choose(new RoboMenuItem(android.R.id.home));
		// The drawer animates, so settle finishes the slide before its state is checked.
		settle(drawerLayout);
		assertFalse(drawerLayout.isDrawerOpen(drawer));

		choose(new RoboMenuItem(android.R.id.home));
		settle(drawerLayout);
		assertTrue(drawerLayout.isDrawerOpen(drawer));
	}

	/** Runs the drawer's slide to its end, as drawing frames would. */
	private static void settle(DrawerLayout drawerLayout) {
		// 100 frames of 16 ms, about 1.6 s of animation.
		for (int i = 0; i < 100; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// Advances the drawer's slide by one step, as drawing a frame would.
			drawerLayout.computeScroll();
		}
	}

	@Test
	public void clearCacheFolderDeletesOnlyFilesOlderThanTheCutoffInSubfoldersToo() throws Exception {
		// Layout: old/a, mixed/b and mixed/c.
		File dir = Files.createTempDirectory("cache").toFile();
		File oldDir = new File(dir, "old"), mixedDir = new File(dir, "mixed");
		oldDir.mkdir();
		mixedDir.mkdir();
		File[] old = { new File(oldDir, "a"), new File(mixedDir, "b") };
		File recent = new File(mixedDir, "c");
		for (File f : new File[] { old[0], old[1], recent })
			Files.write(f.toPath(), new byte[1]);
		// Three days and one minute old, just past a 3-day cutoff; both folders are aged too,
		// while c keeps its fresh time.
		for (File f : new File[] { old[0], old[1], oldDir, mixedDir })
			f.setLastModified(System.currentTimeMillis() - 3L * DAY - 60000);

		// A folder whose files were just deleted is new again, so it stays this time.
		assertEquals(2, MainActivity.clearCacheFolder(dir, 3));
		assertFalse(old[0].exists());
		assertFalse(old[1].exists());
		assertTrue(recent.exists());
		// mixed still holds c, which was never aged.
		assertTrue(mixedDir.exists());
	}
}
