/*
 * Backs the news list with two kinds of row: a null entry in noticias becomes an ad row, and any
 * other entry becomes a news row with title, author, image and date. The list is held by
 * reference, so callers add to or clear noticias directly and then call notifyDataSetChanged.
 * Dates in dt's pattern are reformatted for the device locale.
 */
package es.fennonia.vigo.imoscelta.noticias;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.fennonia.vigo.imoscelta.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NoticiasAdapter extends BaseAdapter {

	private TextView titulo;
	private TextView fecha;
	private TextView autor;
	private ImageView imagen;
	private Context context;
	/**
	 * Null entries are ad placeholders, and getItemViewType, getView and isEnabled all rely on
	 * that.
	 */
	public ArrayList<Noticia> noticias;
	private SimpleDateFormat dt;
	private SimpleDateFormat stringFormat;
	private AdView adView;
	
	public NoticiasAdapter(Context context,ArrayList<Noticia> news )
	{
		this.noticias = news;
		this.context = context;
		dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.ENGLISH);
		stringFormat = new SimpleDateFormat( "EEE, dd MMM yyyy HH:mm", Locale.getDefault());
	}
	
	@Override
	public int getViewTypeCount() {
		// Type 0 is a news row and type 1 an ad row, so the list only hands back recycled views of
		// the same kind.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		
		return (noticias.get(position) == null)? 1 :0;
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		int tipoFila = getItemViewType(position);
		
		Noticia noticia = noticias.get(position);
		
		if (tipoFila == 1) {
			
			
			View adRow = LayoutInflater.from(context).inflate(R.layout.admob_row, null);
						
            // Una fila de anuncio reciclada se reutiliza tal cual
            if (convertView == null) {
            	            	 
            	// Each newly built ad row sends its own ad request, and adView keeps only the most
            	// recent one.
            	adView = (AdView) adRow.findViewById(R.id.adView);
            	AdRequest adRequest = new AdRequest.Builder().build();
            	adView.loadAd(adRequest);
            	convertView = adRow;
            	
            }
		}else
		{		
		// News rows are inflated fresh on every call, so the view fields always point at the row
		// being filled.
		convertView  = LayoutInflater.from(context).inflate(R.layout.fila_noticia, null);
		
		 titulo = (TextView)convertView.findViewById(R.id.titulo);
		 fecha = (TextView)convertView.findViewById(R.id.fecha);
		 autor = (TextView)convertView.findViewById(R.id.autor);
		
		 imagen = (ImageView)convertView.findViewById(R.id.imagen);		
		
		
		titulo.setText(noticia.getTitulo());
		autor.setText(noticia.getAutor());
		imagen.setImageDrawable(noticia.getImagen());
		
		 try {
			  // Dates not in dt's form, such as RSS pubDate text, are shown as the feed gives them.
			  Date date = dt.parse(noticia.getFecha());
			  String fechaFormato = stringFormat.format(date);
			  fecha.setText(fechaFormato);
			 } 
			  catch (ParseException e) {
				  fecha.setText(noticia.getFecha());
				}
		}
		
		return convertView;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Ad placeholders can't be selected, and the fragment's click handlers check this before
		// reading the entry.
		return noticias.get(position) != null;
	}

	@Override
	public int getCount() {
		
		return noticias.size();
	}

	@Override
	public Object getItem(int position) {
		
		return noticias.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
