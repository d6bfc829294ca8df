/*
 * Holds one song as interface constants: a note value per step in notes, a syllable per step in
 * lyrics, and one four-cell row per step in rowPatterns, built from the four shared arrays
 * patternA to patternD. notes and rowPatterns both have 117 entries and lyrics has 118, its extra
 * last entry being "GREAT!". Interface fields are implicitly public static final and are
 * initialised in textual order, so rowPatterns has to stay below the pattern fields it reads.
 */
package com.galtara.pianoplaychristmas;

public interface FrostySnowmanSong {

	/**
	 * Adding or removing an entry here without doing the same in rowPatterns breaks their matching
	 * length of 117.
	 */
	int[]		notes			= { 32, 29, 30, 32, 37, 36, 37, 39, 37, 36, 34, 32, 36, 37, 39, 37, 36, 34, 34, 32, 37, 29, 32, 34, 32, 30,
			29, 30, 32, 32, 29, 30, 32, 37, 36, 37, 39, 37, 36, 34, 32, 36, 37, 39, 37, 36, 34, 34, 32, 37, 29, 32, 34,
			32, 30, 29, 27, 25, 25, 34, 34, 37, 37, 36, 34, 32, 29, 30, 34, 32, 30, 29, 29, 27, 27, 32, 32, 36, 36, 39,
			36, 36, 39, 37, 36, 34, 32, 32, 32, 29, 30, 32, 37, 36, 37, 39, 37, 36, 34, 32, 36, 37, 39, 37, 36, 34, 34,
			32, 37, 29, 32, 34, 32, 30, 29, 27, 25 };

	/**
	 * A word split across steps ends in a hyphen, as in "FROS-", "TY". The final "GREAT!" has no
	 * matching note, which makes this array one longer than notes.
	 */
	String[]	lyrics			= { "FROS-", "TY", "THE", "SNOW-", "MAN", "WAS", "A", "JOL-", "LY", "HAP-", "PY", "SOUL", "WITH", "A", "CORN-",
			"COB", "PIPE", "AND", "A", "BUT-", "TON", "NOSE", "AND", "TWO", "EYES", "MADE", "OUT", "OF", "COAL", "FROS-", "TY", "THE", "SNOW-",
			"MAN", "IS", "A", "FAI-", "RY-", "TALE", "THEY", "SAY", "HE", "WAS", "MADE", "OF", "SNOW", "BUT", "THE", "CHIL-", "DREN", "KNOW",
			"HOW", "HE", "CAME", "TO", "LIFE", "ONE", "DAY", "THERE", "MUST", "HAVE", "BEEN", "SOME", "MA-", "GIC", "IN", "THAT", "OLD", "SILK",
			"HAT", "THEY", "FOUND", "FOR", "WHEN", "THEY", "PLACED", "IT", "ON", "HIS", "HEAD", "HE", "BE-", "GAN", "TO", "DANCE", "A-", "ROUND",
			"OH", "FROS-", "TY", "THE", "SNOW-", "MAN", "WAS", "A-", "LIVE", "AS", "HE", "COULD", "BE", "AND", "THE", "CHIL-", "DREN", "SAY",
			"HE", "COULD", "LAUGH", "AND", "PLAY", "JUST", "THE", "SAME", "AS", "YOU", "AND", "ME", "GREAT!" };

	/**
	 * The field can't be reassigned but its cells can, and rowPatterns holds this same object many
	 * times, so changing one cell changes every row that uses it.
	 */
	int[]		patternA		= makePatternA();

	/**
	 * Builds {0, 1, 1, 1}: a new int array starts all zero, so index 0 stays 0 and only the three
	 * cells that are set become 1.
	 */
	static int[] makePatternA() {

		int[] patternA = new int[4];
		patternA[1] = 1;
		patternA[2] = 1;
		patternA[3] = 1;

		return patternA;
	}

	int[]		patternB		= makePatternB();

	/**
	 * Builds {1, 0, 1, 1}, with the 0 at index 1.
	 */
	static int[] makePatternB() {

		int[] patternB = new int[4];
		patternB[0] = 1;
		patternB[2] = 1;
		patternB[3] = 1;

		return patternB;
	}

	int[]		patternC		= makePatternC();

	/**
	 * Builds {1, 1, 0, 1}, with the 0 at index 2.
	 */
	static int[] makePatternC() {

		int[] patternC = new int[4];
		patternC[0] = 1;
		patternC[1] = 1;
		patternC[3] = 1;

		return patternC;
	}

	int[]		patternD		= makePatternD();

	/**
	 * Builds {1, 1, 1, 0}, with the 0 at index 3. Across the four builders, each column is 0 in
	 * exactly one pattern.
	 */
	static int[] makePatternD() {

		int[] patternD = new int[4];
		patternD[0] = 1;
		patternD[1] = 1;
		patternD[2] = 1;

		return patternD;
	}

	// row pattern
	int[][]		rowPatterns		= { patternB, patternA, patternB, patternC, patternD, patternA, patternB, patternC, patternD, patternC,
			patternB, patternA, patternB, patternC, patternD, patternC, patternB,

			patternA, patternA, patternB, patternC, patternA, patternC, patternD, patternC, patternB, patternA, patternB, patternC,
			patternB, patternA, patternB, patternC, patternD, patternA,

			patternB, patternC, patternD, patternC, patternB, patternA, patternB, patternC, patternD, patternC, patternB, patternA,
			patternA, patternB, patternC, patternA, patternC, patternD,

			patternC, patternB, patternC, patternB, patternA, patternB, patternC, patternC, patternD, patternD, patternB, patternA,
			patternB, patternA, patternB, patternD, patternC, patternB,

			patternA, patternB, patternA, patternA, patternB, patternB, patternC, patternC, patternD, patternC, patternC, patternD,
			patternC, patternB, patternA, patternB, patternD, patternC,

			patternA, patternB, patternC, patternD, patternB, patternC, patternD, patternC, patternD, patternB, patternA, patternB,
			patternC, patternD, patternC, patternB, patternA, patternA,

			patternB, patternC, patternA, patternC, patternD, patternC, patternD, patternC, patternB, patternA };
}
