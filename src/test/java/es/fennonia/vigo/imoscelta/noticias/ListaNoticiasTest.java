/*
 * Tests the news lists against feeds served from the server's data folder. The tests cover the
 * placement of stories and ad rows, reading Atom entries, opening a story in the app or in the
 * browser, pull-to-refresh, a download interrupted by leaving the app, and an unreachable feed.
 * ownFeed writes an RSS feed for MoiCeleste into a folder of the test's own. loaded waits until a
 * list has stories and every story row has an image.
 */
package es.fennonia.vigo.imoscelta.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import es.fennonia.vigo.imoscelta.AppTest;
import es.fennonia.vigo.imoscelta.MainActivity;
import es.fennonia.vigo.imoscelta.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ListaNoticiasTest extends AppTest {

	/**
	 * Created by the first ownFeed call of a test; later calls only rewrite the feed file.
	 */
	private Path data;

	/** A data folder of the test's own whose MoiCeleste feed has the given titles, and an image. */
	private void ownFeed(String... titles) throws IOException {
		if (data == null) {
			data = Files.createTempDirectory("data");
			Files.createDirectories(data.resolve("www.moiceleste.com/feed"));
			Files.createDirectories(data.resolve("img"));
			Files.copy(Paths.get("stubs/data/img/noticia1.png"), data.resolve("img/n.png"));
			useData(data);
		}
		StringBuilder rss = new StringBuilder("<rss version=\"2.0\"><channel><title>Canle</title>");
		// Story i links to the site root followed by i, and every story except the first has a
		// thumbnail pointing at the copied image.
		for (int i = 0; i < titles.length; i++)
			rss.append("<item><title>").append(titles[i]).append("</title><link>http://www.moiceleste.com/").append(i)
					.append("</link><dc:creator>Autor</dc:creator><pubDate>Tue, 15 Dec 2026</pubDate>")
					.append(i == 0 ? "" : "<media:thumbnail url=\"http://www.moiceleste.com/img/n.png\" />").append("</item>");
		// The feed is written as UTF-8 bytes, replacing any earlier one.
		Files.write(data.resolve("www.moiceleste.com/feed/index.xml"),
				rss.append("</channel></rss>").toString().getBytes(StandardCharsets.UTF_8));
	}

	private ListaNoticiasFragment list(String tag) {
		return (ListaNoticiasFragment) shown(tag);
	}

	/** Waits until the section's list shows its stories with their images. */
	private List<Noticia> loaded(String tag) throws InterruptedException {
		final NoticiasAdapter adapter = list(tag).getNoticiaAdapter();
		// null rows are ad slots and have no image to wait for.
		waitFor(() -> !adapter.noticias.isEmpty() && adapter.noticias.stream().allMatch(n -> n == null || n.getImagen() != null));
		return adapter.noticias;
	}

	private ListView listView() {
		return (ListView) list("MoiCeleste").getView().findViewById(R.id.moiceleste_list);
	}

	@Test
	public void newsListKeeps21StoriesWithAnAdRowAfterEvery4AndTheirRows() throws Exception {
		String[] titles = new String[25];
		for (int i = 0; i < 25; i++)
			titles[i] = "Noticia " + (i + 1);
		ownFeed(titles);
		launch();

		List<Noticia> rows = loaded("MoiCeleste");
		// 26 rows: 21 stories plus an ad at rows 4, 9, 14, 19 and 24, so the last 4 of the 25
		// stories are dropped.
		assertEquals(26, rows.size());
		for (int row = 0, story = 1; row < rows.size(); row++) {
			// Every fifth row is an ad; story counts only the rows that are not ads.
			if (row % 5 == 4) {
				assertNull(rows.get(row));
				assertFalse(list("MoiCeleste").getNoticiaAdapter().isEnabled(row));
			} else {
				assertEquals("Noticia " + story++, rows.get(row).getTitulo());
			}
		}
		assertEquals(View.VISIBLE, listView().getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.progress_bar_m).getVisibility());

		NoticiasAdapter adapter = list("MoiCeleste").getNoticiaAdapter();
		View first = adapter.getView(0, null, listView()), second = adapter.getView(1, null, listView());
		assertEquals("Noticia 1", text(first, R.id.titulo));
		assertEquals("Autor", text(first, R.id.autor));
		assertEquals("Tue, 15 Dec 2026", text(first, R.id.fecha));
		// The first story has no thumbnail: it gets the section's fallback icon.
		assertEquals(R.drawable.icono_app, shadowOf(((ImageView) first.findViewById(R.id.imagen)).getDrawable()).getCreatedFromResId());
		// A positive height shows that the downloaded thumbnail was decoded.
		assertTrue(((ImageView) second.findViewById(R.id.imagen)).getDrawable().getIntrinsicHeight() > 0);
		assertTrue(adapter.getView(4, null, listView()).findViewById(R.id.adView) instanceof AdView);

		// An ad row opens nothing.
		listView().performItemClick(null, 4 + listView().getHeaderViewsCount(), 4);
		idle();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("AmpliarNoticia"));
	}

	@Test
	public void atomFeedEntriesGiveTitleAuthorDateAndLink() throws Exception {
		launch();
		select(3);
		// MeuCelta's feed is Atom; its three entries give titles, authors and links.
		List<Noticia> rows = loaded("MeuCelta");

		assertEquals(3, rows.size());
		Noticia first = rows.get(0);
		assertEquals("Opinión: un Celta para crer", first.getTitulo());
		assertEquals("Marta Vilas", first.getAutor());
		assertEquals("http://www.meucelta.com/2026/12/entrada-1.html", first.getLinkNoticia());
		View row = list("MeuCelta").getNoticiaAdapter().getView(0, null, null);
		// The minutes are matched exactly and the hour only by its digits.
		assertTrue(text(row, R.id.fecha), text(row, R.id.fecha).matches("Tue, 15 Dec 2026 \\d\\d:30"));
		// The second entry's image is the section's meucelta drawable.
		assertEquals(R.drawable.meucelta, shadowOf(rows.get(1).getImagen()).getCreatedFromResId());
	}

	@Test
	public void storyOpensInItsDetailViewAndBackOrHomeReturnToTheList() throws Exception {
		launch();
		List<Noticia> rows = loaded("MoiCeleste");
		assertEquals(7, rows.size());

		// The same round trip runs twice, closed once by back and once by home.
		for (boolean home : new boolean[] { false, true }) {
			// List positions count the header views, so adapter row 1 is at 1 plus the header
			// count.
			listView().performItemClick(null, 1 + listView().getHeaderViewsCount(), 1);
			idle();
			detailShown();
			// While the detail is shown, the list is hidden rather than removed.
			assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MoiCeleste").isHidden());
			WebView story = (WebView) activity.findViewById(R.id.extend_new);
			assertEquals(rows.get(1).getLinkNoticia(), shadowOf(story).getLastLoadedUrl());
			View bar = activity.findViewById(R.id.progress_bar3);
			assertEquals(View.VISIBLE, bar.getVisibility());
			// Finishing the page by hand is what hides the progress bar.
			story.getWebViewClient().onPageFinished(story, rows.get(1).getLinkNoticia());
			assertEquals(View.GONE, bar.getVisibility());

			if (home)
				choose(new RoboMenuItem(android.R.id.home));
			else
				back();
			assertBackIn("MoiCeleste");
		}
	}

	@Test
	public void longPressOpensTheStoryInTheBrowser() throws Exception {
		launch();
		List<Noticia> rows = loaded("MoiCeleste");
		// Calls the long-click listener directly, at list position 5 plus the headers, which is
		// adapter row 5.
		listView().getOnItemLongClickListener().onItemLongClick(listView(), null, 5 + listView().getHeaderViewsCount(), 5);

		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(rows.get(5).getLinkNoticia(), browser.getDataString());
		assertEquals("http://www.moiceleste.com/2026/12/noticia-5/", browser.getDataString());
	}

	@Test
	public void pullingTheListDownReloadsTheFeed() throws Exception {
		ownFeed("Antes");
		launch();
		assertEquals("Antes", loaded("MoiCeleste").get(0).getTitulo());

		// A new feed with two stories, which only a pull can bring in.
		ownFeed("Despois", "Outra");
		pull(listView());
		waitFor(() -> list("MoiCeleste").getNoticiaAdapter().noticias.size() == 2);
		assertEquals("Despois", loaded("MoiCeleste").get(0).getTitulo());

		// A pull that fails ends its refresh, so the next pull reloads the feed.
		Files.delete(data.resolve("www.moiceleste.com/feed/index.xml"));
		pull(listView());
		// Deleting the feed makes this reload fail, which shows the dialog.
		waitFor(() -> noConnectionShown());
		ownFeed("Terceira");
		pull(listView());
		waitFor(() -> list("MoiCeleste").getNoticiaAdapter().noticias.size() == 1);
		assertEquals("Terceira", loaded("MoiCeleste").get(0).getTitulo());
	}

	@Test
	public void aDownloadCutShortByLeavingTheAppStartsAgainOnReturn() throws Exception {
		ownFeed("Sen imaxe", "Con imaxe");
		List<Runnable> background = new ArrayList<>();
		// AsyncTasks are queued instead of run, so the test decides when each one runs and in
		// which order.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		activity = app.get();
		// Stopping while the first download is still queued cuts it short, and resuming starts a
		// second download.
		app.pause().stop();
		idle();
		app.start().resume();
		// The cancelled download does nothing; the one started again reads the feed.
		background.remove(0).run();
		// The second queued task is the download started again, which reads the feed.
		background.remove(0).run();
		// Idling delivers its result to the list.
		idle();
		assertEquals("Sen imaxe", list("MoiCeleste").getNoticiaAdapter().noticias.get(0).getTitulo());

		// The app is closed while the images load: a story without one still gets the fallback icon.
		Noticia first = list("MoiCeleste").getNoticiaAdapter().noticias.get(0);
		// Destroyed before the third queued task, which loads the images, has run.
		app.pause().stop().destroy();
		background.remove(0).run();
		assertEquals(R.drawable.icono_app, shadowOf(first.getImagen()).getCreatedFromResId());
	}

	@Test
	public void unreachableFeedShowsTheNoConnectionDialog() throws Exception {
		// An empty data folder leaves the feed unreachable.
		useData(Files.createTempDirectory("empty"));
		launch();
		waitFor(() -> noConnectionShown());
		assertEquals(activity.getString(R.string.conexion_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// After the failure the list stays hidden.
		assertEquals(View.GONE, listView().getVisibility());
		assertNotNull(activity.findViewById(R.id.progress_bar_m));
	}
}
