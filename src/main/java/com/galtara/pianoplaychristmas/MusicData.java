/*
 * Constant tables for one song: notes4 holds pitch numbers, patterns holds one four-slot row of 0s
 * and 1s per entry, and lyrics4 holds the syllables in singing order. The four distinct rows are
 * built once by the static init methods and reused by reference throughout patterns. As interface
 * members, every field is implicitly public, static and final.
 */
package com.galtara.pianoplaychristmas;

public interface MusicData
{
	// Note pitches of the melody.
	int[] notes4 = {
			32, 34, 32, 29, 37, 34, 32, 32, 34, 32, 34, 32, 37, 36, 30, 32, 30, 27, 36, 34, 32, 32, 34, 32, 34, 32,
			30, 29, 32, 34, 32, 29, 37, 34, 32, 32, 34, 32, 34, 32, 37, 36, 30, 32, 30, 27, 36, 34, 32, 32, 34, 32, 34,
			32, 39, 37, 34, 34, 37, 34, 32, 29, 32, 30, 34, 32, 30, 29, 27, 27, 29, 31, 32, 34, 36, 37, 37, 36, 34, 32,
			30, 27, 32, 34, 32, 29, 37, 34, 32, 32, 34, 32, 34, 32, 37, 36, 30, 32, 30, 27, 36, 34, 32, 32, 34, 32, 34,
			32, 39, 37 };

	/**
	 * Interface fields initialize in textual order, so these four must stay above patterns, which
	 * copies their references; each call builds a separate array that every later use shares.
	 */
	int[] patternA4 = patternA4init();
	int[] patternB4 = patternB4init();
	int[] patternC = patternCinit();
	int[] patternD4 = patternD4init();

	/**
	 * Has 110 entries, as many as notes4. Repeated names point to the same array object, so
	 * changing an element of patternA4 changes every row that refers to it.
	 */
	int[][] patterns = { patternA4, patternC, patternA4,
			patternB4, patternD4, patternC,
			patternA4, patternB4, patternA4,
			patternB4, patternA4, patternB4,
			patternD4, patternC, patternA4,
			patternC, patternA4, patternB4,
			patternD4, patternC, patternA4,
			patternC, patternD4, patternC,
			patternD4, patternC, patternA4,
			patternB4, patternC, patternD4,
			patternC, patternB4, patternD4,
			patternC, patternA4, patternB4,
			patternA4, patternB4, patternA4,
			patternB4, patternD4, patternC,
			patternA4, patternC, patternA4,
			patternB4, patternD4, patternC,
			patternA4, patternB4, patternA4,
			patternB4, patternA4, patternB4,
			patternD4, patternC, patternB4,
			patternB4, patternD4, patternC,
			patternA4, patternB4, patternA4,
			patternB4, patternD4, patternC,
			patternA4, patternB4, patternA4,
			patternA4, patternC, patternD4,
			patternA4, patternC, patternD4,
			patternC, patternC, patternA4,
			patternD4, patternC, patternA4,
			patternB4, patternC, patternD4,
			patternC, patternB4, patternD4,
			patternC, patternA4, patternB4,
			patternA4, patternB4, patternA4,
			patternB4, patternD4, patternC,
			patternA4, patternC, patternA4,
			patternB4, patternD4, patternC,
			patternA4, patternB4, patternA4,
			patternB4, patternA4, patternB4,
			patternD4, patternC
			};
	 /**
	  * Returns a new four-slot array; slots not set keep Java's default 0, so slot 1 is the only
	  * 0, giving {1, 0, 1, 1}.
	  */
	 public static int[] patternA4init ()
	 { 
		 int[] patternA4 = new int[4];
		 patternA4[0] = 1;
		 patternA4[2] = 1;
		 patternA4[3] = 1;
		 return patternA4;
	 }
	 
	 /**
	  * Same scheme with slot 0 left at 0: {0, 1, 1, 1}.
	  */
	 public static int[] patternB4init ()
	  {
		 int[] patternB4 = new int[4];
		 patternB4[1] = 1;
		 patternB4[2] = 1;
		 patternB4[3] = 1;
		 return patternB4;
	  }
	 	 
	 /**
	  * Builds {1, 1, 0, 1}, where slot 2 is the only 0.
	  */
	 public static int[] patternCinit ()
	  {
		 int[] patternC = new int[4];
		 patternC[0] = 1;
		 patternC[1] = 1;
		 patternC[3] = 1;
		 return patternC;
	  }
	 	 
	 /**
	  * Builds {1, 1, 1, 0}; across the four patterns, each slot is the 0 in exactly one of them.
	  */
	 public static int[] patternD4init ()
	  {
		 int[] patternD4 = new int[4];
		 patternD4[0] = 1;
		 patternD4[1] = 1;
		 patternD4[2] = 1;
		 return patternD4;
	  }
	 
	 /**
	  * A trailing hyphen marks a word that continues in the next entry, as RU- followed by DOLPH.
	  */
	 String[] lyrics4 = {"RU-",
			"DOLPH",
			"THE",
			"RED-",
			"NOSED",
			"REIN-",
			"DEER",
			"HAD",
			"A",
			"VE-",
			"RY",
			"SHI-",
			"NY",
			"NOSE",
			"AND",
			"IF",
			"YOU",
			"E-",
			"VER",
			"SAW",
			"IT",
			"YOU",
			"WOULD",
			"E-",
			"VEN",
			"SAY",
			"IT",
			"GLOWS",
			"ALL",
			"OF",
			"THE",
			"O-",
			"THER",
			"REIN-",
			"DEER",
			"USED",
			"TO",
			"LAUGH",
			"AND",
			"CALL",
			"HIM",
			"NAMES",
			"THEY",
			"NE-",
			"VER",
			"LET",
			"POOR",
			"RU-",
			"DOLPH",
			"JOIN",
			"IN",
			"A-",
			"NY",
			"REIN-",
			"DEER",
			"GAMES",
			"THEN",
			"ONE",
			"FOG-",
			"GY",
			"CHRIST-",
			"MAS",
			"EVE",
			"SAN-",
			"TA",
			"CAME",
			"TO",
			"SAY",
			"RU-",
			"DOLPH",
			"WITH",
			"YOUR",
			"NOSE",
			"SO",
			"BRIGHT",
			"WON'T",
			"YOU",
			"GUIDE",
			"MY",
			"SLEIGH",
			"TO-",
			"NIGHT",
			"THEN",
			"ALL",
			"THE",
			"REIN-",
			"DEER",
			"LOVED",
			"HIM",
			"AS",
			"THEY",
			"SHOUT-",
			"ED",
			"OUT",
			"WITH",
			"GLEE",
			"RU-",
			"DOLPH",
			"THE",
			"RED-",
			"NOSED",
			"REIN-",
			"DEER",
			"YOU'LL",
			"GO",
			"DOWN",
			"IN",
			"HIS-",
			"TOR-",
			"Y",
			"GREAT!"
};
 }
