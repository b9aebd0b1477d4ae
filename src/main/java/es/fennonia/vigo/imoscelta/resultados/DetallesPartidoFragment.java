/*
 * Shows a match-details screen that only holds a fixed notice about a Premium version and a button
 * that opens the app store page. The screen turns off the drawer indicator of the hosting
 * MainActivity. When the button is pressed, it first tries the market_store URI and falls back to
 * the play_store URI if no app can open the first one.
 */
package es.fennonia.vigo.imoscelta.resultados;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import es.fennonia.vigo.imoscelta.MainActivity;
import es.fennonia.vigo.imoscelta.R;

public class DetallesPartidoFragment extends Fragment {

	private MainActivity mainActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.detalles_partido, container,
				false);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host is assumed to be a MainActivity; any other activity would throw
		// ClassCastException here.
		mainActivity = (MainActivity) getActivity();

		// The toggle can be null, so the indicator is only disabled when one exists.
		if (mainActivity.mDrawerToggle != null) {
			mainActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);

		}
		
		TextView tv = (TextView) getView().findViewById(R.id.pay_version);
		String texto = "Funcionalidade PROXIMAMENTE dispoñible na versión Premium. Estadísticas dun partido : Cartóns, goles, trocos ...";

		tv.setText(texto);
		
		Button but = (Button) getView().findViewById(R.id.button_go);

		but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// ActivityNotFoundException means no installed app handles the market_store
					// URI, so the catch opens the play_store URI instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(getString(R.string.market_store))));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(getString(R.string.play_store))));
				}
			}
		});
	}
}
