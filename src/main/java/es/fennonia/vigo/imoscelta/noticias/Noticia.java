package es.fennonia.vigo.imoscelta.noticias;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannedString;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Clase que implementa la información relativa a las noticias descargadas de
 * una pagina web.
 * 
 *
 */

public class Noticia {
	/**
	 * Plain holder filled by the feed parser. The image is fetched later by the fragment's
	 * background image task.
	 */
	private String titulo;
	private String autor;
	private String fecha;
	private String linkNoticia;
	private Spanned descripcion;
	private String imageUrl;
	private Drawable imagen;

	/**
	 * Constructor
	 * 
	 */
	public Noticia() {
		// This constructor leaves linkNoticia and imagen null. The four-argument one also leaves
		// imageUrl null.
		titulo = "";
		autor = "";
		descripcion = new SpannedString("");
		fecha = "";
		imageUrl = "";
	}

	/**
	 * Contructor sobrecargado de la clase
	 * 
	 * @param titulo
	 *            : Atributo - Titulo de la noticia
	 * @param autor
	 *            : Atributo - autor de la noticia
	 * @param fecha
	 *            : Atributo - Fecha
	 * @param descripcion
	 *            : Atributo de la clase noticia
	 */
	public Noticia(String titulo, String autor, String fecha,
			Spanned descripcion) {

		this.autor = autor;
		this.descripcion = descripcion;
		this.fecha = fecha;
		this.titulo = titulo;
	}

	/**
	 * Contructor sobrecargado de la clase
	 * 
	 * @param titulo
	 *            : Atributo - Titulo de la noticia
	 * @param autor
	 *            : Atributo - autor de la noticia
	 * @param fecha
	 *            : Atributo - Fecha
	 * @param descripcion
	 *            : Atributo de la clase noticia
	 * @param imagenUrl
	 *            : direccion web de la imagen de la noticia
	 */
	public Noticia(String titulo, String autor, String fecha,
			Spanned descripcion, String imagenUrl) {

		this.autor = autor;
		this.descripcion = descripcion;
		this.fecha = fecha;
		this.titulo = titulo;
		this.imageUrl = imagenUrl;
	}

	/**
	 * 
	 * @return devuelve el titulo de la noticia
	 */
	public String getTitulo() {
		return titulo;
	}

	/**
	 * 
	 * @param titulo
	 *            establece el titulo de la noticia
	 */
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	/**
	 * 
	 * @return devuelve la descripcion de la noticia
	 */
	public Spanned getDescripcion() {
		return descripcion;
	}

	/**
	 * 
	 * @param descripcion
	 *            : establece la descripcion de la noticia
	 */
	public void setDescripcion(Spanned descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * 
	 * @return devuelve la fecha de la noticia
	 */
	public String getFecha() {
		return fecha;
	}

	/**
	 * 
	 * @return devuelve el autor de la noticia
	 */
	public String getAutor() {
		return autor;
	}

	/**
	 * 
	 * @param autor
	 *            : establece el autor de la noticia
	 */
	public void setAutor(String autor) {
		this.autor = autor;
	}

	/**
	 * 
	 * @param fecha
	 *            :establece la fecha en la que se ha creado la noticia
	 */
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	/**
	 * 
	 * @return devuelve la dirección web de la imagen de la noticia
	 */
	public String getImagenUrl() {
		return imageUrl;
	}

	/**
	 * Establece la direccion web de la imagen de la noticia
	 * 
	 * @param url
	 */
	public void setImagenUrl(String url) {
		this.imageUrl = url;
	}

	/**
	 * 
	 * @return devuelve el link a la noticia
	 */
	public String getLinkNoticia() {
		return linkNoticia;
	}

	/**
	 * 
	 * @param link
	 * 
	 *            establece el link de la noticia
	 */
	public void setLinkNoticia(String link) {
		this.linkNoticia = link;
	}

	/**
	 * 
	 * @param imagen
	 *            : imagen de la noticia
	 */

	public void setImagen(Drawable imagen) {
		// The image task counts a null drawable, or one with non-positive intrinsic height, as not
		// yet loaded.
		this.imagen = imagen;
	}

	/**
	 * Establece una imagen a traves de su direccion url
	 * 
	 * @param url
	 *            : direccion de la url
	 * @throws IOException
	 * @throws MalformedURLException
	 */
	public void setImagen(String url) throws MalformedURLException,
			IOException {

		// This is a blocking network fetch, so call it only off the UI thread. A null or non-URL
		// address throws MalformedURLException, which the image task answers with a fallback
		// drawable.
		URL urlImagen = new URL(url);
		InputStream is = (InputStream) urlImagen.getContent();
		// createFromStream returns null for bytes it cannot decode. The image task treats that as
		// still unloaded and fetches again.
		Drawable d = Drawable.createFromStream(is, "src");
		is.close();

		this.imagen = d;

	}

	/**
	 * 
	 * @return devuelve la imagen de la noticia
	 */
	public Drawable getImagen() {
		return imagen;
	}

}
