/*
 * Drives the app's results screens end to end on the data folder served to it: each test launches
 * the activity, opens a menu entry by its position with select, and reads what the fragments show
 * as text. rows is the shared reader. It waits until a list's ResultadosAdapter holds matches,
 * then builds every row with the adapter's own getView and flattens the row's fields into one
 * string, so each expected row is a single plain line. Some tests rewrite or delete season.txt
 * between pulls, so within a test the order of writing, pulling and waiting matters.
 */
package es.fennonia.vigo.imoscelta.resultados;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import es.fennonia.vigo.imoscelta.AppTest;
import es.fennonia.vigo.imoscelta.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ResultadosTest extends AppTest {

	/** Waits for the list's matches and gives each row as "home result away | date time | TV | status". */
	private String[] rows(ListView list) throws InterruptedException {
		ResultadosAdapter adapter = adapter(list);
		// Matches arrive after a download, so reading the count at once could give an empty array;
		// waitFor holds until at least one match is in.
		waitFor(() -> adapter.getCount() > 0);
		String[] rows = new String[adapter.getCount()];
		for (int i = 0; i < rows.length; i++) {
			// A null convertView makes the adapter build a fresh row, so no recycled view carries
			// over text from another match.
			View row = adapter.getView(i, null, list);
			Partido p = adapter.partidos.get(i);
			assertNotNull(p.getImagenLocal());
			assertNotNull(p.getImagenVisitante());
			// Builds, for example, "Betis x-x Getafe | 16/12/26 19:00 | DAZN | Sin Comenzar".
			// textHora's line break becomes a space and trim drops surrounding padding, so the
			// expectations hold whatever spacing the layout adds.
			rows[i] = text(row, R.id.textView2) + " " + text(row, R.id.textView3) + " " + text(row, R.id.textView4) + " | "
					+ text(row, R.id.textHora).trim().replace("\n", " ") + " | " + text(row, R.id.teles) + " | "
					+ text(row, R.id.minuto_juego).trim();
		}
		return rows;
	}

	private static ResultadosAdapter adapter(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// A list that has header views wraps its adapter in a HeaderViewListAdapter. Unwrapping
		// reaches the ResultadosAdapter and its partidos, and a list without headers gives the
		// adapter itself.
		return (ResultadosAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
	}

	private ListView resultados() {
		return (ListView) shown("Resultados").getView().findViewById(R.id.listaResult);
	}

	@Test
	public void currentRoundShowsItsMatchesByDateWithHeadingStatusAndBanner() throws Exception {
		launch();
		select(6);
		String[] rows = rows(resultados());

		// Rows follow match date, not file order; the Osasuna match has no channels, so its TV
		// field is empty.
		assertEquals("Osasuna 1-0 Sevilla | 14/12/26 14:00 |  | Finalizado", rows[0]);
		assertEquals("Valencia 0-1 Celta | 15/12/26 21:00 | Movistar LaLiga | min.67", rows[1]);
		assertEquals("Betis x-x Getafe | 16/12/26 19:00 | DAZN | Sin Comenzar", rows[2]);
		assertEquals(3, rows.length);
		ResultadosAdapter adapter = adapter(resultados());
		// The live match's minute is red and the finished one's status is green.
		assertEquals(Color.RED, ((TextView) adapter.getView(1, null, null).findViewById(R.id.minuto_juego)).getCurrentTextColor());
		assertEquals(Color.GREEN, ((TextView) adapter.getView(0, null, null).findViewById(R.id.minuto_juego)).getCurrentTextColor());
		assertEquals("Xornada 2", text(activity.findViewById(R.id.content_frame), R.id.jornada).trim());
		assertEquals(View.GONE, activity.findViewById(R.id.progress_bar4).getVisibility());
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void celtaMatchOpensThePremiumNoticeWhoseButtonOpensTheStore() throws Exception {
		launch();
		select(6);
		rows(resultados());
		ListView list = resultados();

		// performItemClick takes list positions, which count the header. The pull list's click
		// listener subtracts the header again, so this reaches adapter position 0, the Osasuna
		// match, which must open nothing.
		list.performItemClick(null, 0 + list.getHeaderViewsCount(), 0);
		idle();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("AmpliarNoticia"));

		// Adapter position 1 is Valencia–Celta, the Celta match that opens the premium notice.
		list.performItemClick(null, 1 + list.getHeaderViewsCount(), 1);
		idle();
		View notice = detailShown().getView();
		assertTrue(text(notice, R.id.pay_version).contains("versión Premium"));

		notice.findViewById(R.id.button_go).performClick();
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(activity.getString(R.string.market_store), store.getDataString());
	}

	@Test
	public void pullingTheResultsDownReloadsThem() throws Exception {
		// Writes to a fresh temporary folder, with the shield images copied in, so that rewriting
		// season.txt leaves the shared data alone.
		Path data = Files.createTempDirectory("data");
		Files.createDirectories(data.resolve("img"));
		for (String shield : new String[] { "celta", "betis", "sevilla", "valencia", "getafe", "osasuna" })
			Files.copy(Paths.get("stubs/data/img/" + shield + ".png"), data.resolve("img/" + shield + ".png"));
		Path season = data.resolve("season.txt");
		// A date that isn't yyyy/MM/dd: the match goes last, with its hour alone.
		String betis = "2;16-12-2026;19;00;Betis;Getafe;;;-1;;;betis.png;getafe.png\n";
		// The Valencia line has a yyyy/MM/dd date, so it sorts first even though the file lists it
		// second.
		Files.write(season, (betis + "2;2026/12/15;21;00;Valencia;Celta;0;1;0;67;;valencia.png;celta.png\n").getBytes());
		useData(data);
		launch();
		select(6);
		String[] rows = rows(resultados());
		assertTrue(rows[0].startsWith("Valencia 0-1 Celta"));
		assertEquals("Betis x-x Getafe | 19:00 |  | Sin Comenzar", rows[1]);

		Files.write(season, (betis + "2;2026/12/15;21;00;Valencia;Celta;0;2;0;80;;valencia.png;celta.png\n").getBytes());
		ListView list = resultados();
		// Keeps this row view so it can be handed back later as convertView, after the data has
		// changed.
		View celtaRow = adapter(list).getView(0, null, list);
		pull(list);
		// The pull reloads in the background, so the test waits until the first match shows the
		// new result 0-2.
		waitFor(() -> adapter(list).getCount() > 0 && "0-2".equals(adapter(list).partidos.get(0).getResultado()));
		assertTrue(rows(list)[0].startsWith("Valencia 0-2 Celta"));
		// A Celta row's view that the list hands back for reuse shows the match as it is now.
		assertEquals("0-2", text(adapter(list).getView(0, celtaRow, list), R.id.textView3));

		// A pull that fails ends its refresh, so the next pull reloads the results.
		ShadowAlertDialog.reset();
		// Without season.txt the server's api request fails and answers 404, so this pull fails.
		Files.delete(season);
		pull(list);
		waitFor(() -> noConnectionShown());
		Files.write(season, "2;2026/12/15;21;00;Valencia;Celta;1;2;1;;;valencia.png;celta.png\n".getBytes());
		// This pull can only reload if the failed pull ended its refreshing state.
		pull(list);
		waitFor(() -> adapter(list).getCount() > 0 && "1-2".equals(adapter(list).partidos.get(0).getResultado()));
	}

	@Test
	public void failedDownloadsTellThereIsNoConnectionAndStopTheirProgressBars() throws Exception {
		// An empty folder gives 404 for every request, so even the screen shown at launch reports
		// no connection.
		useData(Files.createTempDirectory("empty"));
		launch();
		waitFor(() -> noConnectionShown());
		// Each reset is needed so the next waitFor waits for a new dialog and doesn't match one
		// already shown.
		ShadowAlertDialog.reset();
		select(6);
		waitFor(() -> noConnectionShown());
		assertEquals(View.GONE, resultados().getVisibility());
		assertEquals(View.GONE, shown("Resultados").getView().findViewById(R.id.progress_bar4).getVisibility());

		ShadowAlertDialog.reset();
		select(7);
		waitFor(() -> noConnectionShown());
		ViewGroup table = (ViewGroup) shown("Clasificacion").getView().findViewById(R.id.tableLayout1);
		// Only the table's heading row remains after the failed download.
		assertEquals(1, table.getChildCount());
		assertEquals(View.GONE, activity.findViewById(R.id.progress_bar5).getVisibility());

		ShadowAlertDialog.reset();
		select(8);
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		// The first round button of the calendar grid opens that round's matches.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.button_cal).performClick();
		waitFor(() -> noConnectionShown());
		assertEquals(View.GONE, shown("AmpliarNoticia").getView().findViewById(R.id.progress_bar4).getVisibility());
	}

	@Test
	public void leagueTableShowsARowATeamFromTheFinishedMatches() throws Exception {
		launch();
		select(7);
		ViewGroup table = (ViewGroup) shown("Clasificacion").getView().findViewById(R.id.tableLayout1);
		// Child 0 is the heading row, so more than one child means team rows have arrived.
		waitFor(() -> table.getChildCount() > 1);

		// Only finished matches count, at 3 points a win and 1 a draw. Osasuna won 2-0 at Getafe
		// and 1-0 against Sevilla, giving 6 points. Celta's 2-1 over Betis counts, but the live
		// Valencia–Celta doesn't. Valencia and Sevilla each have 1 point, and Valencia ranks first
		// on goal difference, 0 against -1. Betis (-1) ranks above Getafe (-2) the same way, and
		// Betis–Getafe hasn't started.
		String[] expected = { "Osasuna 6 2 2 0 0", "Celta 3 1 1 0 0", "Valencia 1 1 0 1 0", "Sevilla 1 2 0 1 1",
				"Betis 0 1 0 0 1", "Getafe 0 1 0 0 1" };
		assertEquals(expected.length + 1, table.getChildCount());
		for (int i = 0; i < expected.length; i++) {
			// The i + 1 skips the heading row.
			View row = table.getChildAt(i + 1);
			String shown = text(row, R.id.equipo);
			for (int id : new int[] { R.id.puntos, R.id.jugados, R.id.ganados, R.id.empatados, R.id.perdidos })
				shown += " " + text(row, id);
			assertEquals(expected[i], shown);
		}
		assertEquals(View.GONE, activity.findViewById(R.id.progress_bar5).getVisibility());
	}

	@Test
	public void calendarRoundShowsThatRoundsMatchesAndACeltaMatchOpensTheDetails() throws Exception {
		launch();
		select(8);
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.button_cal).performClick();
		idle();
		ListView list = (ListView) shown("AmpliarNoticia").getView().findViewById(R.id.listaResult);
		String[] rows = rows(list);

		assertEquals("Sevilla 1-1 Valencia | 05/12/26 18:30 | DAZN | Finalizado", rows[0]);
		assertEquals("Celta 2-1 Betis | 06/12/26 21:00 | Movistar LaLiga/ DAZN | Finalizado", rows[1]);
		assertEquals("Getafe 0-2 Osasuna | 07/12/26 16:15 |  | Finalizado", rows[2]);
		assertEquals("Xornada 1", text(list.getRootView(), R.id.jornada).trim());

		// This list has no header, so list position 1 is adapter position 1, the Celta–Betis
		// match.
		list.performItemClick(null, 1, 1);
		idle();
		assertNotNull(shown("AmpliarNoticia").getView().findViewById(R.id.pay_version));
		// Going back must return to the calendar, not to the screen before it.
		back();
		assertBackIn("Calendario");
	}
}
