/*
 * Drives MeinDoubleTextFeld without a window by editing its document and calling its listeners
 * directly. Covers input with a decimal comma or as a fraction, the return to the last valid text,
 * key filtering, and inclusive range bounds.
 */
package regression;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

class MeinDoubleTextFeldTest
{
	/**
	 * Replaces the whole text, then calls focusLost only on the field's MeinFocusAdapter, where
	 * the value is expected to be parsed. The field is returned so calls can be chained.
	 */
	static MeinDoubleTextFeld tippe(MeinDoubleTextFeld feld, String text) throws Exception
	{ Document doc = feld.getDocument();
	  doc.remove(0, doc.getLength());
	  doc.insertString(0, text, null);
	  for(FocusListener l : feld.getFocusListeners())
	    if(l instanceof MeinDoubleTextFeld.MeinFocusAdapter) l.focusLost(new FocusEvent(feld, FocusEvent.FOCUS_LOST));
	  return feld;
	}

	/**
	 * Sends one KEY_TYPED event to every key listener and returns the character left in the event;
	 * a rejected key is expected to come back as '\b'.
	 */
	static char taste(MeinDoubleTextFeld feld, char zeichen)
	{ KeyEvent e = new KeyEvent(feld, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, zeichen);
	  for(KeyListener l : feld.getKeyListeners()) l.keyTyped(e);
	  return e.getKeyChar();
	}

	@Test void focusLostNimmtKommazahlUndBruch() throws Exception
	{ assertEquals(2.25, tippe(new MeinDoubleTextFeld(), "2,25").getValue());
	  assertEquals(0.75, tippe(new MeinDoubleTextFeld(), "3/4").getValue());
	}

	@Test void focusLostBringtLetztenGueltigenTextZurueck() throws Exception
	{ for(String falsch : new String[]{"abc", "1/0"})
	  { MeinDoubleTextFeld feld = tippe(tippe(new MeinDoubleTextFeld(), "2,25"), falsch);
	    assertEquals("2,25", feld.getText());
	    assertEquals(2.25, feld.getValue());
	  }
	}

	@Test void fehlerhafterBruchWirdVerworfen() throws Exception
	{ MeinDoubleTextFeld feld = new MeinDoubleTextFeld();
	  // The result holds numerator, denominator and an error flag, with the sign moved to the
	  // numerator.
	  assertArrayEquals(new long[]{-3, 4, 0}, feld.sBruchZuLongBruch("3/-4"));
	  for(String bruch : new String[]{"3/", "3/4/5"})
	  { assertEquals(1, feld.sBruchZuLongBruch(bruch)[2]);
	    tippe(feld, bruch);
	    // After a bad fraction the text is expected to become "0,0" rather than the earlier text.
	    assertEquals("0,0", feld.getText());
	    assertEquals(0.0, feld.getValue());
	  }
	}

	@Test void setValueZeigtDezimalkomma()
	{ MeinDoubleTextFeld feld = new MeinDoubleTextFeld();
	  feld.setValue(1.5);
	  assertEquals("1,5", feld.getText());
	}

	@Test void keyTypedLaesstNurZahlzeichenDurch()
	{ MeinDoubleTextFeld feld = new MeinDoubleTextFeld();
	  assertEquals('\b', taste(feld, 'a'));
	  assertEquals('7', taste(feld, '7'));
	}

	@Test void bereichsgrenzenGehoerenDazu()
	{ MeinDoubleTextFeld feld = new MeinDoubleTextFeld();
	  // Both bounds count as inside the range.
	  assertFalse(feld.bereichUeberschritten(1, 1, 2));
	  assertFalse(feld.bereichUeberschritten(2, 1, 2));
	  assertTrue(feld.bereichUeberschritten(0.5, 1, 2));
	  assertTrue(feld.bereichUeberschritten(2.5, 1, 2));
	}
}
