/*
 * Immutable pair filled by GetBaikePlist from one dictionary's "title" and "url".
 */
package com.priratia.travel.baike.baikebean;

/**
 * One titled link of the encyclopedia plist's guide and url sections.
 */
public class ReadPlist {

	public final String title;
	public final String url;

	public ReadPlist(String title, String url) {
		this.title = title;
		this.url = url;
	}
}
