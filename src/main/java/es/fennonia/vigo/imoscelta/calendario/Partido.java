/*
 * Holds the data for one match: team names, goals, date, TV channels, result, state, round and
 * time fields. Most members are a plain getter and setter pair. The two image setters instead
 * download from a URL and decode the bytes into a Drawable. That blocking network call must run
 * off Android's main thread, or the platform rejects it.
 */
package es.fennonia.vigo.imoscelta.calendario;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public class Partido {


    private String equipoLocal;
    private String equipoVisitante;
    private Drawable imagenLocal;
    private Drawable imagenVisitante;
    /**
     * Goals, state and round are boxed Longs, so null marks a value never set, distinct from zero.
     */
    private Long golesLocal;
    private Long golesVisitante;
    private Date fecha;
    private String canalesTv;
    private String resultado;
    private Long estado;
    private Long jornada;
    private String minutos;
    private String hora;
    private String minuto;

    /**
     * Every field starts null until a setter fills it.
     */
    public Partido() {
    }


    /**
     * Images, result, channels, state, round and time fields stay null with this constructor.
     */
    public Partido(String equipoLocal, String equipoVisitante, Long golesLocal, Long golesVisitante, Date fecha) {
        this.equipoLocal = equipoLocal;
        this.equipoVisitante = equipoVisitante;
        this.golesLocal = golesLocal;
        this.golesVisitante = golesVisitante;
        this.fecha = fecha;
    }


    public String getLocal() {
        return equipoLocal;
    }

    public void setLocal(String equipoLocal) {
        this.equipoLocal = equipoLocal;
    }

    public String getVisitante() {
        return equipoVisitante;
    }

    public void setVisitante(String equipoVisitante) {
        this.equipoVisitante = equipoVisitante;
    }


    public Drawable getImagenLocal() {
        return imagenLocal;
    }

    /**
     * Unlike the other setters, this takes an address rather than the value. It throws
     * MalformedURLException for a bad address and IOException if the connection fails.
     */
    public void setImagenLocal(String img) throws MalformedURLException, IOException {

        InputStream is = (InputStream) new URL(img).getContent();
        // createFromStream returns null when the bytes cannot be decoded, so the getter can return
        // null even after a successful download.
        imagenLocal = Drawable.createFromStream(is, "src");
        is.close();
    }


    public Drawable getImagenVisitante() {
        return imagenVisitante;
    }

    public void setImagenVisitante(String img) throws MalformedURLException, IOException {

        // This works the same way as setImagenLocal, but fills the visiting team's image.
        InputStream is = (InputStream) new URL(img).getContent();
        imagenVisitante = Drawable.createFromStream(is, "src");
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

    public void setCanalesTv(String canalesTv) {
        this.canalesTv = canalesTv;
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

    public Long getJornada() {
        return jornada;
    }

    public void setJornada(Long jornada) {
        this.jornada = jornada;
    }

}
