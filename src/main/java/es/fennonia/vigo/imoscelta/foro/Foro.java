/*
 * Hosts the forum page in a WebView that keeps navigation inside itself and hides the progress bar
 * once a page finishes. Its weblink menu item opens the delCelta site in an external browser. The
 * WebView is published through a static field each time the view is created.
 */
package es.fennonia.vigo.imoscelta.foro;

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
import android.widget.ProgressBar;

import es.fennonia.vigo.imoscelta.R;

/**
 * Shows the forum in a web view, with a progress bar until the page has loaded. webkit is static
 * because MainActivity's back key walks its history.
 */
public class Foro extends Fragment {

	/**
	 * Overwritten on every onCreateView, so it refers to the most recently created view's WebView.
	 */
	public static WebView webkit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.foro, container, false);
		// Lets onOptionsItemSelected receive the weblink item.
		setHasOptionsMenu(true);

		// Final so that the client below can hide it.
		final ProgressBar bar = (ProgressBar) rootView.findViewById(R.id.progress_bar6);
		webkit = (WebView) rootView.findViewById(R.id.webView2);
		// Links stay inside the web view; the bar goes once a page has loaded.
		webkit.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Called for every finished page; hiding a bar that is already gone changes
				// nothing.
				bar.setVisibility(View.GONE);
			}
		});
		webkit.getSettings().setJavaScriptEnabled(true);
		webkit.loadUrl(getString(R.string.url_foro));
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.weblink) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.web_delcelta))));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
