package matrizen;

public class MatrixAc
{
	private double[][] feld;

	public MatrixAc(double[][] feld)
	{ this.feld = feld; }

	public double[][] getFeld()
	{ return feld; }

	public double getElem(int ze, int sp)
	{ return feld[ze][sp]; }

	/**
	 * Reduced row echelon form of a copy, by Gauss-Jordan elimination: in each column the row with
	 * the largest pivot is swapped up, scaled to 1, and the column is cleared above and below it.
	 * For an augmented system the last column then holds the solution.
	 */
	public MatrixAc rref()
	{ int zeilen = feld.length, spalten = feld[0].length, ze = 0;
	  double[][] r = new double[zeilen][];
	  for(int i=0; i<zeilen; i++) r[i] = feld[i].clone();

	  for(int sp=0; sp<spalten && ze<zeilen; sp++)
	  { int p = ze;
	    for(int i=ze+1; i<zeilen; i++) if(Math.abs(r[i][sp]) > Math.abs(r[p][sp])) p = i;
	    if(r[p][sp] == 0) continue;
	    double[] tausch = r[p]; r[p] = r[ze]; r[ze] = tausch;
	    double pivot = r[ze][sp];
	    for(int j=0; j<spalten; j++) r[ze][j] /= pivot;
	    for(int i=0; i<zeilen; i++)
	      if(i != ze)
	      { double f = r[i][sp];
	        for(int j=0; j<spalten; j++) r[i][j] -= f*r[ze][j];
	      }
	    ze++;
	  }
	  return new MatrixAc(r);
	}
}
