package formatiereDatenausgabe;

public class DatenZuString
{
	/**
	 * The title on its own line, then the matrix row by row, each value to stellen decimals.
	 */
	static public String matrixZuString(String titel, double[][] feld, int stellen)
	{ StringBuilder sb = new StringBuilder(titel).append('\n');
	  for(double[] zeile : feld)
	  { for(double wert : zeile) sb.append(String.format(" %14." + stellen + "f", wert));
	    sb.append('\n');
	  }
	  return sb.toString();
	}
}
