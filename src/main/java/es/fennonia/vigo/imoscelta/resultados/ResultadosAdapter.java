/*
 * Draws the match list rows from a list of Partido, with a separate row layout for matches in
 * which Celta plays. A row's type depends on whether either team name contains "Celta", and only
 * those rows can be clicked. getView first resets colours and fonts and then applies the state
 * code: not started, live (red and bold), or finished. DescargaResultados appends to the public
 * partidos list and then calls notifyDataSetChanged.
 */
package es.fennonia.vigo.imoscelta.resultados;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import es.fennonia.vigo.imoscelta.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class ResultadosAdapter extends BaseAdapter {

	/**
	 * Shared with DescargaResultados, which appends to this list directly.
	 */
	public ArrayList<Partido> partidos;
	private Context context;
	/**
	 * These widget fields are overwritten on every getView call and only hold the row being bound
	 * at that moment.
	 */
	private ImageView imagenLocal;
	private ImageView imagenVisit;
	private TextView equipoLocal;
	private TextView equipoVisit;
	private TextView resultado;
	private TextView minutoJuego;
	private TextView teles;
	private TextView horario;

	public ResultadosAdapter(Context context, ArrayList<Partido> partidos) {

		this.partidos = partidos;
		this.context = context;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns, so the list recycles each layout only
		// for rows of the same type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {

		// Type 1 if either team name contains "Celta" (case-sensitive), otherwise type 0.
		if (!partidos.get(position).getLocal().contains("Celta")
				&& !partidos.get(position).getVisitante().contains("Celta"))
			return 0;
		else
			return 1;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int tipoFila = getItemViewType(position);

		Partido partido = partidos.get(position);

		ViewGroup viewGroup = null;

		// For Celta rows a recycled view is bound again like a new one.
		if (tipoFila == 1) {
			if (convertView != null)
				viewGroup = (ViewGroup) convertView;
			else
				viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(
					R.layout.fila_resultados_celta, null);

		} else if (tipoFila == 0)

			viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(
					R.layout.fila_resultados, null);

		imagenLocal = (ImageView) viewGroup.findViewById(R.id.imageView1);
		imagenVisit = (ImageView) viewGroup.findViewById(R.id.imageView2);
		equipoLocal = (TextView) viewGroup.findViewById(R.id.textView2);
		equipoVisit = (TextView) viewGroup.findViewById(R.id.textView4);
		resultado = (TextView) viewGroup.findViewById(R.id.textView3);
		horario = (TextView) viewGroup.findViewById(R.id.textHora);

		teles = (TextView) viewGroup.findViewById(R.id.teles);

		minutoJuego = (TextView) viewGroup.findViewById(R.id.minuto_juego);

		// A recycled Celta view may still be red and bold from a live match, so colours and fonts
		// are reset before the state code is applied.
		minutoJuego.setTextColor(Color.BLACK);
		equipoLocal.setTextColor(Color.BLACK);
		equipoLocal.setTypeface(Typeface.DEFAULT);

		equipoVisit.setTextColor(Color.BLACK);
		equipoVisit.setTypeface(Typeface.DEFAULT);

		resultado.setTextColor(Color.BLACK);
		resultado.setTypeface(Typeface.DEFAULT);

		if (equipoLocal != null)
			equipoLocal.setText(partido.getLocal());

		if (resultado != null)
			resultado.setText(partido.getResultado());

		if (equipoVisit != null)
			equipoVisit.setText(partido.getVisitante());

		if (imagenLocal != null)
			imagenLocal.setImageDrawable(partido.getImagenLocal());

		if (imagenVisit != null)
			imagenVisit.setImageDrawable(partido.getImagenVisitante());

		if (horario != null) {

			// The feed date is read as yyyy/MM/dd and shown here as day/month/two-digit year.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
			// A match whose date didn't parse shows its hour alone.
			String fecha = partido.getFecha() == null ? "" : sdf.format(partido.getFecha());

			String html = "<p>" + fecha +"<br/>";

			// Hour "20" with empty minutos shows "20:00"; with minutos "45" it shows "20:45".
			if ("".equals(partido.getMinutos()))
				html +=partido.getHora() + ":00"+"</p>";
			else
				html +=partido.getHora() + ":" + partido.getMinutos()+"</p>";
			
			horario.setText(Html.fromHtml(html));
		}

		if (teles != null)

			teles.setText(partido.getCanalesTv());

		if (minutoJuego != null) {

			// -1 means not started; any state other than -1, 0 or 1 leaves the minute text as it
			// is.
			if (partido.getEstado().longValue() == -1L) {

				minutoJuego.setText("Sin Comenzar");
				minutoJuego.setTextColor(Color.BLACK);
			}

			else if (partido.getEstado().longValue() == 0L) {

				// A live match turns the minute, both team names and the score red and bold.
				minutoJuego.setTextColor(Color.RED);

				equipoLocal.setTextColor(Color.RED);
				equipoLocal.setTypeface(Typeface.DEFAULT_BOLD);

				equipoVisit.setTextColor(Color.RED);
				equipoVisit.setTypeface(Typeface.DEFAULT_BOLD);

				resultado.setTextColor(Color.RED);
				resultado.setTypeface(Typeface.DEFAULT_BOLD);

				minutoJuego.setText(Html.fromHtml("<b> min." + partido.getMinuto()
						+ "</b>"));

			}

			else if (partido.getEstado().longValue() == 1L) {

				minutoJuego.setTextColor(Color.GREEN);
				minutoJuego.setText(Html.fromHtml("<b>Finalizado</b>"));

			}

		}

		convertView = viewGroup;
		return convertView;

	}

	@Override
	public boolean isEnabled(int position) {

		// Only Celta rows respond to clicks.
		return getItemViewType(position) == 1;
	}

	@Override
	public int getCount() {
		return partidos.size();
	}

	@Override
	public Object getItem(int position) {
		return partidos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when the list order changes.
		return position;
	}

}
