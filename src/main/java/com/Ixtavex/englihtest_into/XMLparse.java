/*
 * Parses langs/langs.xml on every call and returns a new map from key to text for the given
 * locale.
 */
package com.Ixtavex.englihtest_into;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;

/**
 * Reads the strings of one locale from langs/langs.xml: each child of the locale's element is a
 * key and its text the string.
 */
public class XMLparse {

	public HashMap<String, String> XMLparseLangs(String locale) {
		HashMap<String, String> langStr = new HashMap<String, String>();
		XmlReader.Element lang = new XmlReader().parse(Gdx.files.internal("langs/langs.xml")).getChildByName(locale);
		for (int i = 0; i < lang.getChildCount(); i++) {
			// A repeated key keeps the later text, and an element without text maps its key to
			// null.
			langStr.put(lang.getChild(i).getName(), lang.getChild(i).getText());
		}
		return langStr;
	}
}
