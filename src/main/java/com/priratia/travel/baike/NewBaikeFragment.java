/*
 * Builds a screen of icon grids, one block per section, from data loaded through GetBaikePlist.
 * onCreateView fills the instance lists and the three static collections from that loader, then
 * for each sorted section name inflates a block with a heading and a MyGridView backed by a
 * PictureAdapter, and appends it to the bk_content container. A tapped cell is routed by its type
 * string to AirTicketActivity, SubwayActivity, a browser or a toast. SubwayActivity reads the
 * static metroBeans list, so this view must be created before that activity opens.
 */
package com.priratia.travel.baike;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priratia.travel.MResource;
import com.priratia.travel.baike.baikebean.BaikeBean;
import com.priratia.travel.baike.baikebean.MetroBean;
import com.priratia.travel.baike.baikebean.ReadPlist;
import com.priratia.travel.util.GetBaikePlist;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class NewBaikeFragment extends Fragment {

	private LayoutInflater mInflater;
	private TextView baike_content_name;
	private MyGridView myGridView;
	private PictureAdapter pictureAdapter;
	private ArrayList<BaikeBean> sortedName = new ArrayList<BaikeBean>();
	private ArrayList<BaikeBean> baike_list = new ArrayList<BaikeBean>();
	private TreeMap<String,ArrayList<BaikeBean>> tmap=new TreeMap<String, ArrayList<BaikeBean>>();
	private ArrayList<String> Url;
	/**
	 * Static so other screens can reach the loaded metro, guide and url data without a reference
	 * to this fragment; each onCreateView replaces them.
	 */
	public static ArrayList<MetroBean> metroBeans = new ArrayList<MetroBean>();
	public static TreeMap<String,ArrayList<ReadPlist>> guideMap=new TreeMap<String,ArrayList<ReadPlist>>();
	public static TreeMap<String,ArrayList<ReadPlist>> urlMap=new TreeMap<String,ArrayList<ReadPlist>>();
	Application app;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Kept because MResource resolves layout, id and mipmap names against this Application.
	    app = getActivity().getApplication();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	        
		final View mView = inflater.inflate(MResource.getLayoutId(app, "baike_main"), container,false);
		LinearLayout lin=(LinearLayout) mView.findViewById(MResource.getId(app, "bk_content"));		
		GetBaikePlist getBaikePlist = GetBaikePlist.getInstance();
		// Loads the plist data into the singleton before any getter below is read; the getters
		// return whatever that load produced.
		getBaikePlist.getBaikePlist(getActivity());
		sortedName = getBaikePlist.getSortedName();
		baike_list = getBaikePlist.getBaike_list();
		tmap=getBaikePlist.getMap();
		Url = getBaikePlist.getWeburl();
		metroBeans = getBaikePlist.getMetro_list();
		guideMap = getBaikePlist.getGuide_map();
		urlMap = getBaikePlist.getUrl_map();
		// One block per sorted section; its title, picture and type lists are final so the click
		// listener below can read them after this loop ends.
		for(int i=0;i<sortedName.size();i++){
			final ArrayList<String> title=new ArrayList<String>();
    		final TreeMap<String,String> picture=new TreeMap<String, String>();
    		final ArrayList<String> type=new ArrayList<String>();
			
			final View view = inflater.inflate(MResource.getLayoutId(app, "baike_main_content"), container,false);			
			baike_content_name = (TextView) view.findViewById(MResource.getId(app, "baike_content_name"));
			baike_content_name.setText(sortedName.get(i).getSortedName());
			String name = sortedName.get(i).getSortedName();
			// The map groups entries by section name, so list holds only this section's items, in
			// the order their positions in the grid will follow.
			ArrayList<BaikeBean> list = tmap.get(name);
			for (int j=0;j<list.size();j++){
				title.add(list.get(j).getTitle());
				String str = list.get(j).getIcon();
				// Drops the last four characters of the icon file name to get a resource name, so
				// "hotel.png" gives "hotel"; a name shorter than four characters throws here.
				String icon = str.substring(0, str.length() - 4);
				picture.put(list.get(j).getTitle(),icon);
				type.add(list.get(j).getType());
			}
			
			myGridView = (MyGridView)view.findViewById(MResource.getId(app, "gridview"));
			myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	        // Fits four columns across the screen with 10 pixels spare each, so a 1080-pixel-wide
	        // display gives columns of 260.
	        myGridView.setColumnWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 4 - 10);
	        pictureAdapter = new PictureAdapter(title, picture,getActivity());
	        pictureAdapter.notifyDataSetChanged();
	        myGridView.setAdapter(pictureAdapter);
			myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position,
						long id) {
					// position indexes type and title, which were filled in the same order as the
					// adapter's pictures.
					String Tag = type.get(position);
					String titlename = title.get(position);
					// The checks are separate ifs, so a tag matching none of them makes the tap do
					// nothing.
					if(Tag.equals("service")||Tag.equals("recommend")){
					Intent intent = new Intent(getActivity(),AirTicketActivity.class);
					intent.putExtra("title", titlename);
					startActivity(intent);
					}
					if(Tag.equals("unkown")){
						Toast.makeText(getActivity().getApplicationContext(), "亲，功能即将上线啦", Toast.LENGTH_LONG).show();
					}
					if(Tag.equals("metro")){
						Intent intent = new Intent(getActivity(),SubwayActivity.class);
						startActivity(intent);
					}
					// Opens the web url stored at the same position as the tapped cell in whatever
					// app handles ACTION_VIEW for that address.
					if(Tag.equals("web")){
						Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(Url.get(position)));
						startActivity(it);
					}
				}
			});
			lin.addView(view);
		}
	    return mView;
	}
	
	class Picture {

		private String title;
		private String imageId;

		public Picture() {
		}

		public Picture(String title, String imageId) {
			this.title = title;
			this.imageId = imageId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImageId() {
			return imageId;
		}

		public void setImageId(String imageId) {
			this.imageId = imageId;
		}

	}
	
	/**
	 * Turns the section's titles and icon names into Picture rows for the grid, each showing a
	 * title under an image.
	 */
	class PictureAdapter extends BaseAdapter 
	{

		private LayoutInflater inflater;
		private List<Picture> pictures = new ArrayList<Picture>();

		public PictureAdapter(ArrayList<String> titles,TreeMap<String,String> images,Context context) 
		{
			inflater = LayoutInflater.from(context);
			// Looping over the map's size pairs the i-th title with the icon stored under it;
			// since the map is keyed by title, a repeated title leaves one entry holding the last
			// icon put.
			for (int i = 0; i < images.size(); i++) 
			{
				Picture picture = new Picture(titles.get(i), images.get(titles.get(i)));
				pictures.add(picture);
			}
		}

		@Override
		public int getCount() 
		{
			return pictures != null ? pictures.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return pictures.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder viewHolder = null;

			// Only a fresh view is inflated and given a ViewHolder; a recycled one brings its
			// holder in its tag, so the findViewById lookups run once per view.
			if (convertView == null) 
			{
				convertView = inflater.inflate(
						MResource.getLayoutId(app, "baike_main_content_list"), null);
				viewHolder = new ViewHolder();

				viewHolder.title = (TextView) convertView.findViewById(MResource.getId(app, "baike_txt_down"));
				viewHolder.image = (ImageView) convertView.findViewById(MResource.getId(app, "baike_image_up"));
				
				convertView.setTag(viewHolder);
			} 
			else 
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			viewHolder.title.setText(pictures.get(position).getTitle());
			// Resolves the stored name to a mipmap id at display time.
			viewHolder.image.setImageResource(MResource.getMipmapId(app, pictures.get(position).getImageId()));

			return convertView;
		}

	}

	class ViewHolder
	{
		public TextView title;
		public ImageView image;
	}

	
}
