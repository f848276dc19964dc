// Stands in for Mob SMSSDK's CountryListView: the SDK's countries in one group per first letter (pinyin), narrowed by a search text.
package cn.smssdk.gui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import cn.smssdk.SMSSDK;

public class CountryListView extends GroupListView {
	/** The countries shown, by group: each { name, zone, id }. */
	private final List<List<String[]>> shown = new ArrayList<List<String[]>>();

	public CountryListView(Context context) {
		super(context);
		onSearch(null);
	}

	/** Keeps the countries whose name or zone holds the text (all for an empty text). */
	public void onSearch(String text) {
		TreeMap<String, List<String[]>> groups = new TreeMap<String, List<String[]>>();
		for (String[] country : SMSSDK.getCountries()) {
			if (text == null || text.length() == 0 || country[1].contains(text) || country[2].startsWith(text)
					|| country[4].equalsIgnoreCase(text)) {
				List<String[]> group = groups.get(country[4]);
				if (group == null) {
					group = new ArrayList<String[]>();
					groups.put(country[4], group);
				}
				group.add(new String[] { country[1], country[2], country[0] });
			}
		}
		shown.clear();
		List<List<String>> texts = new ArrayList<List<String>>();
		for (List<String[]> group : groups.values()) {
			shown.add(group);
			List<String> items = new ArrayList<String>();
			for (String[] country : group) {
				items.add(country[0] + "  +" + country[1]);
			}
			texts.add(items);
		}
		setGroups(new ArrayList<String>(groups.keySet()), texts);
	}

	/** { name, zone, id } of a country in the list as shown now. */
	public String[] getCountry(int group, int position) {
		return shown.get(group).get(position);
	}
}
