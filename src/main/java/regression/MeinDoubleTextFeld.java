/*
 * Text field for one double value that also accepts a fraction such as 3/4 and a comma as decimal
 * separator. A key filter blocks characters outside a fixed set, and gaining focus selects all
 * text. Losing focus parses the entry and checks it against the optional range [xVon; xBis]. The
 * entry is then either accepted or replaced by the last accepted text, and the field asks for the
 * focus again. kette holds that accepted text, and wert holds the parsed value that getValue
 * returns.
 */
package regression;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class MeinDoubleTextFeld extends JTextField
{
	private static final long serialVersionUID = 1L;
	/**
	 * Characters the key filter lets through: '/' allows fractions, and e/E allow exponent
	 * notation.
	 */
	private final  String  zeichenmengeDouble  = "0123456789,.-eE/";
	private        double  wert;
	private        String  kette;
	/**
	 * The default range spans every finite double, so without range arguments the range check
	 * never fires.
	 */
	private        double  xVon=-Double.MAX_VALUE, xBis = Double.MAX_VALUE;
	           
	public MeinDoubleTextFeld()
	{
		kette = "0,0";
		super.setText(kette);
		wert  = 0.0;
		
		addFocusListener(new MeinFocusAdapter());
		addKeyListener(new MeinKeyAdapter());
	}

	public MeinDoubleTextFeld(String aufgabe)
	{
		this();
		setText(aufgabe);
	}
	
	public MeinDoubleTextFeld(String aufgabe, String sVon, String sBis)
	{

		this(aufgabe);
		// The range is set after this(aufgabe), so the initial text is not checked against it.
		xVon = Double.parseDouble(sVon.replace(',', '.'));
		xBis = Double.parseDouble(sBis.replace(',', '.'));		
	}
		

	/**
	 * Splits "z/n" into {numerator, denominator, errCode}; a negative denominator moves its sign
	 * to the numerator, e.g. "3/-4" gives {-3, 4, 0}. Text without a '/' after the first character
	 * leaves both parts empty, so parseLong fails and errCode becomes 1.
	 */
	public long[] sBruchZuLongBruch(String sBruch)
	{	
		long zaehler=0, nenner=0, errCode=0; 

			sBruch = sBruch.trim();
			sBruch = sBruch.replace(" ","");  // Leerzeichen entfernen
			String zaehlerNenner[] = {"",""};
			if(sBruch.indexOf('/')>0) 
				  { zaehlerNenner = sBruch.split("/", 2);
				    // With split limit 2, "1/2/3" becomes {"1", "2/3"}, and the remaining slash
				    // marks it as an error.
				    if(zaehlerNenner[0].indexOf('/')>=0 || zaehlerNenner[1].indexOf('/')>=0) { errCode=1; return new long[]{0, 0, errCode} ;}
				  } 
			try {
				    zaehler = Long.parseLong(zaehlerNenner[0]);
				    nenner  = Long.parseLong(zaehlerNenner[1]);
				    
				    if(nenner <0) { nenner  = -nenner;
				    	            zaehler = -zaehler;
				    }
			    }
			catch(NumberFormatException ex) { errCode = 1; }
		return new long[]{zaehler, nenner, errCode};
	}

	public double getValue()
	{ return wert; }
	
	public void setValue(double wert)
	{   this.wert = wert;
		// 2.5 becomes "2,5"; very large or very small values keep the E notation of
		// Double.toString.
		kette    = Double.toString(wert);
		kette    = kette.replace(".", ",");
		super.setText(kette);
	}
	
	@Override
	public void setText(String aufgabe)
	{ try {
		    kette = aufgabe;
		    super.setText(aufgabe);
		    // On a parse failure both text and value fall back to 0,0.
		    wert  = Double.parseDouble(kette.replace(",", "."));
		  }
      catch(NumberFormatException ex)
      { wert  = 0.0;
        kette = "0,0";
        super.setText(kette);
     } 
	}
	
	boolean bereichUeberschritten(double wert, double von, double bis)
	{ if(wert<von || wert>bis) return true;
	  return false;
	}
	
	class MeinKeyAdapter extends KeyAdapter
    {	public void keyTyped(KeyEvent e)
		{ if(zeichenmengeDouble.indexOf(e.getKeyChar(), 0) < 0) 
		   e.setKeyChar((char)8); //  8 ist Ascii-Code für Backspace
        }
    }
    
    class MeinFocusAdapter extends FocusAdapter
    {   public void focusGained(FocusEvent e)
		{   selectAll(); }
	
	    /**
	     * Checks the entry when the field loses focus. kette keeps the last accepted text and is
	     * restored when parsing fails. A zero denominator gives an infinite or NaN value, which
	     * the isFinite check rejects in the same way.
	     */
	    public void focusLost(FocusEvent evt)
		{       try {
                   String ket0 = getText();
	               // The fraction path is taken only when '/' is not the first character; "/2"
	               // goes to parseDouble and fails there.
	               if( ket0.indexOf('/')> 0 )
	               {    long bruch[] = sBruchZuLongBruch(ket0);
	               	  System.out.println(bruch[0] + "  " + bruch[1] + "  " + bruch[2]);	               	
	                    if(bruch[2] == 1) 
	                    	{ setText(ket0); requestFocus();}
	       			  else wert    =  1.0*bruch[0]/bruch[1];
	               }
	               else wert = Double.parseDouble(ket0.replace(",", "."));
	            	  System.out.println(wert);	               	
	               
	  	
	     		  if(!Double.isFinite(wert)) { setText(kette); requestFocus();}
	     		  else if(bereichUeberschritten(wert, xVon, xBis)) 
	     			   {	 
		     				   JOptionPane.showMessageDialog(null, " Bereich ["+Double.toString(xVon).toUpperCase().replace(".", ",")+" ; "
	     				   					                                  +Double.toString(xBis).toUpperCase().replace(".", ",")+"] nicht beachtet !",
			                                                     "Eingabefehler:", JOptionPane.ERROR_MESSAGE);
	     				   // String.valueOf gives dot notation, which setText parses, so both text
	     				   // and value are reset to the lower bound.
	     				   setText(String.valueOf(xVon)); 
	     				   requestFocus();
	     			   }	  
	     		  else kette = ket0;
	     		  		  	  
	      		  }
		  		 catch(NumberFormatException ex)  { setText(kette); requestFocus();} 
	     }
	}
}
