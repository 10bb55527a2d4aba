/*
 * Immutable holder that GetBaikePlist fills, in array order, from each entry of the plist's
 * "metro" array. Its fields keep the plist's title, icon and image text.
 */
package com.priratia.travel.baike.baikebean;

/**
 * A city with a metro map: its title, icon file name and map image file name.
 */
public class MetroBean {

	private String metroTitle;
	private String metroIcon;
	private String metroImage;

	public MetroBean(String metroTitle, String metroIcon, String metroImage) {
		this.metroTitle = metroTitle;
		this.metroIcon = metroIcon;
		this.metroImage = metroImage;
	}

	public String getMetroTitle() {
		return metroTitle;
	}

	public String getMetroIcon() {
		return metroIcon;
	}

	public String getMetroImage() {
		return metroImage;
	}
}
