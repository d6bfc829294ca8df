/*
 * Holds one song as interface constants: notes3 has one value per step, lyrics3 has one syllable
 * per step plus a final "GREAT!", and rowPatterns3 has one four-cell row per step. notes3 and
 * rowPatterns3 each have 98 entries and lyrics3 has 99. rowPatterns3 reuses four shared arrays in
 * which exactly one cell is 0, and it must stay below them because interface fields are
 * initialised in textual order.
 */
package com.galtara.pianoplaychristmas;

public interface JingleBellsSong {

	/**
	 * Keep its length equal to rowPatterns3 (98); an edit to one table has to be matched in the
	 * other two.
	 */
	int[]		notes3			= { 25, 34, 32, 30, 25, 25, 25, 25, 34, 32, 30, 27, 27, 35, 34, 32, 29, 37, 37, 35, 32, 34, 25, 34, 32, 30,
			25, 25, 34, 32, 30, 27, 27, 27, 35, 34, 32, 37, 37, 37, 37, 39, 37, 35, 32, 30, 37, 34, 34, 34, 34, 34, 34,
			34, 37, 30, 32, 34, 35, 35, 35, 35, 35, 34, 34, 34, 34, 34, 32, 32, 34, 32, 37, 34, 34, 34, 34, 34, 34, 34,
			37, 30, 32, 34, 35, 35, 35, 35, 35, 34, 34, 34, 34, 37, 37, 35, 32, 30 };

	/**
	 * Hyphenated entries continue in the next entry, as in "DASH-", "ING". The final "GREAT!" has
	 * no note, which makes this one entry longer than notes3.
	 */
	String[]	lyrics3			= { "DASH-", "ING", "THROUGH", "THE", "SNOW", "ON", "A", "ONE", "HORSE", "OP-", "EN", "SLEIGH", "O'ER",
			"THE", "FIELDS", "WE", "GO", "LAUGH-", "ING", "ALL", "THE", "WAY", "BELLS", "ON", "BOB-", "TAIL", "RING",
			"MAK-", "ING", "SPI-", "RITS", "BRIGHT", "WHAT", "FUN", "IT", "IS", "TO", "RIDE", "AND", "SING", "A",
			"SLEIGH-", "ING", "SONG", "TO-", "NIGHT", "OH", "JING-", "LE", "BELLS", "JING-", "LE", "BELLS", "JING-",
			"LE", "ALL", "THE", "WAY", "OH", "WHAT", "FUN", "IT", "IS", "TO", "RIDE", "IN", "A", "ONE", "HORSE", "OP-",
			"EN", "SLEIGH", "HEY", "JING-", "LE", "BELLS", "JING-", "LE", "BELLS", "JING-", "LE", "ALL", "THE", "WAY",
			"OH", "WHAT", "FUN", "IT", "IS", "TO", "RIDE", "IN", "A", "ONE", "HORSE", "OP-", "EN", "SLEIGH", "GREAT!" };

	/**
	 * Each name in rowPatterns3 points at the same array object, so writing to a cell here changes
	 * every row that uses it.
	 */
	int[]		patternA3		= makeA();

	/**
	 * Gives {0, 1, 1, 1}: a new int array starts all zero, so only index 0 stays 0.
	 */
	static int[] makeA() {

		int[] pattern = new int[4];
		pattern[1] = 1;
		pattern[2] = 1;
		pattern[3] = 1;

		return pattern;
	}

	int[]		patternB3		= makeB();

	/**
	 * Gives {1, 0, 1, 1}.
	 */
	static int[] makeB() {

		int[] pattern = new int[4];
		pattern[0] = 1;
		pattern[2] = 1;
		pattern[3] = 1;

		return pattern;
	}

	/**
	 * Unlike the other three fields, this one has no 3 suffix.
	 */
	int[]		patternC		= makeC();

	/**
	 * Gives {1, 1, 0, 1}.
	 */
	static int[] makeC() {

		int[] pattern = new int[4];
		pattern[0] = 1;
		pattern[1] = 1;
		pattern[3] = 1;

		return pattern;
	}

	int[]		patternD3		= makeD();

	/**
	 * Gives {1, 1, 1, 0}, so across the four patterns each column is 0 exactly once.
	 */
	static int[] makeD() {

		int[] pattern = new int[4];
		pattern[0] = 1;
		pattern[1] = 1;
		pattern[2] = 1;

		return pattern;
	}

	// row pattern
	int[][]		rowPatterns3	= { patternA3, patternD3, patternC, patternB3, patternA3, patternB3, patternB3, patternB3, patternD3,
			patternC, patternB3, patternA3, patternC, patternD3, patternC, patternB3, patternA3,

			patternD3, patternD3, patternC, patternB3, patternC, patternA3, patternD3, patternC, patternB3, patternA3, patternB3, patternD3,
			patternC, patternB3, patternA3, patternB3, patternB3, patternC,

			patternB3, patternA3, patternD3, patternD3, patternD3, patternC, patternD3, patternC, patternB3, patternA3, patternB3, patternD3,
			patternB3, patternA3, patternB3, patternC, patternB3, patternC,

			patternB3, patternD3, patternA3, patternB3, patternC, patternD3, patternD3, patternD3, patternC, patternC, patternB3, patternB3,
			patternD3, patternD3, patternC, patternB3, patternB3, patternC,

			patternA3, patternD3, patternB3, patternA3, patternB3, patternC, patternB3, patternC, patternB3, patternD3, patternA3, patternB3,
			patternC, patternD3, patternD3, patternD3, patternC, patternC,

			patternB3, patternB3, patternC, patternC, patternD3, patternD3, patternC, patternB3, patternA3 };
}
