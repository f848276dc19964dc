package com.pelneria.yida.widgets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharacterParserTest {

	@Test
	public void namesGetTheFirstPinyinLettersThatSortThemUnderAToZ() {
		CharacterParser parser = CharacterParser.getInstance();
		// Each Chinese character becomes the lower-case first letter of its pinyin. Latin letters
		// and digits pass unchanged, and null gives "".
		assertEquals("yyk", parser.toPinyin("优衣库"));
		assertEquals("Zara", parser.toPinyin("Zara"));
		assertEquals("hm", parser.toPinyin("韩梅"));
		assertEquals("3", parser.toPinyin("3"));
		assertEquals("", parser.toPinyin(null));
	}
}
