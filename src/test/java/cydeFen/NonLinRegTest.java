/*
 * Tests NonLinReg on data computed exactly from known coefficients at x = 1 to 4. Each fit must
 * give those coefficients back and leave a sum of squared deviations near zero in the shared
 * static field. Further tests cover the error for too few pairs, the printed matrix, the search
 * for the logistic limit g, and the order in which sumQuadrAbw reads polynomial coefficients.
 */
package cydeFen;

import static java.lang.Math.exp;
import static java.lang.Math.log;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.function.DoubleUnaryOperator;

import org.junit.jupiter.api.Test;

import cydeFen.NonLinReg.RegModell;
import regression.BeispieleRegression;

class NonLinRegTest
{
	/**
	 * Four points allow at most four coefficients, so degree 4, which needs five, is expected to
	 * throw.
	 */
	static final double[] X = {1, 2, 3, 4};

	static double[] y(DoubleUnaryOperator f)
	{ return Arrays.stream(X).map(f).toArray(); }

	/**
	 * The static sum is read after the fit, so this check must follow its fit directly.
	 */
	static void pruefe(double[] erwartet, double[] a)
	{ assertArrayEquals(erwartet, a, 1e-9);
	  assertEquals(0, NonLinReg.SummeQuadratischerAbweichungen, 1e-18);
	}

	@Test void regressionPolyGibtKoeffizientenAufsteigend() throws Exception
	{ pruefe(new double[]{1, 2, 3}, NonLinReg.regressionPoly(X, y(x -> 1 + 2*x + 3*x*x), 2, false)); }

	@Test void regressionPolyMitZuWenigenDatenpaarenWirft()
	{ Exception e = assertThrows(Exception.class, () -> NonLinReg.regressionPoly(X, X, 4, false));
	  assertEquals("zu wenige Datenpaare !!", e.getMessage());
	}

	@Test void regressionPolyGibtDieMatrixAus() throws Exception
	{ PrintStream alt = System.out;
	  ByteArrayOutputStream puffer = new ByteArrayOutputStream();
	  System.setOut(new PrintStream(puffer));
	  // The finally block restores System.out even if the fit throws.
	  try { NonLinReg.regressionPoly(X, X, 1, true); } finally { System.setOut(alt); }
	  String[] zeilen = puffer.toString().split("\n");
	  assertEquals(3, zeilen.length);
	  assertEquals("Matrix A", zeilen[0]);
	  // For x = y = 1..4 the expected row holds 10 = sum of x, 4 = n and 10 = sum of y. Either
	  // decimal separator is accepted because String.format follows the default locale.
	  assertTrue(zeilen[2].matches(" +10[.,]0000 +4[.,]0000 +10[.,]0000"), zeilen[2]);
	}

	@Test void linearisierteModelleGebenIhreKoeffizientenZurueck()
	{ pruefe(new double[]{2, 0.5},    NonLinReg.expReg(X, y(x -> 2*exp(0.5*x))));
	  pruefe(new double[]{1, 2},      NonLinReg.logReg(X, y(x -> 1 + 2*log(x))));
	  pruefe(new double[]{2, 1.5},    NonLinReg.potenzReg(X, y(x -> 2*Math.pow(x, 1.5))));
	  pruefe(new double[]{0.5, 0.25}, NonLinReg.gebrRatioReg(X, y(x -> 1/(0.5 + 0.25*x))));
	  pruefe(new double[]{0.5, 0.25}, NonLinReg.gebrRatio2Reg(X, y(x -> x/(0.5 + 0.25*x))));
	  // With g = 10 the data 10/(1 + 4e^(-x)) must give back {4, -1, 10}.
	  pruefe(new double[]{4, -1, 10}, NonLinReg.logistischReg(X, y(x -> 10/(1 + 4*exp(-x))), 10));
	}

	@Test void logistischReg2SuchtGImBereichUndBehaeltDasMinimum()
	{ String[][] d = BeispieleRegression.holeDaten(8);
	  double[] x = Arrays.stream(d[0]).mapToDouble(Double::parseDouble).toArray();
	  double[] y = Arrays.stream(d[1]).mapToDouble(Double::parseDouble).toArray();
	  // The sum is saved here because the later calls overwrite the static field.
	  double g = NonLinReg.logistischReg2(x, y)[2], summe = NonLinReg.SummeQuadratischerAbweichungen;
	  assertTrue(g > 74.07 && g < 82.53, "g = " + g);
	  // Fits with g fixed near either end of the range must both give a larger sum, so the g that
	  // was found is better than both ends.
	  for(double gRand : new double[]{74.071, 82.52})
	  { NonLinReg.logistischReg(x, y, gRand);
	    assertTrue(summe < NonLinReg.SummeQuadratischerAbweichungen);
	  }
	}

	@Test void sumQuadrAbwLiestPolynomAufsteigend()
	{ assertEquals(228, NonLinReg.sumQuadrAbw(X, X, new double[]{1, 0, 1}, RegModell.POLY), 1e-12); }
}
