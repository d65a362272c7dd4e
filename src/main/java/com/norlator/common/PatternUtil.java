package com.norlator.common;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtil {

	/**
	 * Every match of regex in text, each as the whole match followed by its groups; "^" and "$"
	 * match at every line.
	 */
	public static List<String[]> matchList(String text, String regex) {
		List<String[]> list = new ArrayList<String[]>();
		Matcher m = Pattern.compile(regex, Pattern.MULTILINE).matcher(text);
		while (m.find()) {
			String[] groups = new String[m.groupCount() + 1];
			for (int i = 0; i <= m.groupCount(); i++) {
				groups[i] = m.group(i);
			}
			list.add(groups);
		}
		return list;
	}
}
