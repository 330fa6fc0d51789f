/*
 * Runs one regression fit on one example data set chosen on the command line and prints the
 * result. The data strings, which may use a decimal comma, are turned into doubles. The model name
 * is stored in the shared field NonLinReg.regModell, and the switch calls the matching fit. The
 * printed sum of squared deviations is read afterwards from a static field of NonLinReg.
 */
package regression;

import java.util.Arrays;

import cydeFen.NonLinReg;

/**
 * Runs one fit on one example data set: java -cp target/classes regression.RegressionBeispiel
 * nr modell [wert], where wert is the degree for POLY or the limit g for LOGIST.
 */
public class RegressionBeispiel
{
	static public void main(String[] args) throws Exception
	{
		String[][] daten = BeispieleRegression.holeDaten(Integer.parseInt(args[0]));
		// A null result means the number has no data set.
		if(daten == null) { System.out.println("Beispiel-Nummer ungültig: nur 0 bis 8"); return; }
		double[] x = zuDouble(daten[0]), y = zuDouble(daten[1]);

		// valueOf throws IllegalArgumentException for any name that is not an enum constant.
		NonLinReg.regModell = NonLinReg.RegModell.valueOf(args[1]);
		double[] a = null;
		switch(NonLinReg.regModell)
		{ case POLY:  a = NonLinReg.regressionPoly(x, y, Integer.parseInt(args[2]), true); break;
		  case EXP:   a = NonLinReg.expReg(x, y);        break;
		  case LOG:   a = NonLinReg.logReg(x, y);        break;
		  case POT:   a = NonLinReg.potenzReg(x, y);     break;
		  case GEBR:  a = NonLinReg.gebrRatioReg(x, y);  break;
		  case GEBR2: a = NonLinReg.gebrRatio2Reg(x, y); break;
		  // With a third argument the limit g is fixed, otherwise the two-argument variant is
		  // called.
		  case LOGIST:a = args.length > 2 ? NonLinReg.logistischReg(x, y, zuDouble(args[2])) : NonLinReg.logistischReg2(x, y); break;
		}
		System.out.println("Koeffizienten: " + Arrays.toString(a));
		System.out.println("Summe quadratischer Abweichungen: " + NonLinReg.SummeQuadratischerAbweichungen);
	}

	/**
	 * Swapping the comma for a dot lets "2,5" parse as 2.5.
	 */
	static double zuDouble(String s)
	{ return Double.parseDouble(s.replace(',', '.')); }

	static double[] zuDouble(String[] s)
	{ double[] d = new double[s.length];
	  for(int i=0; i<s.length; i++) d[i] = zuDouble(s[i]);
	  return d;
	}
}
