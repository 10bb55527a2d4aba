/*
 * Mutable holder with setters for all three fields. Only title and icon can be read back.
 */
package com.priratia.travel.baike.baikebean;

/**
 * A row of the metro city list: title, icon mipmap name and map image file name.
 */
public class City {

	private String title;
	private String icon;
	private String image;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
