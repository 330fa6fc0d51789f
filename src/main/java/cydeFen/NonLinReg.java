/*
 * Fits regression curves to paired x/y data: a polynomial by building and row-reducing the normal
 * equations, and exponential, logarithmic, power, two rational and logistic models by transforming
 * x and/or y so that LinReg.regressionLin can fit a straight line, whose intercept and slope are
 * then mapped back to model coefficients. Each fitting method ends by calling sumQuadrAbw with its
 * RegModell and storing the squared-error sum, measured on the untransformed y, in the static
 * SummeQuadratischerAbweichungen. A caller must therefore read that field right after the fit it
 * belongs to. The logistic fit either takes a given ceiling g or scans candidate ceilings above
 * the largest y.
 */
package cydeFen;

import static java.lang.Math.exp;
import static java.lang.Math.log;

import formatiereDatenausgabe.DatenZuString;

import matrizen.MatrixAc;

import regressionLin.LinReg;

public class NonLinReg
{
	public enum RegModell {POLY, EXP, LOG, POT, GEBR, GEBR2, LOGIST};
	
	static public RegModell regModell = RegModell.EXP;
	/**
	 * Squared-error sum of the most recent fit; every fitting method overwrites it, and it is
	 * shared by all callers.
	 */
	static public double  SummeQuadratischerAbweichungen;
	
	/**
	 * Binary exponentiation: it squares x once per bit of n and multiplies the bits that are set
	 * into erg; for x=3, n=5 (binary 101) erg becomes 3, then 3*81=243. An n of 0 or below returns
	 * 1.
	 */
	static double xHochN(double x, int n)                     // berechnet SCHNELL x hoch n 
	{		
		double erg=1.0;
	    while (n > 0) 
	    { if ((n & 1) == 1)  erg *= x;     
	      x *= x; 
	      n >>= 1;
	    }
	    return erg;
	}

	/**
	 * Normal-equation entry for row ze and column sp, with powers ordered from k down: the sum of
	 * x^(2k-sp-ze); for example, k=2, ze=0, sp=0 gives the sum of x^4.
	 */
	static double sumxhochj(double[] xDat, int k, int ze, int sp)
    { double sum =0;
      for(int i=0; i < xDat.length; i++) sum += xHochN(xDat[i], (2*k-sp-ze));
      return sum;
    }

	/**
	 * Right-hand side of the normal equations: the sum of x^k*y over all points.
	 */
	static double sumxhochkmaly(double[] xDat, double[] yDat, int k)
    { double sum =0;
      for(int i=0; i < xDat.length; i++) sum += xHochN(xDat[i], k)*yDat[i];
      return sum;
    }
	
	/**
	 * Needs at least one element; an empty array throws ArrayIndexOutOfBoundsException at dat[0].
	 */
	static public double maxDat(double[] dat)
	{ double max = dat[0];
      for(int i=1; i < dat.length; i++)
    	  if(dat[i]> max) max = dat[i];
      return max;
	}
	
	static public double minDat(double[] dat)
	{ double min = dat[0];
      for(int i=1; i < dat.length; i++)
    	  if(dat[i]<min) min = dat[i];
      return min;
	}

	static public double quadr(double x) { return (x*x); }

	/**
	 * Evaluates the chosen model at each x with coefficients a and sums (y-f(x))^2. The layout of
	 * a must match the model: POLY expects ascending powers, LOGIST expects {a, b, g}, and the
	 * others expect {a, b}.
	 */
	static public double sumQuadrAbw(double[] x, double y[], double []a, RegModell regM)
	{ int n = x.length;
      double sumQuAbw=0, fxi=0;
      for(int i=0; i<n; i++)
      { switch (regM) 
      	{ case POLY: int grad=a.length-1;  fxi = a[grad]; for(int k=grad-1; k>=0; k--) fxi = fxi*x[i]+a[k]; break;  
      	  case EXP : fxi = a[0]*exp(a[1]*x[i]);          break;  
      	  case LOG : fxi = a[0]+a[1]*log(x[i]);          break;  
      	  // exp(b*ln x) equals x^b, so POT needs x > 0; otherwise log yields NaN or -Infinity.
      	  case POT : fxi = a[0]*exp(a[1]*log(x[i]));     break;  
      	  case GEBR: fxi = 1.0/(a[0]+a[1]*x[i]);         break;   
      	  case GEBR2:fxi = x[i]/(a[0]+a[1]*x[i]);         break;     
      	  case LOGIST:fxi=a[2]/(1.0+a[0]*exp(a[1]*x[i])); break; 
    	}
          											 
    	sumQuAbw += quadr(y[i]-fxi);
      }
      return sumQuAbw;
	}

	static public double[] regressionPoly(double [] datX, double[] datY, int grad, boolean matAausgeben) 
    throws Exception
	{    
		 int n=datX.length;                                    // N > grad
		 if(n<=grad) throw new Exception("zu wenige Datenpaare !!");
		 
		 // Augmented system with grad+1 rows; column grad+1 holds the right-hand side.
		 double matrix[][] = new double[grad+1][grad+2];
		 
		 for(int ze=0; ze<=grad; ze++)
		 { matrix[ze][grad+1] = sumxhochkmaly(datX, datY, grad-ze);
		   for(int sp=0; sp<=grad; sp++) 
		       matrix[ze][sp] = sumxhochj(datX, grad, ze, sp);
		 }
		 
		 MatrixAc matA = new MatrixAc(matrix);
		 if(matAausgeben)
		    {System.out.print(DatenZuString.matrixZuString("Matrix A", matA.getFeld(), 4));}
		 
		 MatrixAc matRref = matA.rref();

    	 double a[] = new double[grad+1];
         // Row grad-i of the reduced form's last column holds the coefficient of x^i, so reversing
         // the index gives a in ascending powers, the order the Horner loop in sumQuadrAbw
         // expects.
         for(int i=0; i<=grad; i++)
         	a[i] = matRref.getElem(grad-i, grad+1);
         
         SummeQuadratischerAbweichungen = sumQuadrAbw(datX, datY, a, RegModell.POLY);

    	 return a;
	} 

	
	static public double[] expReg(double[] datX, double[] datY)
	{
	     int n= datX.length;
		 double[] lnDatY = new double[n];
		 // Every y must be positive; log of zero or of a negative gives -Infinity or NaN, which
		 // carries into the fit.
		 for(int i=0; i<n; i++) lnDatY[i]= Math.log(datY[i]);       //                 z = ln(y)
         double koeff_a_k[] = LinReg.regressionLin(datX, lnDatY);   //                 z = ln(y) = b + k*x      b = ln(a)
	     // The intercept b = ln(a) is mapped back with exp, and the slope stays as the exponent
	     // factor. The line is fitted in log space, so the stored error sum in y space is not the
	     // quantity that was minimised.
	     double [] aNeu = {exp(koeff_a_k[0]), koeff_a_k[1]};
         SummeQuadratischerAbweichungen = sumQuadrAbw(datX, datY, aNeu, RegModell.EXP);
         return aNeu;         
	}

	
	static public double[] logReg(double[] datX, double[] datY)
	{
	     int n= datX.length;
		 double[] lnDatX = new double[n];
		 // Every x must be positive for the logarithm.
		 for(int i=0; i<n; i++) lnDatX[i]= Math.log(datX[i]);       //                 z = ln(x)
		 
         double koeff_a_c[] = LinReg.regressionLin(lnDatX, datY);   //                 y = a + c*z
         SummeQuadratischerAbweichungen = sumQuadrAbw(datX, datY, koeff_a_c, RegModell.LOG);
         
         return new double[] {koeff_a_c[0], koeff_a_c[1]};
	}

	
	static public double[] potenzReg(double[] datX, double[] datY)
	{
	     int n= datX.length;
		 double[] lnDatX = new double[n];
		 for(int i=0; i<n; i++) lnDatX[i]= Math.log(datX[i]);       //                 z1 = ln(x)
		 double[] lnDatY = new double[n];
		 for(int i=0; i<n; i++) lnDatY[i]= Math.log(datY[i]);       //                 z2 = ln(y)

		 
         double koeff_a_c[] = LinReg.regressionLin(lnDatX, lnDatY);   //                 z2 = b + c*z1      b = ln(a)
	     double [] aNeu = {exp(koeff_a_c[0]), koeff_a_c[1]};
         SummeQuadratischerAbweichungen = sumQuadrAbw(datX, datY, aNeu, RegModell.POT);
         
         return aNeu;	
	}

	
	static public double[] gebrRatioReg(double[] datX, double[] datY)
	{
	     int n= datX.length;
		 double[] kWertDatY = new double[n];
		 // A y of zero gives an infinite z.
		 for(int i=0; i<n; i++) kWertDatY[i]= 1.0/datY[i];       //                 z = 1/y
         double koeff_a_c[] = LinReg.regressionLin(datX, kWertDatY);   //                 z = 1/y = a + b*x        
	     double[] aNeu = {koeff_a_c[0], koeff_a_c[1]};
         SummeQuadratischerAbweichungen = sumQuadrAbw(datX, datY, aNeu, RegModell.GEBR);
         return aNeu;         
	}

	
	static public double[] gebrRatio2Reg(double[] datX, double[] datY)
	{
	     int n= datX.length;
		 double[] datXdurchDatY = new double[n];
		 for(int i=0; i<n; i++) datXdurchDatY[i]= datX[i]/datY[i];       //                 z = x/y
         double koeff_a_c[]     = LinReg.regressionLin(datX, datXdurchDatY);   //                 z = x/y = a + b*x        
	     double[] aNeu = {koeff_a_c[0], koeff_a_c[1]};
         SummeQuadratischerAbweichungen = sumQuadrAbw(datX, datY, aNeu, RegModell.GEBR2);
         return aNeu;         
	}
	
	static public double[] logistischReg(double[] datX, double[] datY, double g)
	{

	     int n= datX.length;
		 double[] lngDivDatY = new double[n];
		 // g must exceed every y so that g/y-1 is positive; otherwise log returns NaN or
		 // -Infinity.
		 for(int i=0; i<n; i++) lngDivDatY[i]= log(g/datY[i]-1.0);       //                 g/y - 1 = a*exp(b*x)
         double koeff_a_d[] = LinReg.regressionLin(datX, lngDivDatY);   //                log(g/y-1) = log(a) + b*x        
	     // Returned as {a, b, g}, the LOGIST layout for y = g/(1+a*exp(b*x)).
	     double [] a = {exp(koeff_a_d[0]), koeff_a_d[1], g};
         SummeQuadratischerAbweichungen = sumQuadrAbw(datX, datY, a, RegModell.LOGIST);
         return a; 		
	}

	
	
	static public double[] logistischReg2(double[] datX, double[] datY)
	{
	     int n= datX.length;
	     double minY = minDat(datY);
	     double maxY = maxDat(datY);
	     // Candidate ceilings are maxY + gStep*step for gStep 1 to 120, reaching 12% of the y
	     // range above maxY; for y from 3 to 74 the step is 0.071, so g runs from 74.071 to 82.52.
	     double step = (maxY -minY)/1000.0;
		 double[] lngDivDatY = new double[n];
		 double[] koeff_a_d = {0,0};
		 double[] a;
		 double sumQA, minimum = 1e100;
		 double[] optiFeld = {0,0,0};
		 double g = maxY;
		 
		 for(int gStep=1; gStep<121; gStep++)
		 { g += step;
		   for(int i=0; i<n; i++) lngDivDatY[i]= log(g/datY[i]-1.0);       //                 g/y - 1 = a*exp(b*x)
	       koeff_a_d = LinReg.regressionLin(datX, lngDivDatY);             //                log(g/y-1) = log(a) + b*x        
		   a         = new double[]{exp(koeff_a_d[0]), koeff_a_d[1], g};
	       sumQA     = sumQuadrAbw(datX, datY, a, RegModell.LOGIST);
	       // Keeps a copy of the best candidate; if no sum falls below 1e100 (e.g. all NaN),
	       // optiFeld stays {0,0,0}.
	       if(sumQA<minimum) {minimum = sumQA;  optiFeld = a.clone();}
		 }
	     
		 // Recomputed so that the shared field holds the error of the best candidate rather than
		 // of the last one tried.
		 SummeQuadratischerAbweichungen = sumQuadrAbw(datX, datY, optiFeld, RegModell.LOGIST);
         return optiFeld; 		
	}
	
}
