/*
 * Checks that rref solves a 3×3 augmented system.
 */
package matrizen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class MatrixAcTest
{
	/**
	 * The first column starts with 0, so a row swap is needed; the solution 1, 2, 1 ends in the
	 * last column.
	 */
	@Test void rrefLoestSystemMitNullAlsErstemPivot()
	{ double[][] r = new MatrixAc(new double[][]{{0, 2, 1, 5}, {1, 1, 0, 3}, {2, 0, 1, 3}}).rref().getFeld();
	  double[][] erwartet = {{1, 0, 0, 1}, {0, 1, 0, 2}, {0, 0, 1, 1}};
	  for(int ze=0; ze<3; ze++) assertArrayEquals(erwartet[ze], r[ze], 1e-12);
	}
}
