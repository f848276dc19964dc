package com.pelneria.yida.util;

import com.pelneria.yida.R;

/**
 * 表情表: the emoji images emoji_001 to emoji_085 and the "[name]" text that stands for each in a
 * message (EmojiTextView draws "[name]" as the drawable emoji_name). The three tables share one
 * index.
 */
public class EmojiTable {

	/**
	 * Positions matter: ids[i], characters[i] and zhCharacters[i] describe the same emoji, so an
	 * entry must be added or removed at the same place in every table.
	 */
	public static final int[] ids = {
			R.drawable.emoji_001, R.drawable.emoji_002, R.drawable.emoji_003, R.drawable.emoji_004, R.drawable.emoji_005,
			R.drawable.emoji_006, R.drawable.emoji_007, R.drawable.emoji_008, R.drawable.emoji_009, R.drawable.emoji_010,
			R.drawable.emoji_011, R.drawable.emoji_012, R.drawable.emoji_013, R.drawable.emoji_014, R.drawable.emoji_015,
			R.drawable.emoji_016, R.drawable.emoji_017, R.drawable.emoji_018, R.drawable.emoji_019, R.drawable.emoji_020,
			R.drawable.emoji_021, R.drawable.emoji_022, R.drawable.emoji_023, R.drawable.emoji_024, R.drawable.emoji_025,
			R.drawable.emoji_026, R.drawable.emoji_027, R.drawable.emoji_028, R.drawable.emoji_029, R.drawable.emoji_030,
			R.drawable.emoji_031, R.drawable.emoji_032, R.drawable.emoji_033, R.drawable.emoji_034, R.drawable.emoji_035,
			R.drawable.emoji_036, R.drawable.emoji_037, R.drawable.emoji_038, R.drawable.emoji_039, R.drawable.emoji_040,
			R.drawable.emoji_041, R.drawable.emoji_042, R.drawable.emoji_043, R.drawable.emoji_044, R.drawable.emoji_045,
			R.drawable.emoji_046, R.drawable.emoji_047, R.drawable.emoji_048, R.drawable.emoji_049, R.drawable.emoji_050,
			R.drawable.emoji_051, R.drawable.emoji_052, R.drawable.emoji_053, R.drawable.emoji_054, R.drawable.emoji_055,
			R.drawable.emoji_056, R.drawable.emoji_057, R.drawable.emoji_058, R.drawable.emoji_059, R.drawable.emoji_060,
			R.drawable.emoji_061, R.drawable.emoji_062, R.drawable.emoji_063, R.drawable.emoji_064, R.drawable.emoji_065,
			R.drawable.emoji_066, R.drawable.emoji_067, R.drawable.emoji_068, R.drawable.emoji_069, R.drawable.emoji_070,
			R.drawable.emoji_071, R.drawable.emoji_072, R.drawable.emoji_073, R.drawable.emoji_074, R.drawable.emoji_075,
			R.drawable.emoji_076, R.drawable.emoji_077, R.drawable.emoji_078, R.drawable.emoji_079, R.drawable.emoji_080,
			R.drawable.emoji_081, R.drawable.emoji_082, R.drawable.emoji_083, R.drawable.emoji_084, R.drawable.emoji_085 };

	/**
	 * Index i holds the number i + 1 padded to three digits, e.g. index 0 is "[001]" for emoji_001
	 * and index 84 is "[085]".
	 */
	public static final String[] characters = {
			"[001]", "[002]", "[003]", "[004]", "[005]", "[006]", "[007]", "[008]",
			"[009]", "[010]", "[011]", "[012]", "[013]", "[014]", "[015]", "[016]",
			"[017]", "[018]", "[019]", "[020]", "[021]", "[022]", "[023]", "[024]",
			"[025]", "[026]", "[027]", "[028]", "[029]", "[030]", "[031]", "[032]",
			"[033]", "[034]", "[035]", "[036]", "[037]", "[038]", "[039]", "[040]",
			"[041]", "[042]", "[043]", "[044]", "[045]", "[046]", "[047]", "[048]",
			"[049]", "[050]", "[051]", "[052]", "[053]", "[054]", "[055]", "[056]",
			"[057]", "[058]", "[059]", "[060]", "[061]", "[062]", "[063]", "[064]",
			"[065]", "[066]", "[067]", "[068]", "[069]", "[070]", "[071]", "[072]",
			"[073]", "[074]", "[075]", "[076]", "[077]", "[078]", "[079]", "[080]",
			"[081]", "[082]", "[083]", "[084]", "[085]" };

	/**
	 * The same array object, not a copy: both names give the same text, and a change to an element
	 * through one shows through the other.
	 */
	public static final String[] zhCharacters = characters;
}
