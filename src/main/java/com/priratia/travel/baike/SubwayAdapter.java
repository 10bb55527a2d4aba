package com.priratia.travel.baike;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priratia.travel.MResource;
import com.priratia.travel.baike.baikebean.City;

import java.util.ArrayList;

/**
 * Row adapter for the city list. Each City row shows a mipmap icon and a title above a split line.
 */
public class SubwayAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<City> mData = null;
	Context mContext;

	public SubwayAdapter(Context context, ArrayList<City> Data) {
		mInflater = LayoutInflater.from(context);
		mData = Data;
		mContext = context;
	}

	public int getCount() {
		// Data must be non-null; there is no fallback to zero.
		return mData.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public int getViewTypeCount() {
		return 2;
	}

	// The last row has a view type of its own, so its split line params go to no other row.
	public int getItemViewType(int position) {
		return position == getCount() - 1 ? 1 : 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		City city = mData.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					MResource.getLayoutId(mContext, "bk_sw_city_list"), null);
			holder.view = convertView.findViewById(MResource.getId(mContext,
					"list_split_line"));
			holder.icon = (ImageView) convertView.findViewById(MResource
					.getId(mContext, "bk_sw_city_icon"));
			holder.title = (TextView) convertView.findViewById(MResource
					.getId(mContext, "bk_sw_city_title"));
			// The last row's split line spans the full width with no margins. This runs only when
			// a row is inflated; a recycled view keeps these params, and serves the last row alone.
			if (position == getCount() - 1) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.view
						.getLayoutParams();
				params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
				params.setMargins(0, 0, 0, 0);
				holder.view.setLayoutParams(params);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(city.getTitle());
		// The icon is resolved by name through MResource, so City.getIcon must hold a mipmap name
		// without extension.
		holder.icon.setImageResource(MResource.getMipmapId(mContext,
				city.getIcon()));
		return convertView;
	}

	public final class ViewHolder {
		public ImageView icon; // 图片
		public TextView title; // 文本信息
		public View view;
	}

}
