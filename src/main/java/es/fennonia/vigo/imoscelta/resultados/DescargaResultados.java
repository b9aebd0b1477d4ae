/*
 * Downloads an XML match feed in the background and fills the results list with it. The task takes
 * a URL, a ResultadosAdapter and a Fragment, in that order, and keeps the adapter and fragment in
 * fields so onPostExecute can use them. doInBackground turns each match element into a Partido and
 * also downloads both team shields while parsing. onPostExecute then sorts the matches by date,
 * appends them to the adapter, hides the progress bar and shows the round of the first match. Any
 * failure while parsing sets the error flag instead of throwing.
 */
package es.fennonia.vigo.imoscelta.resultados;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import es.fennonia.vigo.imoscelta.MainActivity;
import es.fennonia.vigo.imoscelta.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class DescargaResultados extends
		AsyncTask<Object, String, List<Partido>> {

	private Fragment fragment;
	private ResultadosAdapter resultadosAdapter;
	public ArrayList<Partido> resultadosDescargados;
	/**
	 * Set only inside doInBackground's catch; onPostExecute reads it to choose the no-connection
	 * notice.
	 */
	Boolean error = false;

	@SuppressLint("SimpleDateFormat")
	@Override
	public List<Partido> doInBackground(Object... params) {

		// These casts run before the try, so a wrong argument type throws ClassCastException
		// rather than setting error.
		URL url_api = (URL) params[0];
		resultadosAdapter = (ResultadosAdapter) params[1];
		fragment = (Fragment) params[2];
		InputStream stream = null;
		try {

			XmlPullParserFactory parserCreator = XmlPullParserFactory
					.newInstance();
			XmlPullParser parser = parserCreator.newPullParser();
			// getInputStream wraps an IOException in a RuntimeException, which the catch below
			// still turns into error = true.
			stream = getInputStream(url_api);
			parser.setInput(stream, null);
			int evento = parser.getEventType();
			Partido partidoActual = null;
			// Created after the connection opens, so a failure before this point leaves the list
			// null and onPostExecute skips the list update.
			resultadosDescargados = new ArrayList<Partido>();
			while (evento != XmlPullParser.END_DOCUMENT) {
				switch (evento) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String etiqueta = parser.getName();
					// Each match element starts a new Partido; tags seen before the first match
					// are ignored.
					if (etiqueta.equals("match")) {
						partidoActual = new Partido();
					} else if (partidoActual != null) {
						if (etiqueta.equals("local")) {
							// nextText leaves the parser on the closing tag, and parser.next() at
							// the end of the loop moves past it.
							partidoActual.setLocal(parser.nextText());
						} else if (etiqueta.equals("visitor")) {
							partidoActual.setVisitante(parser.nextText());
						} else if (etiqueta.equals("local_shield")) {
							// Downloads the shield image here on the background thread; a failed
							// download ends the whole parse with error set, but matches already
							// closed stay in the list.
							partidoActual.setImagenLocal(parser.nextText());
						} else if (etiqueta.equals("visitor_shield")) {
							partidoActual.setImagenVisitante(parser.nextText());
						} else if (etiqueta.equals("date")) {
							String tmp = parser.nextText().trim();
							// Dates are read as year/month/day; a date that fails to parse leaves
							// fecha null.
							SimpleDateFormat inicio = new SimpleDateFormat(
									"yyyy/MM/dd");

							try {
								Date date = inicio.parse(tmp);
								partidoActual.setFecha(date);

							} catch (ParseException e) {

							}

						} else if (etiqueta.equals("hour")) {
							partidoActual.setHora(parser.nextText());
						} else if (etiqueta.equals("round")) {
							partidoActual.setJornada(parser.nextText());
						}

						// A separate if chain from the one above, so every tag name is checked
						// against both chains.
						if (etiqueta.equals("minute")) {
							partidoActual.setMinutos(parser.nextText().trim());
						} else if (etiqueta.equals("result")) {
							partidoActual.setResultado(parser.nextText());
						} else if (etiqueta.equals("live_minute")) {
							partidoActual.setMinuto(parser.nextText());
						} else if (etiqueta.equals("status")) {
							// A status that is not a number throws NumberFormatException, which
							// the outer catch turns into error = true.
							partidoActual.setEstado(Long.valueOf(parser
									.nextText().trim()));
						} else if (etiqueta.equals("name")) {
							if (partidoActual.getCanalesTv() == null) {
								partidoActual.setCanalesTv(parser.nextText());

							} else {
								// Every name tag inside a match is appended: "A" and then "B" give
								// "A/ B".
								partidoActual.setCanalesTv(partidoActual
										.getCanalesTv() + "/ "
										+ parser.nextText());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					etiqueta = parser.getName();
					if (etiqueta.equals("match")) {
						if (partidoActual != null) {
							// A Partido is stored only when its match element closes, so a match
							// cut off by an error is dropped.
							resultadosDescargados.add(partidoActual);
						}
					}
					break;
				}

				evento = parser.next();

			}

		} catch (Exception e) {
			error = true;
		} finally {
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e) {
			}
		}

		// May be null, partial or complete, depending on where parsing stopped.
		return resultadosDescargados;
	}

	@Override
	protected void onPostExecute(List<Partido> result) {
		super.onPostExecute(result);

		// No connection, or a reply that can't be read: the same notice as the news lists.
		if (error) {
			// This runs even when some matches were parsed, so the notice and the list can both
			// appear.
			MainActivity.crearAvisoSinConexion(fragment.getActivity());
			fragment.getView().findViewById(R.id.progress_bar4).setVisibility(View.GONE);
		}

		// When there are no matches and no error, the progress bar stays visible.
		if (result != null && result.size() >= 1) {

			Collections.sort(result, new Comparator<Partido>() {
				@Override
				public int compare(Partido p1, Partido p2) {
					// A match whose date didn't parse goes last.
					if (p1.getFecha() == null || p2.getFecha() == null)
						return (p1.getFecha() == null ? 1 : 0) - (p2.getFecha() == null ? 1 : 0);
					// Equal dates give 0, and Collections.sort is stable, so those matches keep
					// their feed order.
					return p1.getFecha().before(p2.getFecha()) ? -1 : p1
							.getFecha().after(p2.getFecha()) ? 1 : 0;
				}
			});

			for (Partido p : result) {

				// Rows are appended, not replaced, so running the task a second time adds to the
				// rows already in the list.
				resultadosAdapter.partidos.add(p);
			}

			ProgressBar progress = (ProgressBar) fragment.getView().findViewById(
					R.id.progress_bar4);
			progress.setVisibility(View.GONE);
			TextView tv = (TextView) fragment.getView().findViewById(R.id.jornada);

			// After sorting, the first item holds the earliest parsed date, so the header shows
			// that match's round.
			String html = "<p> Xornada "
					+ resultadosAdapter.partidos.get(0).getJornada() + "<p";

			tv.setText(Html.fromHtml(html));
			resultadosAdapter.notifyDataSetChanged();
		}
	}

	private InputStream getInputStream(URL rss) {
		try {
			return rss.openConnection().getInputStream();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
