/*
 * Shows the match results for one round in a list. The constructor appends the round number to the
 * API address, and that address survives re-creation through the saved instance state.
 * onActivityCreated sets up the list and starts a DescargaResultados task with the address, the
 * list adapter and this fragment. onStop cancels a running download, and onResume starts it again.
 * Tapping an enabled row opens DetallesPartidoFragment.
 */
package es.fennonia.vigo.imoscelta.calendario;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import es.fennonia.vigo.imoscelta.MainActivity;
import es.fennonia.vigo.imoscelta.R;
import es.fennonia.vigo.imoscelta.resultados.DescargaResultados;
import es.fennonia.vigo.imoscelta.resultados.DetallesPartidoFragment;
import es.fennonia.vigo.imoscelta.resultados.ResultadosAdapter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CalendarioJornadaN extends Fragment {

	private ListView listaResultados;
	public ArrayList<es.fennonia.vigo.imoscelta.resultados.Partido> resultadosDescargados;
	private ResultadosAdapter resultadosAdapter;
	/**
	 * The address ends in "round=" so the constructor can complete it. For example, the round "5"
	 * yields "...&round=5".
	 */
	private String url_resultados = "http://www.resultados-futbol.com/scripts/api/api.php?key=YOUR_API_KEY&format=xml&req=matchs&league=1&round=";
	private DescargaResultados resultadosBackground;
	private boolean descargaCancelada;
	private Context context;
	private MainActivity mainActivity;

	/**
	 * The framework's, to re-create the fragment: the round's address then comes back from the
	 * saved state.
	 */
	public CalendarioJornadaN() {
	}

	public CalendarioJornadaN(String jornada,Context context) {
		super();
		this.url_resultados = this.url_resultados + jornada;
		// This is replaced by getActivity() in onActivityCreated.
		mainActivity = (MainActivity) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation the bundle is null and the constructor's address stands. After
		// re-creation the no-argument constructor leaves only the base address, so the saved one
		// replaces it.
		if (savedInstanceState != null)
			url_resultados = savedInstanceState.getString("url_resultados");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("url_resultados", url_resultados);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		View rootView = inflater.inflate(R.layout.jornada_n, container, false);
		return rootView;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping cancels the download; one cut short this way starts again in onResume.
		if (resultadosBackground != null) {
			// The flag is set only if the task was still running, so a finished download is not
			// repeated on resume.
			descargaCancelada = resultadosBackground.getStatus() == AsyncTask.Status.RUNNING;
			resultadosBackground.cancel(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (descargaCancelada) {
			// Clearing the flag first keeps a later resume from starting another download.
			descargaCancelada = false;
			descargarResultadosBackground();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		context = getActivity();
		mainActivity = (MainActivity) getActivity();
		if (mainActivity.mDrawerToggle != null) {
			mainActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		}
		resultadosDescargados = new ArrayList<>();
		// The adapter gets its own empty list, separate from resultadosDescargados.
		resultadosAdapter = new ResultadosAdapter(context, new ArrayList<>());
		listaResultados = (ListView) getView().findViewById(R.id.listaResult);
		listaResultados.setAdapter(resultadosAdapter);


		listaResultados.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Rows the adapter reports as disabled ignore taps.
				if (resultadosAdapter.isEnabled(position)) {
					Fragment frag = new DetallesPartidoFragment();
					mainActivity.showFragment(R.id.content_frame, frag, "AmpliarNoticia",
							mainActivity.mTitle.toString(), false);
					mainActivity.setTitle("");
				}
			}
		});

		// The download starts only after the adapter is attached, because the task receives that
		// adapter.
		descargarResultadosBackground();
	}

	public void descargarResultadosBackground() {
		try {
			// A new task is created on every call because an AsyncTask instance can be executed
			// only once.
			resultadosBackground = new DescargaResultados();
			resultadosBackground.execute(new URL(url_resultados),
					resultadosAdapter, this);
		} catch (MalformedURLException e) {
			// A malformed address is rethrown unchecked, so it crashes instead of being ignored.
			throw new RuntimeException(e);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if (item.getItemId() == R.id.weblink) {
			Intent s = new Intent(Intent.ACTION_VIEW);
			String url = "";
			if (item.getTitle().toString().equals("resultados-futbol.com"))
				url = getString(R.string.web_resultados);
			s.setData(Uri.parse(url));
			startActivity(s);
		} else
			handled = super.onOptionsItemSelected(item);

		return handled;
	}

}
