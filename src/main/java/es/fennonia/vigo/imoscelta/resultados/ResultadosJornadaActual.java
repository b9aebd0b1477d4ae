package es.fennonia.vigo.imoscelta.resultados;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.fennonia.vigo.imoscelta.MainActivity;
import es.fennonia.vigo.imoscelta.R;

import eu.erikw.PullToRefreshListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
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

public class ResultadosJornadaActual extends Fragment {
	private String url_resultados = "http://www.resultados-futbol.com/scripts/api/api.php?key=YOUR_API_KEY&format=xml&req=matchs&league=1";

	// variables para los elementos del layout
	private PullToRefreshListView listaResultados;

	// el adaptador
	private ResultadosAdapter resultadosAdapter;

	// contexto
	private Context context;

 
	private DescargaResultados resultadosBackground;
	private boolean descargaCancelada;
	
	private MainActivity mainActivity;

 	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.resultados, container, false);
		return rootView;

	}

	@Override
	public void onStop() {
		super.onStop();
		if (resultadosBackground != null) {
			// After cancel(true), onCancelled runs instead of onPostExecute, so the view is not
			// touched after the fragment stops. A download cut short this way starts again in
			// onResume.
			descargaCancelada = resultadosBackground.getStatus() == AsyncTask.Status.RUNNING;
			resultadosBackground.cancel(true);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (descargaCancelada) {
			descargaCancelada = false;
			descargarResultadosBackground();
		}
	}

	/*
	 * En este metodo recojo el contexto y la actividad, cargo el anuncio,
	 * preparo el adaptador de la lista y lanzo la descarga de resultados
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		// obtengo los contextos
		context = getActivity();
		mainActivity=(MainActivity) getActivity();
		//cargo el adView
 		AdView adView = (AdView) this.getView().findViewById(R.id.adView);

	    // Request for Ads
	    AdRequest adRequest = new AdRequest.Builder().build();

	    // Load ads into Banner Ads
	    adView.loadAd(adRequest); 
		
		// para el adaptador le pongo una lista vacia del tipo Partido
		resultadosAdapter = new ResultadosAdapter(context, new ArrayList<Partido>());

		// asigno el adaptador al listview
		listaResultados = (PullToRefreshListView) getView().findViewById(R.id.listaResult);
		// The list stays hidden until the first results arrive.
		listaResultados.setVisibility(View.GONE);
		listaResultados.setAdapter(resultadosAdapter);
		listaResultados.setShowLastUpdatedText(true);
		listaResultados.setCacheColorHint(Color.TRANSPARENT);

		// para el evento OnRefresh
		listaResultados.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Comprobamos si ya hay un AsyncTask ejecutandose, lo cancelamos
				if (resultadosBackground != null)
					resultadosBackground.cancel(true);
				descargarResultadosBackground();
				// execute() has already run onPreExecute, so this shows the cleared list while the
				// download runs.
				resultadosAdapter.notifyDataSetChanged();
			}
		});
		
		// para detetcar el evento al clicar sobre item de la lsita
 		listaResultados.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (resultadosAdapter.isEnabled(position)) {
					Fragment frag=new DetallesPartidoFragment();
					// The current title is passed on before it is cleared on the next line.
					mainActivity.showFragment(R.id.content_frame,  frag, "AmpliarNoticia", mainActivity.mTitle.toString(), false);
					mainActivity.setTitle("");
				}
			}
		});
		
		descargarResultadosBackground();

	}

	public void descargarResultadosBackground() {
		// descargamos los resultados en background. Cuando acaba pinta los datos en el
		// listView
		// Aqui si es necesario el try/catch
		try 
			{
		 
			resultadosBackground = new DescargaResultados();
			// AsyncTask<parametrosAlMetodoDoBackground, ....,
			// valorDevueltoAlMetodoOnPostExcecute>
			resultadosBackground.execute(new URL(url_resultados));
			} 
		catch (MalformedURLException e) 
			{
			throw new RuntimeException(e);
			}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.weblink:
			String url = "";
			if (item.getTitle().toString().equals("resultados-futbol.com")) {
				url = getString(R.string.web_resultados);
			}
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public class DescargaResultados extends AsyncTask<URL, String, List<Partido>> {

		Boolean error = false;

		// lista con los resultados descargados
		// One a task, so that a cancelled task's onCancelled can't replace the next task's list.
		public ArrayList<Partido> resultadosDescargados;

		@SuppressLint("SimpleDateFormat")
		@Override
		public List<Partido> doInBackground(URL... urls) {

			URL url_api = urls[0];
			XmlPullParserFactory parserCreator;
			InputStream stream = null;
			try {

				parserCreator = XmlPullParserFactory.newInstance();
				XmlPullParser parser = parserCreator.newPullParser();

				// Especificamos el fichero de entrada

				stream = getInputStream(url_api);
				parser.setInput(stream, null);

				// Obtención del tipo del evento actual
				int evento = parser.getEventType();

				// Mientras no se acabe el documento
				Partido partidoActual = null;
				// Each run starts a new list; its onCancelled also replaces it.
				resultadosDescargados = new ArrayList<Partido>();
				while (evento != XmlPullParser.END_DOCUMENT) {
					switch (evento) {

					case XmlPullParser.START_TAG:

						// Obtenemos el nombre de la etiqueta
						String etiqueta = parser.getName();

						// Cada etiqueta "match" empieza un partido nuevo
						if (etiqueta.equals("match")) {
							partidoActual = new Partido();
							// This break leaves the switch, so a "match" tag starts a new Partido
							// and skips every field check below.
							break;
						}

						// Tags before the first "match" are ignored, because no Partido exists yet
						// to fill.
						if (partidoActual != null) {
							if (etiqueta.equals("local")) {
								partidoActual.setLocal(parser.nextText());
							} else if (etiqueta.equals("visitor")) {
								partidoActual.setVisitante(parser.nextText());
							} else if (etiqueta.equals("local_shield")) {
								partidoActual.setImagenLocal(parser.nextText());

							} else if (etiqueta.equals("visitor_shield")) {
								partidoActual.setImagenVisitante(parser.nextText());

							} else if (etiqueta.equals("date")) {
								// The date must look like "2014/09/21" (yyyy/MM/dd); if it does
								// not parse, the match keeps no date.
								String tmp = parser.nextText();
								tmp = tmp.trim();
								SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
								Date date;
								try {
									date = formatter.parse(tmp);
									partidoActual.setFecha(date);

								} catch (ParseException e) {
								}

							} else if (etiqueta.equals("hour")) {
								partidoActual.setHora(parser.nextText());
							} else if (etiqueta.equals("round")) {
								partidoActual.setJornada(parser.nextText());
							}

							
							// These checks also run after the if/else chain above; the breaks stop
							// a tag already read from reaching the "name" check.
							if(etiqueta.equals("minute")) {
								partidoActual.setMinutos(parser.nextText().trim());
								break;
							}
							
							if(etiqueta.equals("result")) {
								partidoActual.setResultado(parser.nextText());
								break;
							}
							
							if(etiqueta.equals("live_minute")) {
								partidoActual.setMinuto(parser.nextText());
								break;
							}
							
							if(etiqueta.equals("status")) {
								// A status that is not a number throws, the outer catch sets
								// error, and only the matches already completed are returned.
								partidoActual.setEstado(Long.valueOf(parser.nextText().trim()));
								 
								break;
							}
							

							// Repeated "name" tags inside one match are joined with "/ ", so "A"
							// and then "B" give "A/ B".
							if (etiqueta.equals("name")) {
								if (partidoActual.getCanalesTv() == null) {
									partidoActual.setCanalesTv(	parser.nextText() );
								} else {
									partidoActual.setCanalesTv(partidoActual.getCanalesTv() + "/ "+	parser.nextText() );
								}

							}

							

						}

						break;

					case XmlPullParser.END_TAG:
						// A match is added to the list only when its closing tag is reached, so an
						// unfinished last match is dropped.
						if ((parser.getName().equals("match")) && (partidoActual != null)) {
						 
								resultadosDescargados.add(partidoActual);
						} 

						break;

					}

					// Nos movemos al siguiente evento
					evento = parser.next();
				}

			} catch (Exception e) {
				// Any failure returns whatever was collected so far, which may be an empty list.
				error = true;

			} finally {
				try {
					if (stream != null)
						stream.close();
				} catch (IOException e) {
				}
			}
			return resultadosDescargados;
		}

		@Override
		protected void onPostExecute(List<Partido> result) {

			super.onPostExecute(result);
			// A pull's refresh ends here, whatever the download brought.
			listaResultados.onRefreshComplete();

			// No connection, or a reply that can't be read: the same notice as the news lists.
			if (error) {
				MainActivity.crearAvisoSinConexion(getActivity());
				getView().findViewById(R.id.progress_bar4).setVisibility(View.GONE);
			}

			// With no results, the method returns here, so the list stays hidden and the progress
			// bar keeps turning unless the download failed.
			if ((result == null) || (result.size() < 1)) {
				return;
			}

			// ordenamos por fecha
			Collections.sort(result, new Comparator<Partido>() {
				@Override
				public int compare(Partido p1, Partido p2) {
					// A match whose date didn't parse goes last.
					if (p1.getFecha() == null || p2.getFecha() == null)
						return (p1.getFecha() == null ? 1 : 0) - (p2.getFecha() == null ? 1 : 0);
					if (p1.getFecha().before(p2.getFecha())) {
						return -1;
					} else if (p1.getFecha().after(p2.getFecha())) {
						return 1;
					} else {
						return 0;
					}
				}

			});

			for (Partido p : result) {
				resultadosAdapter.partidos.add(p);
			}
			
			// Any error here, for example getView() returning null once the view is gone, is
			// swallowed so the list still refreshes.
			try {
				ProgressBar progreso = (ProgressBar) getView().findViewById(R.id.progress_bar4);
				progreso.setVisibility(View.GONE);
				TextView tv=(TextView) getView().findViewById(R.id.jornada);
				
				// The round is taken from the first match after sorting and HTML-encoded, so its
				// text is not read as markup.
				String jornada="<p> Xornada "+ TextUtils.htmlEncode(String.valueOf(resultadosAdapter.partidos.get(0).getJornada()))+"<p";
				
				tv.setText(Html.fromHtml(jornada));
				
			}catch(Exception e) {}
			
			
			resultadosAdapter.notifyDataSetChanged();
			listaResultados.setVisibility(View.VISIBLE);

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// This runs on the UI thread before the download starts, so old rows are cleared
			// before new ones are added.
			resultadosAdapter.partidos.clear();

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			resultadosAdapter.partidos.clear();
			resultadosDescargados = new ArrayList<Partido>();
		}

		/********************
		 *  Obtencion del inpustream
		 ********************/

		private InputStream getInputStream(URL url) {
			try {
				return url.openConnection().getInputStream();
			} catch (IOException e) {
				// The wrapped IOException is caught by the catch in doInBackground, which sets
				// error.
				throw new RuntimeException(e);
			}
		}
	

	}

}
