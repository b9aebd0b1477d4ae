/*
 * Flattens an ordered set of titled sections into one list for a ListView, where each section
 * takes one header row followed by the rows of its own adapter. getCount, getItem, getItemViewType
 * and getView all walk the sections in insertion order, subtracting each section's size (its count
 * plus one) until the position falls inside one. addSection is the only place that fills both
 * headers and sections, so the n-th header matches the n-th section. Header rows report type 0 and
 * are disabled.
 */
package es.fennonia.vigo.imoscelta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class	DrawerListAdapter	extends	BaseAdapter	{
 
public	Context	context;
/**
 * LinkedHashMap keeps the sections in the order they were added, which every position walk depends
 * on.
 */
public	final	Map	<String,	Adapter	>	sections	=	new	LinkedHashMap<String,	Adapter>();
public	final	ArrayAdapter<String>	headers;
public	final	static	int	TYPE_SECTION_HEADER	=	0;
private	int selectedItemPosition=-1;
private String item; 


public	DrawerListAdapter(Context	context)	{
                  // Header rows are drawn by this adapter from drawer_section, with the section
                  // name in list_header_title.
                  headers	=	new	ArrayAdapter<String>(context,	R.layout.drawer_section,	R.id.list_header_title	);
                  this.context=context;    
}

public void selectItem(int position) {
        selectedItemPosition = position;

}
 
public	void	addSection(String	section,	Adapter	adapter)	{
          headers.add(section);
          sections.put(section,	adapter);
}

@Override
public	Object	getItem(int position)	{
        for	(Object	section	:	this.sections.keySet())	{
        	
             Adapter	adapter	=	sections.get(section);
               int	size	=	adapter.getCount()	+	1;
               if	(position	==	0)
                         return	section;            
               if	(position	<	size)
                         return	adapter.getItem(position	-	1);  
               //	otherwise	jump	into	next	section
               position	-=	size;
        }
        return	null;
}

@Override
public	int getCount()	{
        //	total	together	all	sections, plus one for each section header
        int	total	=	0;
        for	(Adapter	adapter	:	this.sections.values())
                  total	+=	adapter.getCount()	+	1;
        return	total;
}

@Override
public	int	getViewTypeCount()	{
              //	assume	that	headers	count	as	one	type	each
         int	total	=	1;   
              for	(Adapter	adapter	:	this.sections.values())
                        total	+=	adapter.getViewTypeCount();
       return	total;
}

@Override
public	 int	getItemViewType(int	position)	{
	// The offset grows by each skipped section's type count, so with single-type sections the
	// first section's items are type 1, the second's type 2, and so on. A position past the end
	// gives -1.
	int	type	=	1;  
    for	(Object	section	:	this.sections.keySet())	{
    	
    	Adapter	adapter	=	sections.get(section);
              int	size	=	adapter.getCount()	+	1;
              if	(position	==	0)
                        return	TYPE_SECTION_HEADER;
              if	(position	<	size)
                        return	type	+	adapter.getItemViewType(position	-	1);
              position	-=	size;
              type	+=	adapter.getViewTypeCount();  
        }	
        return	-1;
}

@Override
public	boolean	areAllItemsEnabled()	{
        return	false;
}

@Override
public	boolean	isEnabled(int	position)	{
     	return	(getItemViewType(position)	!=	TYPE_SECTION_HEADER);    
}

@Override
public	View getView(int	position,	View	convertView,	ViewGroup	parent)	{
	
	int	sectionnum	=	0;
	View	v=	null;
        for	(Object	section	:	this.sections.keySet())	{
             Adapter	adapter	=	sections.get(section);
             int	size	=	adapter.getCount()	+	1;
             if	(position	==0){      
            	 v=headers.getView(sectionnum,	convertView,	parent);  
            	 break;
             }
             if	(position	<	size)	{
            	 	 LayoutInflater vi = (LayoutInflater)context.getSystemService(
            	 	Context.LAYOUT_INFLATER_SERVICE);
            	 	v = vi.inflate(R.layout.drawer_list_item, null);
             	 	
            	    TextView name = (TextView) v.findViewById(R.id.name_d);
            	    ImageView image = (ImageView)v.findViewById(R.id.imagen_drawer);           
                     item=  adapter.getItem(position	-	1).toString();

                  
                     name.setText(item);
                     if (item.equals("MoiCeleste") || item.equals("NoticiasCelta") || item.equals("MeuCelta")){
                    	 
                    	 image.setImageResource(R.drawable.content_copy);
          			  } else{
          				  if(item.equals("FutbolCeleste")){
          		
          					image.setImageResource(R.drawable.hardware_headphones);
          				  }else{
          					  if(item.equals("Resultados")){
          						image.setImageResource(R.drawable.device_access_dial_pad);
          	   				  }else{
          	   					  if(item.equals("Clasificacion")){
          	   						image.setImageResource(R.drawable.collections_sort_by_size);
          	   	   				  }else{
          	   	   					  if(item.equals("Calendario")){
          	   	   						image.setImageResource(R.drawable.collections_go_to_today);
          	   	   					  }else{
          		   						  if(item.equals("Foro")){
          		   							image.setImageResource(R.drawable.social_group);
          		   						  }else{
          		   							image.setImageResource(R.drawable.social_person);
          		   						  }	  
          	   	   					  }
          	   	   				  }
          	   				  }
          				  }
          			  }
                       break;
             }	else	{
            	 position	-=	size;
                 sectionnum++;
              }
        }
       

       return	v;

}

@Override
public	long	getItemId(int	position)	{
      return	position;
}

}
