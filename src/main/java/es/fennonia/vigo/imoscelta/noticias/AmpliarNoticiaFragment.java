/*
 * Loads one story's page into a WebView and hides a progress bar once the page has finished. The
 * list builds it with the five-argument constructor, which keeps only the link and the activity.
 * onSaveInstanceState stores the link, and onActivityCreated reads it back on re-creation, so a
 * rotated fragment loads the same page. onActivityCreated works through getView(), so it relies on
 * onCreateView having inflated ver_noticia first.
 */
package es.fennonia.vigo.imoscelta.noticias;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import es.fennonia.vigo.imoscelta.MainActivity;
import es.fennonia.vigo.imoscelta.R;

/**
 * Detail view of one story: its page at the story's link, opened from a news list. Like the other
 * detail views it turns the drawer indicator off; MainActivity's back and home turn it on again.
 * The feed, title and author are handed over by the list, but the page shows them itself.
 */
@SuppressLint("ValidFragment")
public class AmpliarNoticiaFragment extends Fragment {

	/**
	 * The page to load; set by the constructor or restored from the "link" entry of the saved
	 * state.
	 */
	private String link;
	/**
	 * Reassigned from getActivity() in onActivityCreated, so it refers to the current activity
	 * after a rotation as well.
	 */
	private MainActivity mainActivity;

	/** The framework's, to re-create the fragment: the link then comes back from the saved state. */
	public AmpliarNoticiaFragment() {
	}

	public AmpliarNoticiaFragment(String urlRss, String titulo, String autor, String link, MainActivity act) {
		this.link = link;
		this.mainActivity = act;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ver_noticia, container, false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The same key that onActivityCreated reads back.
		outState.putString("link", link);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host activity to be MainActivity.
		mainActivity = (MainActivity) getActivity();
		// Only on re-creation: a fragment created through the five-argument constructor keeps the
		// link it was given.
		if (savedInstanceState != null)
			link = savedInstanceState.getString("link");

		// The toggle may not exist yet, so it is checked before the indicator is turned off.
		if (mainActivity.mDrawerToggle != null) {
			mainActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		}

		final ProgressBar bar = (ProgressBar) getView().findViewById(R.id.progress_bar3);
		WebView noticia = (WebView) getView().findViewById(R.id.extend_new);
		noticia.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				bar.setVisibility(View.GONE);
			}
		});
		noticia.getSettings().setJavaScriptEnabled(true);
		noticia.loadUrl(link);
	}
}
