/*
 * Screen showing the round grid from ButtonAdapter above a WebView that renders a fixed HTML
 * widget. onCreateView inflates the layout, takes the activity and wires the grid.
 * onActivityCreated, which runs after it, configures the WebView and loads the markup. The
 * progress bar hides once the page finishes. The options menu's weblink item opens an external
 * page in a browser.
 */
package es.fennonia.vigo.imoscelta.calendario;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ProgressBar;

import es.fennonia.vigo.imoscelta.MainActivity;
import es.fennonia.vigo.imoscelta.R;

@SuppressLint("ValidFragment")
public class Calendario extends Fragment {

	private GridView calendario;
	private ButtonAdapter calendarioAdapter;
	public MainActivity context;
	private ProgressBar bar;
	public WebView widget;

	/** The framework's, to re-create the fragment: onCreateView then takes the activity. */
	public Calendario() {
	}

	/**
	 * The value set here is replaced by getActivity() in onCreateView.
	 */
	public Calendario(MainActivity mainActivity) {
		context = mainActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.calendario, container, false);
		// This overwrites any activity passed to the constructor, so the fragment always uses the
		// one it is attached to.
		context = (MainActivity) getActivity();

		calendario = (GridView) rootView.findViewById(R.id.gridView1);
		calendarioAdapter = new ButtonAdapter(context);
		calendario.setAdapter(calendarioAdapter);
		bar = (ProgressBar) rootView.findViewById(R.id.prog_bar_cal);
		widget = (WebView) rootView.findViewById(R.id.widget);

		return rootView;

	}

	/**
	 * This relies on widget and bar being set by onCreateView, which the framework calls first.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onActivityCreated(savedInstanceState);


		WebViewClient wvc = new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true with no other action means taps on links inside the widget load
				// nothing in the WebView.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				try {
					// The page can finish after the view is gone, so both the null check and the
					// catch keep this callback from throwing.
					if (bar != null)
						bar.setVisibility(View.GONE);

				} catch (Exception e) {

				}
			}

		};
		widget.setWebViewClient(wvc);
		// JavaScript must be on for the script tag in htmlData to run.
		widget.getSettings().setJavaScriptEnabled(true);
		widget.getSettings().setBuiltInZoomControls(true);
		widget.getSettings().setAllowContentAccess(true);
		widget.getSettings().setLoadsImagesAutomatically(true);
		widget.getSettings().setUseWideViewPort(false);
		widget.getSettings().setSupportZoom(false);
		// The markup is loaded as a string. The base URL gives it an origin against which its
		// relative paths resolve.
		widget.loadDataWithBaseURL("http://www.marcadores.com", htmlData(),
				"text/html", "UTF-8", null);

	}

	public String htmlData() {
		String html = "<div data-type=next_match data-id=\"12880\" id=\"wgt-12880\" class=\"tap-sport-tools\" style=\"width:device-width; height:150px;\"></div> <div id=\"wgt-ft-12880\" style=\"width:device-width;\"><p><a target=\"_blank\" rel=\"nofollow\" href=\"http://www.marcadores.com/futbol/en-vivo.html\">Partidos en directo</a> ofrecidos por Marcadores.com</p></div> <style type=\"text/css\">#wgt-ft-12880  {background:#FFFFFF !important;color:#515051 !important;text-decoration:none !important;padding:4px 2px !important;margin:0 !important;}#wgt-ft-12880 * {font:10px Arial !important;}#wgt-ft-12880 a {color:#515051 !important;}#wgt-ft-12880 img {vertical-align:bottom !important;height:15px !important;}</style><script type=\"text/javascript\" src=\"http://tools.marcadores.com/load.min.js?207\"></script>";

		return html;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		// Only a weblink item whose title is exactly "resultados-futbol.com" gets a real address.
		// Any other title parses the empty string.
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
