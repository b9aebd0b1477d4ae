package es.fennonia.vigo.imoscelta.noticias;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import es.fennonia.vigo.imoscelta.MainActivity;
import es.fennonia.vigo.imoscelta.R;

import eu.erikw.PullToRefreshListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The framework re-creates fragments through the public no-argument constructor; the feed's
 * address then comes back from the saved state. The app itself uses the two-argument one, which
 * is why the ValidFragment lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class ListaNoticiasFragment extends Fragment {

	public Context context;
	private PullToRefreshListView newsList;
	public DownloadNews newsBackground = null;
	private boolean descargaCancelada;
	private NoticiasAdapter newsAdapter;
	private String URL_RSS;
	private ArrayList<Noticia> news;

	private ArrayList<Noticia> downloadNews;
	private MainActivity mainActivity;

	public ListaNoticiasFragment() {
	}

	public ListaNoticiasFragment(MainActivity act, String url_rss) {

		this.URL_RSS = url_rss;
		this.mainActivity = act;

	};

	public NoticiasAdapter getNoticiaAdapter() {
		return newsAdapter;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("url_rss", URL_RSS);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.lista_noticias, container, false);
		return rootView;
	}

	@Override
	public void onStop() {
		super.onStop();

		// Stopping the fragment cancels the feed download. Its onCancelled then runs instead of
		// onPostExecute, and the adapter list is emptied; a download cut short this way starts
		// again in onResume.
		if (newsBackground != null) {
			descargaCancelada = newsBackground.getStatus() == AsyncTask.Status.RUNNING;
			newsBackground.cancel(true);
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setHasOptionsMenu(true);
		context = getActivity();
		mainActivity = (MainActivity) getActivity();
		if (savedInstanceState != null)
			URL_RSS = savedInstanceState.getString("url_rss");
		newsList = (PullToRefreshListView) getView().findViewById(R.id.moiceleste_list);

		// The list stays hidden until a download returns at least one item.
		newsList.setVisibility(View.GONE);

		news = new ArrayList<Noticia>();

		newsAdapter = new NoticiasAdapter(context, news);
		newsList.setAdapter(newsAdapter);
		newsList.setShowLastUpdatedText(true);
		newsList.setCacheColorHint(Color.TRANSPARENT);

		// A pull cancels any running download before starting another. A cancelled task gets
		// onCancelled instead of onPostExecute, so only the newest task fills the adapter.
		newsList.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Detener la descarga activa si la hubiera
				if (newsBackground != null)
					newsBackground.cancel(true);

				descargarNoticiasBackground();
				newsAdapter.notifyDataSetChanged();
			}
		});

		descargarNoticiasBackground();
		newsAdapter.notifyDataSetChanged();

		newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// Ad placeholders are null entries and report disabled, so they open nothing.
				if (newsAdapter.isEnabled(position)) {

					Fragment frag = new AmpliarNoticiaFragment(URL_RSS, newsAdapter.noticias.get(position).getTitulo(), newsAdapter.noticias.get(position).getAutor(), newsAdapter.noticias.get(position).getLinkNoticia(), mainActivity);

					mainActivity.showFragment(R.id.content_frame, frag,
							"AmpliarNoticia", mainActivity.mTitle.toString(),
							false);

					mainActivity.setTitle("");

				}

			}

		});

		// Returning true consumes the long press, so the normal click does not also fire.
		newsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

				if (newsAdapter.isEnabled(position)) {
					String url = newsAdapter.noticias.get(position)
							.getLinkNoticia();
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));

					startActivity(i);
				}

				return true;
			}

		}

		);
	}

	/**
	 * A malformed feed address is rethrown unchecked on the calling thread instead of going
	 * through the connection-error dialog.
	 */
	private void descargarNoticiasBackground() {

		URL rssUrl;

		try {
			rssUrl = new URL(URL_RSS);

			newsBackground = new DownloadNews();
			newsBackground.execute(rssUrl);

		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Descarga las imagenes de las noticias en otro proceso en base a la direccion web definida en el Atributo ImagenUrl del
	 * objeto Noticia
	 * 
	 */
	private void DescargarImagenes() {

		DescargaImagenes descarga = new DescargaImagenes();
		// Passes downloadNews, the list without ad placeholders. It holds the same Noticia objects
		// the adapter shows, so filling their images and notifying redraws the rows.
		descarga.execute(downloadNews);
	}

	/**
	 * Descarga de las imagenes de las noticias en otro hilo
	 * 
	 * 
	 */
	private class DescargaImagenes extends
			AsyncTask<List<Noticia>, String, Drawable> {

		@Override
		protected Drawable doInBackground(List<Noticia>... params) {

			List<Noticia> noticias = params[0];

			// Repeats full passes until one pass finds every item holding a drawable with positive
			// intrinsic height. A failed fetch stores a fallback icon chosen from the activity
			// title.
			int imagenesSinCargar = noticias.size();

			// Las imagenes se cargan hasta que se acaben las imágenes que cargar
			while (imagenesSinCargar > 0) {
				imagenesSinCargar = noticias.size();
				for (Noticia n : noticias) {
					if (n.getImagen() == null
							|| n.getImagen().getIntrinsicHeight() <= 0)
						try {
							n.setImagen(n.getImagenUrl());
						} catch (Exception e) {
							if (mainActivity.mTitle.equals("NoticiasCelta"))
								n.setImagen(context.getResources().getDrawable(
										R.drawable.nc));
							else if (mainActivity.mTitle.equals("MeuCelta"))
								n.setImagen(context.getResources().getDrawable(
										R.drawable.meucelta));
							else
								n.setImagen(context.getResources().getDrawable(
										R.drawable.icono_app));
						}
					else
						imagenesSinCargar--;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Drawable result) {

			super.onPostExecute(result);
			newsAdapter.notifyDataSetChanged();

		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

			newsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (descargaCancelada) {
			descargaCancelada = false;
			descargarNoticiasBackground();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;

		// Control de las opciones del menú superior
		if (item.getItemId() == R.id.weblink) {

			String url = "";

			String button = item.getTitle().toString();

			if (button.equals("MoiCeleste.com"))
				url = getString(R.string.web_mc);

			if (button.equals("NoticiasCelta.com"))
				url = getString(R.string.web_nc);

			if (button.equals("FutbolCeleste.com"))
				url = getString(R.string.web_fubolceleste);

			if (button.equals("MeuCelta.com"))
				url = getString(R.string.web_meucelta);

			if (button.equals("CanteiraCeleste.com"))
				url = getString(R.string.web_canteira);

			Intent s = new Intent(Intent.ACTION_VIEW);
			s.setData(Uri.parse(url));
			startActivity(s);

			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@SuppressLint("DefaultLocale")
	private class DownloadNews extends AsyncTask<URL, String, List<Noticia>> {

		public Boolean error = false;
		// One list a task, so that a cancelled task's onCancelled can't replace the next task's.
		private ArrayList<Noticia> downloadNews;

		@Override
		protected List<Noticia> doInBackground(URL... params) {
			// We have only one query,
			// so we don't use the for each loop here
			// Coge los parámetros
			URL rssUrl = params[0];

			XmlPullParserFactory parserCreator;
			InputStream stream = null;
			try {
				parserCreator = XmlPullParserFactory.newInstance();
				XmlPullParser parser = parserCreator.newPullParser();

				// A null encoding lets the parser take it from the XML declaration.
				stream = getInputStream(rssUrl);
				parser.setInput(stream, null);

				int evento = parser.getEventType();
				Noticia noticiaActual = null;
				// Reset on every run. onPostExecute reads this field rather than the returned list,
				// and hands it on to the image task.
				downloadNews = new ArrayList<Noticia>();
				int maxNoticias = 0;

				// The counter only grows on closing tags, so at most 21 items are kept: the loop
				// stops right after the 21st is added.
				while (evento != XmlPullParser.END_DOCUMENT && maxNoticias <= 20) {
					String etiqueta;

					switch (evento) {
					case XmlPullParser.START_TAG:
						etiqueta = parser.getName();

						// RSS uses item and Atom uses entry. Tags outside an open item, such as
						// the channel title, are ignored.
						if (etiqueta.equals("item")
								|| etiqueta.equals("entry")) {
							noticiaActual = new Noticia();
						} else if (noticiaActual != null) {

							// Matches pubDate in any letter case and any name containing "update",
							// such as Atom's updated.
							if (etiqueta.toLowerCase().equals("pubdate")
									|| etiqueta.contains("update")) {
								noticiaActual.setFecha(parser.nextText());
							} else if (etiqueta.equals("title")) {
								noticiaActual.setTitulo(parser.nextText());
							} else if (etiqueta.equals("dc:creator")
									|| etiqueta.equals("author")) {
								try {
									// The factory's default has namespace processing off, so names
									// keep their prefix and dc:creator must be matched literally.
									noticiaActual.setAutor(parser.nextText());
								} catch (Exception e) {
									noticiaActual.setAutor(parser.nextText());
								}

							} else if (etiqueta.equals("link")) {
								// Atom gives the address in href, RSS as the tag's text.
								String href = parser.getAttributeValue(null, "href");
								noticiaActual.setLinkNoticia(href != null ? href : parser.nextText());
							} else if (etiqueta.equals("media:thumbnail")) {
								// The thumbnail address is an attribute, not element text. A
								// missing attribute leaves it null.
								String url = parser.getAttributeValue(null, "url");
								noticiaActual.setImagenUrl(url);
							}

						}

						break;

					case XmlPullParser.END_TAG:
						etiqueta = parser.getName();

						// An item closing tag always adds the current entry. An entry closing tag
						// adds only when one was opened.
						if (etiqueta.equals("item")
								|| (etiqueta.equals("entry")
										&& noticiaActual != null)) {
							downloadNews.add(noticiaActual);
							maxNoticias++;
						}

						break;
					}

					evento = parser.next();
				}

			} catch (Exception e) {

				// Mostrar error de conexion a Internet
				error = true;
			} finally {
				try {
					if (stream != null)
						stream.close();
				} catch (IOException e) {
				}
			}

			return downloadNews;
		}

		private InputStream getInputStream(URL rss) {
			try {
				// An IOException becomes unchecked here and is caught in doInBackground, which
				// sets the error flag.
				return rss.openConnection().getInputStream();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Runs on the UI thread before the download, so old rows are cleared as soon as a load
			// starts.
			newsAdapter.noticias.clear();

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

			newsAdapter.noticias.clear();
			downloadNews = new ArrayList<Noticia>();
		}

		@Override
		protected void onProgressUpdate(String... progreso) {

			super.onProgressUpdate(progreso);

			// mostrar progreso de carga de las noticias
			newsAdapter.notifyDataSetChanged();

		}

		@Override
		protected void onPostExecute(List<Noticia> result) {

			super.onPostExecute(result);
			// A pull's refresh ends here, whatever the download brought.
			newsList.onRefreshComplete();

			if (error) {

				MainActivity.crearAvisoSinConexion(getActivity());

				cancel(true);
			} else {

				if (downloadNews.size() >= 1) {

					// Se inserta un hueco para anuncio (null) cada cuatro noticias
					for (int i = 0; i < downloadNews.size(); i++) {
						// Example: 9 downloaded items give 11 rows, with a null before items 4 and
						// 8. Nothing is inserted before item 0.
						if (i % 4 == 0 && i != 0) {

							newsAdapter.noticias.add(null);
							newsAdapter.noticias.add(downloadNews.get(i));

						} else {

							newsAdapter.noticias.add(downloadNews.get(i));
						}
					}

					newsAdapter.notifyDataSetChanged();

					ProgressBar pg = (ProgressBar) getView().findViewById(R.id.progress_bar_m);

					if (pg != null)
						pg.setVisibility(View.GONE);

					// Establecer el adaptador con las noticias que
					// descarga en segundo plano
					newsAdapter.notifyDataSetChanged();
					newsList.setVisibility(View.VISIBLE);

					// Only reached after a non-empty load. An empty feed leaves the list hidden
					// and starts no image task.
					ListaNoticiasFragment.this.downloadNews = downloadNews;
					DescargarImagenes();
				}

			}

		}

	}

}
