/*
 * Prints the app's first screen as text. A single test method starts the server, sets MainActivity
 * up, and then, for about two seconds, alternates real sleeps with idling the main looper so that
 * background downloads can post their results. It then prints the action bar title, the texts of
 * each drawer row indented by whether the row is enabled, and the visible view tree under
 * content_frame with each TextView's text.
 */
package es.fennonia.vigo.imoscelta;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The app's start under Robolectric, its host here: launches MainActivity as the launcher does,
 * with the stand-in server (stubs/standin) answering for the sites it reads, lets the main looper
 * and background tasks run, and prints what the screen shows.
 * Run it with: mvn -B -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 20 rounds of 100 ms, about 2 s; nothing checks that the downloads have finished by then.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

		System.out.println("Title: " + activity.getActionBar().getTitle());
		System.out.println("Drawer:");
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			View row = drawer.getAdapter().getView(i, null, drawer);
			// Enabled section rows get four spaces and disabled headings two, so the sections read
			// as nested under their headings.
			System.out.println((drawer.getAdapter().isEnabled(i) ? "    " : "  ") + texts(row).trim());
		}
		System.out.println("Screen:");
		print(activity.findViewById(R.id.content_frame), "  ");
	}

	private static String texts(View view) {
		// A TextView ends the recursion; a group concatenates its children's texts depth-first,
		// each followed by a space.
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		StringBuilder s = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				s.append(texts(((ViewGroup) view).getChildAt(i)));
		return s.toString();
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
