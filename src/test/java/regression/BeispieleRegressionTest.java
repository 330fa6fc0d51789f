/*
 * Checks the shape of every example data set.
 */
package regression;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BeispieleRegressionTest
{
	/**
	 * Numbers 0 to 8 must each give x and y rows of equal length, and 9 must give null.
	 */
	@Test void holeDatenGibtZweiGleichLangeZeilenOderNull()
	{ for(int nr=0; nr<=8; nr++)
	  { String[][] d = BeispieleRegression.holeDaten(nr);
	    assertEquals(2, d.length);
	    assertEquals(d[0].length, d[1].length);
	  }
	  assertNull(BeispieleRegression.holeDaten(9));
	}
}
