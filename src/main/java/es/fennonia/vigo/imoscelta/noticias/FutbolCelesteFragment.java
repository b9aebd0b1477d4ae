/*
 * Loads the FutbolCeleste site into a WebView that keeps its links inside itself. The weblink menu
 * item opens the same address in an external browser. The static webkit is reassigned every time
 * the view is created, so it refers to the newest WebView.
 */
package es.fennonia.vigo.imoscelta.noticias;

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

import es.fennonia.vigo.imoscelta.R;

/**
 * Shows the FutbolCeleste site in a web view. webkit is static because MainActivity's back key
 * walks its history.
 */
public class FutbolCelesteFragment extends Fragment {

	public static WebView webkit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.futbolceleste, container, false);
		// Lets onOptionsItemSelected receive the weblink item.
		setHasOptionsMenu(true);

		webkit = (WebView) rootView.findViewById(R.id.webView3);
		// A plain client keeps the links inside the web view.
		webkit.setWebViewClient(new WebViewClient());
		webkit.getSettings().setJavaScriptEnabled(true);
		webkit.loadUrl(getString(R.string.web_fubolceleste));
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.weblink) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.web_fubolceleste))));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
