/*
 * Holds one song as interface constants: notes2 and rowPatterns2 have 46 entries each, one per
 * step, and lyrics2 has 47, the extra one being "GREAT!". Each row is one of four shared four-cell
 * arrays with exactly one 0. rowPatterns2 reads those arrays during static initialisation, so it
 * has to stay below them.
 */
package com.galtara.pianoplaychristmas;

public interface SilentNightSong {

	/**
	 * Any change in length has to be matched in rowPatterns2 and lyrics2.
	 */
	int[]		notes2			= { 44, 46, 44, 41, 44, 46, 44, 41, 51, 51, 48, 49, 49, 44, 46, 46, 49, 48, 46, 44, 46, 44, 41, 46, 46, 49, 48,
			46, 44, 46, 44, 41, 51, 51, 54, 51, 48, 49, 53, 49, 44, 41, 44, 42, 39, 37 };

	/**
	 * Held syllables repeat across steps with hyphens, as in "SI-", "I-", "LENT". Only the final
	 * "GREAT!" has no note.
	 */
	String[]	lyrics2			= { "SI-", "I-", "LENT", "NIGHT", "HO-", "O-", "LY", "NIGHT", "ALL", "IS", "CALM", "ALL", "IS", "BRIGHT",
			"ROUND", "YON", "VIR-", "IR-", "GIN", "MO-", "THER", "AND", "CHILD", "HO-", "LY", "IN-", "FANT", "SO", "TEN-", "DER", "AND", "MILD",
			"SLEEP", "IN", "HEA-", "VEN-", "LY", "PEA-", "EACE", "SLEE-", "EEP", "IN", "HEA-", "VEN-", "LY", "PEACE", "GREAT!" };

	/**
	 * This object is shared by every row of rowPatterns2 that names it, so editing one cell
	 * changes all of those rows.
	 */
	int[]		patternA2		= makePatternA();

	/**
	 * Returns {0, 1, 1, 1}, since new int arrays start at zero.
	 */
	static int[] makePatternA() {

		int[] patternA = new int[4];
		patternA[1] = 1;
		patternA[2] = 1;
		patternA[3] = 1;

		return patternA;
	}

	int[]		patternB2		= makePatternB();

	/**
	 * Returns {1, 0, 1, 1}.
	 */
	static int[] makePatternB() {

		int[] patternB = new int[4];
		patternB[0] = 1;
		patternB[2] = 1;
		patternB[3] = 1;

		return patternB;
	}

	/**
	 * Named without the 2 suffix that the other three fields have.
	 */
	int[]		patternC		= makePatternC();

	/**
	 * Returns {1, 1, 0, 1}.
	 */
	static int[] makePatternC() {

		int[] patternC = new int[4];
		patternC[0] = 1;
		patternC[1] = 1;
		patternC[3] = 1;

		return patternC;
	}

	int[]		patternD2		= makePatternD();

	/**
	 * Returns {1, 1, 1, 0}.
	 */
	static int[] makePatternD() {

		int[] patternD = new int[4];
		patternD[0] = 1;
		patternD[1] = 1;
		patternD[2] = 1;

		return patternD;
	}

	// row pattern
	int[][]		rowPatterns2	= { patternB2, patternC, patternB2, patternA2, patternB2, patternC, patternB2, patternA2, patternD2,
			patternD2, patternB2, patternC, patternC, patternA2, patternC,

			patternC, patternD2, patternC, patternB2, patternA2, patternC, patternB2, patternA2, patternB2, patternB2, patternD2, patternC,
			patternB2, patternA2, patternC, patternB2, patternA2, patternC, patternC, patternD2,

			patternC, patternA2, patternB2, patternC,

			patternD2, patternC, patternA2, patternD2, patternC, patternB2, patternA2 };
}
