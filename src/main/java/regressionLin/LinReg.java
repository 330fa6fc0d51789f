package regressionLin;

public class LinReg
{
	/**
	 * Least-squares straight line y = a + b*x, returned as {a, b}: intercept first, slope second.
	 */
	static public double[] regressionLin(double[] x, double[] y)
	{ int n = x.length;
	  double sx=0, sy=0, sxx=0, sxy=0;
	  for(int i=0; i<n; i++) { sx += x[i]; sy += y[i]; sxx += x[i]*x[i]; sxy += x[i]*y[i]; }
	  double b = (n*sxy - sx*sy)/(n*sxx - sx*sx);
	  return new double[] {(sy - b*sx)/n, b};
	}
}
