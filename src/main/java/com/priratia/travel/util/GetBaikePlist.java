/*
 * Parses baike.plist on each getBaikePlist call into the fields behind the getters, and the
 * getters return those collections themselves, not copies. The root is a dictionary. "baike" holds
 * the categories, each with a "name" and an "items" array. "metro" holds the city dictionaries.
 * "guide" and "url" map keys to arrays of title and url dictionaries. Before any load, the getters
 * return empty collections.
 */
package com.priratia.travel.util;

import android.content.Context;
import android.util.Log;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.priratia.travel.baike.baikebean.BaikeBean;
import com.priratia.travel.baike.baikebean.MetroBean;
import com.priratia.travel.baike.baikebean.ReadPlist;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Reads the encyclopedia plist from the app's assets: the categories in display order with their
 * items, the metro cities, and the guide and url link lists.
 */
public class GetBaikePlist {

	private static final String TAG = "GetBaikePlist";
	private static final String PLIST = "baike.plist";

	private static GetBaikePlist instance;

	/**
	 * Categories in plist order. The keys of map are sorted because it is a TreeMap, so this list
	 * is the one that keeps display order.
	 */
	private ArrayList<BaikeBean> sortedName = new ArrayList<BaikeBean>();
	private ArrayList<BaikeBean> baike_list = new ArrayList<BaikeBean>();
	private TreeMap<String, ArrayList<BaikeBean>> map = new TreeMap<String, ArrayList<BaikeBean>>();
	/**
	 * Holds the url of "web" items only, in the order they occur across all categories.
	 */
	private ArrayList<String> weburl = new ArrayList<String>();
	private ArrayList<MetroBean> metro_list = new ArrayList<MetroBean>();
	private TreeMap<String, ArrayList<ReadPlist>> guide_map = new TreeMap<String, ArrayList<ReadPlist>>();
	private TreeMap<String, ArrayList<ReadPlist>> url_map = new TreeMap<String, ArrayList<ReadPlist>>();

	public static synchronized GetBaikePlist getInstance() {
		if (instance == null) {
			instance = new GetBaikePlist();
		}
		return instance;
	}

	/**
	 * Loads the plist anew; the getters then return what this call read.
	 */
	public synchronized void getBaikePlist(Context context) {
		// Each load starts with fresh collections. Lists a caller took from an earlier load keep
		// their old content, and a repeated load does not append to old data.
		sortedName = new ArrayList<BaikeBean>();
		baike_list = new ArrayList<BaikeBean>();
		map = new TreeMap<String, ArrayList<BaikeBean>>();
		weburl = new ArrayList<String>();
		metro_list = new ArrayList<MetroBean>();
		guide_map = new TreeMap<String, ArrayList<ReadPlist>>();
		url_map = new TreeMap<String, ArrayList<ReadPlist>>();
		try {
			InputStream in = context.getAssets().open(PLIST);
			NSDictionary root = (NSDictionary) PropertyListParser.parse(in);
			in.close();
			// A missing or mistyped entry throws inside the try, so the load stops there and the
			// getters return what was read up to that point.
			for (NSObject category : ((NSArray) root.objectForKey("baike")).getArray()) {
				NSDictionary categoryDict = (NSDictionary) category;
				String name = text(categoryDict, "name");
				sortedName.add(new BaikeBean(name, null, null, null));
				ArrayList<BaikeBean> items = new ArrayList<BaikeBean>();
				for (NSObject item : ((NSArray) categoryDict.objectForKey("items")).getArray()) {
					NSDictionary itemDict = (NSDictionary) item;
					BaikeBean bean = new BaikeBean(name, text(itemDict, "title"),
							text(itemDict, "icon"), text(itemDict, "type"));
					items.add(bean);
					baike_list.add(bean);
					// Example: items typed web, text, web give weburl two entries, and the third
					// item's url sits at index 1, because an item's weburl index counts only
					// earlier web items.
					if ("web".equals(bean.getType())) {
						weburl.add(text(itemDict, "url"));
					}
				}
				// A repeated category name replaces the earlier items here, while sortedName lists
				// that name twice.
				map.put(name, items);
			}
			for (NSObject metro : ((NSArray) root.objectForKey("metro")).getArray()) {
				NSDictionary metroDict = (NSDictionary) metro;
				metro_list.add(new MetroBean(text(metroDict, "title"), text(metroDict, "icon"),
						text(metroDict, "image")));
			}
			readLinks((NSDictionary) root.objectForKey("guide"), guide_map);
			readLinks((NSDictionary) root.objectForKey("url"), url_map);
		} catch (Exception e) {
			Log.e(TAG, "cannot read " + PLIST, e);
		}
	}

	private static void readLinks(NSDictionary links, TreeMap<String, ArrayList<ReadPlist>> target) {
		for (String key : links.allKeys()) {
			ArrayList<ReadPlist> list = new ArrayList<ReadPlist>();
			for (NSObject link : ((NSArray) links.objectForKey(key)).getArray()) {
				NSDictionary linkDict = (NSDictionary) link;
				list.add(new ReadPlist(text(linkDict, "title"), text(linkDict, "url")));
			}
			target.put(key, list);
		}
	}

	private static String text(NSDictionary dict, String key) {
		NSObject value = dict.objectForKey(key);
		// A missing key gives null, and any other value becomes text, so a number in the plist
		// reads as its decimal string.
		return value == null ? null : value.toJavaObject().toString();
	}

	public ArrayList<BaikeBean> getSortedName() {
		return sortedName;
	}

	public ArrayList<BaikeBean> getBaike_list() {
		return baike_list;
	}

	public TreeMap<String, ArrayList<BaikeBean>> getMap() {
		return map;
	}

	public ArrayList<String> getWeburl() {
		return weburl;
	}

	public ArrayList<MetroBean> getMetro_list() {
		return metro_list;
	}

	public TreeMap<String, ArrayList<ReadPlist>> getGuide_map() {
		return guide_map;
	}

	public TreeMap<String, ArrayList<ReadPlist>> getUrl_map() {
		return url_map;
	}
}
