/*
 * Immutable holder built by GetBaikePlist. A category entry has only sortedName, with the other
 * three fields null. An item repeats its category's name in sortedName, so a flat list of items
 * still tells each item's category.
 */
package com.priratia.travel.baike.baikebean;

/**
 * One encyclopedia item (title, icon file name, type) of the category named by sortedName; a
 * category alone has only its sortedName.
 */
public class BaikeBean {

	private String sortedName;
	private String title;
	private String icon;
	private String type;

	public BaikeBean(String sortedName, String title, String icon, String type) {
		this.sortedName = sortedName;
		this.title = title;
		this.icon = icon;
		this.type = type;
	}

	public String getSortedName() {
		return sortedName;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getType() {
		return type;
	}
}
