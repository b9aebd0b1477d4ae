/*
 * Holds one match as read from the XML feed: the teams, their shield images, the score text, the
 * kickoff time, the live minute, the TV channels, the date, the round and a state code.
 * DescargaResultados fills it through the setters, and ResultadosAdapter reads it to draw a row.
 * The two shield setters are not plain setters, because they fetch an image from the network.
 */
package es.fennonia.vigo.imoscelta.resultados;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public class Partido {

	private String equipoLocal,equipoVisitante;
	/**
	 * Only the five-argument constructor sets these; the feed parser fills the score as text
	 * through setResultado instead.
	 */
	private Long golesLocal, golesVisitante;
	private Drawable imagenLocal,imagenVisitante;
	private String resultado;
	/**
	 * The live match minute, read from live_minute and shown as "min." while the match is in
	 * progress.
	 */
	private String minuto;
	/**
	 * All channel names for the match, joined with "/ " by the parser.
	 */
	private String canalesTv;
	private String hora;
	/**
	 * The minutes part of the kickoff time, read from the minute tag; the adapter shows ":00" when
	 * this is empty.
	 */
	private String minutos;
	/**
	 * Null when the feed date could not be parsed; such matches sort last.
	 */
	private Date fecha;
	/**
	 * State code read by the adapter: -1 not started, 0 in progress, 1 finished.
	 */
	private Long estado;
	private String jornada;
	

	public Partido() {

	}

	public Partido(String equipoLocal, String equipoVisi, Long golesLocal,
			Long golesVisi, Date fecha) {

		this.equipoLocal = equipoLocal;
		this.equipoVisitante= equipoVisi;
		this.golesLocal = golesLocal;
		this.golesVisitante = golesVisi;
		this.fecha = fecha;
	}

	public String getLocal() {
		return equipoLocal;
	}

	public void setLocal(String local) {
		this.equipoLocal = local;
	}

	public String getVisitante() {
		return equipoVisitante;
	}

	public void setVisitante(String visitante) {
		this.equipoVisitante = visitante;
	}

	public Drawable getImagenLocal() {
		return imagenLocal;
	}

	public void setImagenLocal(String url) throws MalformedURLException,
			IOException {

		// Opens the URL and downloads the image on the calling thread; DescargaResultados calls
		// this from doInBackground, and any exception reaches the caller.
		InputStream is = (InputStream) new URL(url).getContent();
		// The second argument is only the source name given to the decoder; if the bytes cannot be
		// decoded, createFromStream returns null.
		this.imagenLocal = Drawable.createFromStream(is, "src");
		is.close();

	}

	public Drawable getImagenVisitante() {
		return imagenVisitante;
	}

	public void setImagenVisitante(String url) throws MalformedURLException,
			IOException {

		InputStream is = (InputStream) new URL(url).getContent();
		this.imagenVisitante = Drawable.createFromStream(is, "src");
		is.close();
	}

	public Long getGolesLocal() {
		return golesLocal;
	}

	public void setGolesLocal(Long golesLocal) {
		this.golesLocal = golesLocal;
	}

	public Long getGolesVisitante() {
		return golesVisitante;
	}

	public void setGolesVisitante(Long golesVisitante) {
		this.golesVisitante = golesVisitante;
	}

	public String getResultado() {
		return resultado;
	}

	public void setResultado(String resultado) {
		this.resultado = resultado;
	}

	public String getMinuto() {
		return minuto;
	}

	public void setMinuto(String minuto) {
		this.minuto = minuto;
	}

	public String getCanalesTv() {
		return canalesTv;

	}

	/**
	 * Replaces the whole string; the parser builds the joined value itself before calling this.
	 */
	public void setCanalesTv(String canales) {

		this.canalesTv = canales;

	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public String getMinutos() {
		return minutos;
	}

	public void setMinutos(String minutos) {
		this.minutos = minutos;
	}

	public Long getEstado() {
		return estado;
	}

	public void setEstado(Long estado) {
		this.estado = estado;
	}

	public String getJornada() {
		return jornada;
	}

	public void setJornada(String jornada) {
		this.jornada = jornada;
	}

	

}
