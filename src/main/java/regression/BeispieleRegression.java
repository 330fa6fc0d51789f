/*
 * Supplies numbered sample data sets for regression: each case returns two string rows of equal
 * length, x values first and y values second, with decimals written with a comma. Numbers outside
 * 0 to 8 return null, so callers must check the result.
 */
package regression;

public class BeispieleRegression {
	static public String[][] holeDaten(int nr) {
		switch(nr)//      x           y
		{
		case 0:return new String[][]{{"2", "4", "9"},      {"1", "5", "6"}};

		case 1:return new String[][]{{"230", "250", "300","380", "480", "490", "500", "510", "1100", "1100"},
        		                     {"60",  "90" , "110", "170", "180", "240", "150", "250", "350" , "460" }};
		
		case 2:return new String[][]{{"1", "2",  "3", "4",   "5",   "6",   "7"},
                                     {"4", "10", "45","157", "418", "924", "1795"}}; 

		// Here the commas are decimal separators; Double.parseDouble rejects "1,5" unless the
		// comma is first replaced by a dot.
		case 3:return new String[][]{{"1", "2",   "3",   "4"},
                                     {"1,5","2,1", "2,6", "3,0"}};

		case 4:return new String[][]{{"1",  "2",   "3",   "4"},
                                     {"3,7","4,5", "5,4", "6,7"}};

		case 5:return new String[][]{{"1", "2",   "3",   "4"},
                                     {"1,0",  "3,1", "4,3", "5,1"}};
        
		case 6:return new String[][]{{"1", "2",    "3",    "4"},
                                     {"0,4", "0,33", "0,29", "0,25"}};

		case 7:return new String[][]{{"0", "5",    "10",    "20",     "25",       "35",      "40"},
                                     {"150", "280", "500", "1140", "1460", "1830", "1910"}};

		case 8:return new String[][]{{ "1", "2",   "3",   "4",   "5",   "6",   "7"},
                                     {"3", "8",  "19",   "33",  "50",  "63",  "74"}};		
		}
		return null;		
	}

}
