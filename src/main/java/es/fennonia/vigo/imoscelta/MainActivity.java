/*
 * Runs the main screen: a navigation drawer whose rows open the app's sections as fragments inside
 * content_frame. Each section fragment is created on first use, added under its name as tag, and
 * afterwards only hidden and shown, so switching keeps its state. mTitle carries the current
 * section name and is used as the tag of the visible fragment. An empty title means a detail
 * fragment tagged AmpliarNoticia is in front, and back and home then return to the checked
 * section. The title is saved across rotation so onCreate can show the same fragment again.
 */
package es.fennonia.vigo.imoscelta;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import es.fennonia.vigo.imoscelta.calendario.Calendario;
import es.fennonia.vigo.imoscelta.clasificacion.Clasificacion;
import es.fennonia.vigo.imoscelta.foro.Foro;
import es.fennonia.vigo.imoscelta.noticias.FutbolCelesteFragment;
import es.fennonia.vigo.imoscelta.noticias.ListaNoticiasFragment;
import es.fennonia.vigo.imoscelta.resultados.ResultadosJornadaActual;

import java.io.File;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity{
	/**
	 * Preference key whose absence marks the first launch; it is written once the drawer and about
	 * dialog have been shown.
	 */
	private static final String key="started";
	private String started;  
	public CharSequence mTitle;
	private CharSequence mDrawerTitle;
	private DrawerLayout mDrawerLayout;
	public ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Indexed by the same flat position as the drawer list, headers included, so nav_options needs
	 * one entry per header and row in that order for setTitle(items[position]).
	 */
	private String [] items;
	public Activity activity = this;
	private ListView navList;
	private DrawerListAdapter adapter;
	/**
	 * Each stays null until its section is first chosen, or is looked up again by tag after
	 * rotation.
	 */
	private Fragment fragMoiCeleste, fragNoticiasCelta, fragFutbolCeleste, fragResultados, fragClasificacion, fragCalendario, fragForo, fragCanteiraCeleste, fragMeuCelta;
	private static final String FILE_NAME = "ConfigFile";
	private SharedPreferences settings;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){	
		
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		setContentView(R.layout.main);
		clearCache(this, 3); //borrar de la cache los ficheros de más de 3 días
		settings = getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
		started = settings.getString(key, null);	
		
		navList = (ListView) findViewById(R.id.left_drawer);
		// mDrawerTitle keeps the activity title, shown while the drawer is open.
		mTitle = mDrawerTitle = getTitle();
		items = getResources().getStringArray(R.array.nav_options);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		adapter = new DrawerListAdapter(this);
        // The flat positions come out as header 0, Noticias rows 1-4, header 5, Marcador 6-8,
        // header 9, Foro 10, header 11 and CanteiraCeleste 12. selectFragment and
        // onPrepareOptionsMenu switch on these numbers. Resource 0 is fine because
        // DrawerListAdapter inflates its own rows.
        adapter.addSection("Noticias", new ArrayAdapter<String>(this,0,new String[]{"MoiCeleste","NoticiasCelta","MeuCelta","FutbolCeleste"}));
        adapter.addSection("Marcador", new ArrayAdapter<String>(this,0,new String[]{"Resultados","Clasificacion","Calendario"}));
        adapter.addSection("Social", new ArrayAdapter<String>(this,0,new String[]{"Foro"}));
        adapter.addSection("Canteira", new ArrayAdapter<String>(this,0,new String[]{"CanteiraCeleste"}));

		
        navList.setAdapter(adapter);
		navList.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectFragment(position);
			}
		});
		
		// Without a drawer_layout, mDrawerToggle stays null, so every later drawer call is
		// guarded.
		if (mDrawerLayout != null) {
			 // enable ActionBar app icon to behave as action to toggle nav drawer
	      getActionBar().setDisplayHomeAsUpEnabled(true);
	      getActionBar().setHomeButtonEnabled(true);

	      // ActionBarDrawerToggle ties together the proper interactions
	      // between the sliding drawer and the action bar app icon
	      mDrawerToggle = new ActionBarDrawerToggle(
	              this,                  /* host Activity */
	              mDrawerLayout,         /* DrawerLayout object */
	              R.drawable.ic_drawer,   /* nav drawer image to replace 'Up' caret */
	              R.string.drawer_open,  /* "open drawer" description for accessibility */
	              R.string.drawer_close  /* "close drawer" description for accessibility */
	              ) {
	          public void onDrawerClosed(View view) {
	              getActionBar().setTitle(mTitle);
	              // creates call to onPrepareOptionsMenu()
	              invalidateOptionsMenu();  
	          }

	          public void onDrawerOpened(View drawerView) {
	              getActionBar().setTitle(mDrawerTitle);
	              // creates call to onPrepareOptionsMenu()
	              invalidateOptionsMenu();  
	          }
	      };
	      mDrawerLayout.setDrawerListener(mDrawerToggle);
	      
	      
	     
		}
		
		// En la rotación del dispositivo, savedInstanceState no será null
	  if (savedInstanceState == null) {
	      selectFragment(1);
	  } else {
	      // The fragment manager has re-created the sections: take them up again under their
	      // tags, with the title (empty in a detail view), and show only the one that was on
	      // screen, since the support library doesn't keep which were hidden.
	      FragmentManager fm = getSupportFragmentManager();
	      fragMoiCeleste = fm.findFragmentByTag("MoiCeleste");
	      fragNoticiasCelta = fm.findFragmentByTag("NoticiasCelta");
	      fragMeuCelta = fm.findFragmentByTag("MeuCelta");
	      fragFutbolCeleste = fm.findFragmentByTag("FutbolCeleste");
	      fragResultados = fm.findFragmentByTag("Resultados");
	      fragClasificacion = fm.findFragmentByTag("Clasificacion");
	      fragCalendario = fm.findFragmentByTag("Calendario");
	      fragForo = fm.findFragmentByTag("Foro");
	      fragCanteiraCeleste = fm.findFragmentByTag("CanteiraCeleste");
	      setTitle(savedInstanceState.getCharSequence("title"));
	      replaceFragment(fm.findFragmentByTag(mTitle.length() > 0 ? mTitle.toString() : "AmpliarNoticia"), null);
	  }
	  

	  // On first launch, open the drawer and show the about dialog, then save the flag with
	  // commit, which writes it before returning.
	  if(started==null){
		  if (mDrawerLayout != null) {
			  mDrawerLayout.openDrawer(navList);
		  }
		  crearAlertDialog();
		  /**Guarda el valor para que no se vuelva a mostrar toda la ayuda */
		  SharedPreferences.Editor editor = settings.edit();
		  editor.putString(key, "true");
		  editor.commit();
	  }
	 
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate to choose the fragment to show; an empty title restores the detail
		// view.
		outState.putCharSequence("title", mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
	  super.onPostCreate(savedInstanceState);
	  // Sync the toggle state after onRestoreInstanceState has occurred.
	  if (mDrawerLayout != null) {
		  mDrawerToggle.syncState();
	  }
	}
	
	/**
	 * last is the tag of the fragment on screen, usually mTitle. If last is empty, the detail view
	 * is showing and AmpliarNoticia is removed. Otherwise the previous section is only hidden,
	 * keeping its state. On the first call mTitle is the activity title, which matches no tag, so
	 * nothing is hidden. The target is shown if already added, or else added with its tag, which
	 * all later lookups rely on.
	 */
	public void showFragment(int container, Fragment fragment, String tag,
		String last, boolean addToBackStack) {
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		if (last != null) {
			if (last.equals("")) {
				Fragment fragm = fm.findFragmentByTag("AmpliarNoticia");
				ft.remove(fragm);
			} else {			
				Fragment fragm = fm.findFragmentByTag(last);
				if (fragm != null) {
					ft.hide(fragm);
				}
			}
		}
	
	
		boolean isAdded = fragment.isAdded();
		if (isAdded) ft.show(fragment);
		else ft.add(container, fragment, tag).setBreadCrumbShortTitle(tag);
	
		 
		 
		if (addToBackStack) {
			ft.addToBackStack(tag);
		}
		
		ft.commit();
		
	}
	
	/**
	 * Removes the fragment tagged last, then hides every fragment the manager holds. frag is shown
	 * again last in the same transaction, so it ends up the only one visible.
	 */
	public void replaceFragment(Fragment frag, String last) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();						
		Fragment fragm = fm.findFragmentByTag(last);
		if (fragm!=null) ft.remove(fragm);

		List<Fragment> fragments = fm.getFragments();
		
		for (Fragment fragment : fragments) {
			if (fragment != null) ft.hide(fragment);
		}
		
		ft.show(frag);
		ft.commit();
	}
	
	/**
	 * position is the flat drawer position. Any value without a case shows nothing, but the row is
	 * still checked and the title set. Each case builds its fragment once and passes the current
	 * title as the fragment to hide.
	 */
	private void selectFragment(int position) {
		switch (position) {
			case 1: {
					if (fragMoiCeleste == null) fragMoiCeleste = new ListaNoticiasFragment(this, getString(R.string.url_moiceleste));
					showFragment(R.id.content_frame, fragMoiCeleste, "MoiCeleste", mTitle.toString(), false);
					break;
		 	}
		 
			case 2: {
					if (fragNoticiasCelta == null) fragNoticiasCelta = new ListaNoticiasFragment(this, getString(R.string.url_noticias_celta));
					showFragment(R.id.content_frame, fragNoticiasCelta, "NoticiasCelta", mTitle.toString(), false);
					break;
			}

			case 3: {
					if (fragMeuCelta == null) fragMeuCelta = new ListaNoticiasFragment(this, getString(R.string.url_meucelta));
					showFragment(R.id.content_frame, fragMeuCelta, "MeuCelta", mTitle.toString(), false);
					break;
			}
			case 4: {
				if (fragFutbolCeleste == null) fragFutbolCeleste = new FutbolCelesteFragment();
				showFragment(R.id.content_frame, fragFutbolCeleste, "FutbolCeleste", mTitle.toString(), false);
				break;
			}

			case 6: {
				if (fragResultados == null) fragResultados = new ResultadosJornadaActual();
				showFragment(R.id.content_frame, fragResultados, "Resultados", mTitle.toString(), false);
				break;
			}
			
			case 7:	{
				if (fragClasificacion == null) fragClasificacion = new Clasificacion();
				showFragment(R.id.content_frame, fragClasificacion, "Clasificacion", mTitle.toString(), false);
				break;
			}
			
			case 8: {
				if (fragCalendario == null) fragCalendario = new Calendario(this);				
				showFragment(R.id.content_frame, fragCalendario, "Calendario", mTitle.toString(), false);
				break;
			}

			case 10: {
				if (fragForo == null) fragForo = new Foro();
				showFragment(R.id.content_frame, fragForo, "Foro", mTitle.toString(), false);
				break;
			}

			case 12: {
				if (fragCanteiraCeleste == null) fragCanteiraCeleste = new ListaNoticiasFragment(this, getString(R.string.url_canteiraceleste));
				showFragment(R.id.content_frame, fragCanteiraCeleste, "CanteiraCeleste", mTitle.toString(), false);
			}
			
			default: {
			}
		}
		// Back, home and the options menu read the checked position to learn the current section.
		navList.setItemChecked(position, true);
		setTitle(items[position]);
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(navList);
		}
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// mTitle is kept as well as shown, because showFragment, rotation and back handling use it
		// as a fragment tag.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}
	
		
	   @Override
       public boolean onKeyDown(int keyCode, KeyEvent event) {
             // With an empty title, back brings the checked section's fragment back in place of
             // AmpliarNoticia and restores the drawer indicator. In Foro and FutbolCeleste, back
             // first walks the web view's history and closes the activity only when that history
             // is empty. Other sections use the default handling.
             if (keyCode == KeyEvent.KEYCODE_BACK) {
            	 
                 if (mTitle.equals("")) {
                	 //para volver al menú principal
                	FragmentManager fm = getSupportFragmentManager();
            		Fragment frag = fm.findFragmentByTag(items[navList.getCheckedItemPosition()]);
            		if (frag != null) {
            			replaceFragment(frag, "AmpliarNoticia");
            			setTitle(items[navList.getCheckedItemPosition()]);
            		}
            		if (mDrawerToggle != null) {  
            			mDrawerToggle.setDrawerIndicatorEnabled(true);   
            		}  
            		return true;
            		
            	 } else {
                	 if (mTitle.equals("Foro") )
                	 {
                		  //para poder volver para atrás en el foro
                		  if ( Foro.webkit.canGoBack() ) 
                          {
                                 Foro.webkit.goBack();
                          } else 
                          {
                            finish();
                          }
                  		 	return true;
                	 }
                  	else
                  	{
                  		if (mTitle.equals("FutbolCeleste") ) {
                    		  //para poder volver para atrás en FutbolCeleste
                    		  if ( FutbolCelesteFragment.webkit.canGoBack() ) 
                              {
                                     FutbolCelesteFragment.webkit.goBack();
                              } else 
                              {
                                finish();
                              }
                      		 	return true;
                    	 }
                  		

                     return super.onKeyDown(keyCode, event);
            	 	}
            	 
            	}
               
             }
             return super.onKeyDown(keyCode, event);
       }
        
	/**
	 * Recurses into subdirectories first, so they may be empty when their own age is tested, and
	 * returns how many deletes succeeded. With numDays 3 the cutoff is 3 × 86,400,000 =
	 * 259,200,000 ms before now, computed as a long because DAY_IN_MILLIS is long. A null or
	 * non-directory dir returns 0, and any exception ends the walk with the count so far.
	 */
	static int clearCacheFolder(final File dir, final int numDays) 
	{
		 
	    int deletedFiles = 0;
	    if (dir!= null && dir.isDirectory()) 
	    {
	        try{
	            for (File child:dir.listFiles()) 
	            {
	 
	                //first delete subdirectories recursively
	                if (child.isDirectory()) {
	                    deletedFiles += clearCacheFolder(child, numDays);
	                }

	                // then delete the files and subdirectories in this dir
	                // only empty directories can be deleted, so subdirs have been done first
	                if (child.lastModified() < new Date().getTime() - numDays * DateUtils.DAY_IN_MILLIS) {
	                    if (child.delete()) {
	                        deletedFiles++;
	                    }
	                }
	            }
	        }
	        catch(Exception e) {
	 
	        }
	    }
	    return deletedFiles;
	}
	
	/*
	 * Delete the files older than numDays days from the cache directory
	*/
	public static void clearCache(final Context context, final int numDays) {
	    clearCacheFolder(context.getCacheDir(), numDays);
	}



/**
 * Appends an HTML anchor to the store address after the licence text. Html.fromHtml turns it into
 * a link span, and LinkMovementMethod makes it open on tap. Shown from the menu and once on first
 * launch.
 */
public void crearAlertDialog(){
		 AlertDialog.Builder alert = new AlertDialog.Builder(this);
		 
		 	alert.setTitle(this.getString(R.string.menu_acercade));

	        String mensaje = this.getString(R.string.licencia); //el mensaje de aviso

	        //Enlace.
	        mensaje += "<a href="+this.getString(R.string.play_store)+">-> ImosCelta PREMIUM</a>";
	        
	        TextView link = new TextView(this);

	        link.setMovementMethod(LinkMovementMethod.getInstance());
	        link.setTextColor(getResources().getColor(R.color.Negro));
	        link.setTextSize(16);
	        link.setPadding(8, 2, 2, 2);

	        link.setLinksClickable(true); //para que el movimiento funcione con el textview
	                
	        link.setText(Html.fromHtml(mensaje));
	        
	        alert.setView(link);  
	        alert.setPositiveButton("Aceptar",null);
	        
	        alert.show();

	  

	}  

	/** The notice that a download found no connection, or a reply that it couldn't read. */
	public static void crearAvisoSinConexion(Context context) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("Non tes acceso a Internet!");
		alert.setMessage(R.string.conexion_error);
		alert.setPositiveButton("Aceptar", null);
		alert.show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		
	    return true;
    }
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		//Que pueda cambiar el titulo de la opcion del enlace web del menu dependiendo del contenido
				int currentFrag = navList.getCheckedItemPosition();
				switch (currentFrag) {
				case 1: {
					menu.findItem(R.id.weblink).setTitle("MoiCeleste.com");
					break;
				}
					
				case 2: {
					menu.findItem(R.id.weblink).setTitle("NoticiasCelta.com");
					break;
				}
				
				case 3: {
					menu.findItem(R.id.weblink).setTitle("MeuCelta.com");
					break;
				}
				
				case 4: {
					menu.findItem(R.id.weblink).setTitle("FutbolCeleste.com");
					break;
				}
				
				
				case 6: {
					menu.findItem(R.id.weblink).setTitle("resultados-futbol.com");
					break;
				}
				
				case 7: {
					menu.findItem(R.id.weblink).setTitle("resultados-futbol.com");
					break;
				}
				
				case 8: {
					menu.findItem(R.id.weblink).setTitle("resultados-futbol.com");
					break;
				}
				
				case 10: {
					menu.findItem(R.id.weblink).setTitle("delCelta.com");
					break;
				}

				case 12: {
					menu.findItem(R.id.weblink).setTitle("CanteiraCeleste.com");
					break;
				}
				
				
				default:
					break;
				
				}
			
	
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
	
    	switch (item.getItemId()) {
		// While the drawer indicator is shown, the icon opens or closes the drawer. When it is
		// off, the icon acts like back in the detail view and returns to the checked section.
		case android.R.id.home: {
			if (mDrawerLayout != null) {
				if (mDrawerToggle.isDrawerIndicatorEnabled()) {
					if (mDrawerLayout.isDrawerOpen(navList)) {
						mDrawerLayout.closeDrawer(navList);
					} else {
						mDrawerLayout.openDrawer(navList);
					}
				} else {
					FragmentManager fm = getSupportFragmentManager();
					Fragment frag = fm.findFragmentByTag(items[navList.getCheckedItemPosition()]);
					if (frag != null) {
						replaceFragment(frag, "AmpliarNoticia");
						setTitle(items[navList.getCheckedItemPosition()]);
						mDrawerToggle.setDrawerIndicatorEnabled(true);   
					}
				}
			}
			break;
		}
		case R.id.acerca_de:
			crearAlertDialog();
			break;
		default:
			break;
		}
	
		return super.onOptionsItemSelected(item);
    }
	
	
	
	
}
