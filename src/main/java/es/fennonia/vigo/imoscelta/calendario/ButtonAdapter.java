/*
 * Shows a grid of 38 numbered buttons, one per round. Tapping a button builds a CalendarioJornadaN
 * for that number and asks the owning MainActivity to show it in the content frame. The
 * constructor's Context must be a MainActivity.
 */
package es.fennonia.vigo.imoscelta.calendario;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import es.fennonia.vigo.imoscelta.MainActivity;
import es.fennonia.vigo.imoscelta.R;

public class ButtonAdapter extends BaseAdapter {
	Context context;
	MainActivity act;
	public String jornadaActual;

	public ButtonAdapter(Context MyContext) {
		this.context = MyContext;
		// The cast fails with ClassCastException for any Context that is not a MainActivity.
		this.act = (MainActivity) context;
	}

	public int getCount() {
		// This fixed count gives positions 0 to 37.
		return 38;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View MyView;

		if (convertView == null) {

			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			MyView = li.inflate(R.layout.calendario_item, null);

		} else {
			MyView = convertView;
		}

		Button jornada = (Button) MyView.findViewById(R.id.button_cal);
		// Labels are one-based: position 0 shows "1" and position 37 shows "38".
		jornada.setText(String.valueOf(position+1));

		jornada.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The round is read from the button's current label, so a recycled view opens the
				// round it now shows.
				Fragment frag = new CalendarioJornadaN(jornada.getText().toString(),context);
				act.showFragment(R.id.content_frame, frag, "AmpliarNoticia",
						"Calendario", false);
				act.setTitle("");
			}
		});

		return MyView;
	}
}
