/*
 * Downloads the league table from the results service's XML API on a background AsyncTask and,
 * back on the UI thread, inflates one row for each team into the table layout. onActivityCreated
 * starts the first download. onStop cancels a running one and records that it did so, and onResume
 * starts a new one only in that case, so a finished table is never fetched again. The parser fills
 * one String array for each team element, indexed by CAMPOS. onPostExecute copies each array into
 * the row's views in VISTAS' order, so the two lists must keep the same length and order.
 */
package es.fennonia.vigo.imoscelta.clasificacion;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.fennonia.vigo.imoscelta.MainActivity;
import es.fennonia.vigo.imoscelta.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The league table from the results service: one fila_tabla row a team, in the service's order,
 * under the layout's heading row.
 */
public class Clasificacion extends Fragment {
	/**
	 * Read only by descargarClasificacion; a value that is not a valid URL becomes a
	 * RuntimeException there.
	 */
	private String url_clasificacion = "http://www.resultados-futbol.com/scripts/api/api.php?key=YOUR_API_KEY&format=xml&req=tables&league=1";

	// The tags of each team and the row's views that show them, in the same order.
	private static final List<String> CAMPOS = Arrays.asList("name", "points", "played", "won", "drawn", "lost");
	/**
	 * VISTAS[i] shows CAMPOS.get(i): for example, "points" is at index 1, so a team's points go to
	 * R.id.puntos.
	 */
	private static final int[] VISTAS = { R.id.equipo, R.id.puntos, R.id.jugados, R.id.ganados, R.id.empatados, R.id.perdidos };

	/**
	 * The task started most recently, replaced on every download; onStop cancels it through this
	 * field.
	 */
	private DescargaClasificacion clasificacionBackground;
	/**
	 * Set by onStop only when it cut a running download short; onResume clears it and downloads
	 * again.
	 */
	private boolean descargaCancelada;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.clasificacion, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this call, onOptionsItemSelected never receives the weblink item.
		setHasOptionsMenu(true);
		descargarClasificacion();
	}

	private void descargarClasificacion() {
		try {
			// A new task each time, since an AsyncTask instance can be executed only once.
			clasificacionBackground = new DescargaClasificacion();
			clasificacionBackground.execute(new URL(url_clasificacion));
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

	/** Stopping cancels the download; one cut short this way starts again in onResume. */
	@Override
	public void onStop() {
		super.onStop();
		if (clasificacionBackground != null) {
			// Read before cancel: a task already FINISHED, or still PENDING, leaves this false, so
			// resuming downloads again only after a download that was actually running.
			descargaCancelada = clasificacionBackground.getStatus() == AsyncTask.Status.RUNNING;
			// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a stopped
			// fragment never receives rows from it.
			clasificacionBackground.cancel(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (descargaCancelada) {
			// Cleared before restarting, so a second resume without a stop in between starts
			// nothing.
			descargaCancelada = false;
			descargarClasificacion();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The weblink item opens the results site in an external browser instead of handling the
		// table.
		if (item.getItemId() == R.id.weblink) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.web_resultados))));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Takes the URL, publishes no progress, and returns the team arrays.
	 */
	private class DescargaClasificacion extends AsyncTask<URL, String, List<String[]>> {

		/**
		 * Written on the worker thread in doInBackground and read in onPostExecute on the UI
		 * thread; AsyncTask orders these two calls.
		 */
		private boolean error;

		/** One array a team, its fields in CAMPOS' order. A failure keeps no team at all. */
		@Override
		protected List<String[]> doInBackground(URL... urls) {
			List<String[]> equipos = new ArrayList<String[]>();
			InputStream stream = null;
			try {
				XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
				stream = urls[0].openConnection().getInputStream();
				// A null encoding lets the pull parser take it from the XML declaration.
				parser.setInput(stream, null);

				// Non-null only between a team's start and end tags, so field tags outside a team
				// are ignored.
				String[] equipoActual = null;
				for (int evento = parser.getEventType(); evento != XmlPullParser.END_DOCUMENT; evento = parser.next()) {
					if (evento == XmlPullParser.START_TAG) {
						String etiqueta = parser.getName();
						if (etiqueta.equals("team")) {
							// Fields that a team lacks stay null in its array.
							equipoActual = new String[CAMPOS.size()];
						} else if (equipoActual != null && CAMPOS.contains(etiqueta)) {
							// nextText reads the element's text and moves to its end tag: for
							// example, <points>45</points> puts "45" at index 1. A tag repeated
							// within one team overwrites its earlier value.
							equipoActual[CAMPOS.indexOf(etiqueta)] = parser.nextText().trim();
						}
					} else if (evento == XmlPullParser.END_TAG && parser.getName().equals("team") && equipoActual != null) {
						// A team is added only at its end tag, so a document cut off inside a team
						// never yields a partial row.
						equipos.add(equipoActual);
						equipoActual = null;
					}
				}
			} catch (Exception e) {
				// Rows parsed before the failure are dropped, so the table is either complete or
				// empty.
				equipos.clear();
				error = true;
			} finally {
				try {
					if (stream != null)
						stream.close();
				} catch (IOException e) {
				}
			}
			return equipos;
		}

		@Override
		protected void onPostExecute(List<String[]> equipos) {
			super.onPostExecute(equipos);
			// getView() is null once the fragment's view is gone; in that case neither the dialog
			// nor the bar is touched.
			if (error && getView() != null) {
				MainActivity.crearAvisoSinConexion(getActivity());
				getView().findViewById(R.id.progress_bar5).setVisibility(View.GONE);
			}
			if (equipos.isEmpty() || getView() == null)
				return;

			getView().findViewById(R.id.progress_bar5).setVisibility(View.GONE);
			ViewGroup tabla = (ViewGroup) getView().findViewById(R.id.tableLayout1);
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			for (String[] equipo : equipos) {
				// The table is passed as parent only for layout params; the row is attached by
				// addView after its texts are set, in the service's order.
				View fila = inflater.inflate(R.layout.fila_tabla, tabla, false);
				for (int i = 0; i < VISTAS.length; i++)
					((TextView) fila.findViewById(VISTAS[i])).setText(equipo[i]);
				tabla.addView(fila);
			}
		}
	}
}
