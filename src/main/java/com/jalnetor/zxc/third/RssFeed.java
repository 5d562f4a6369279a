/*
 * Holds one RSS channel (title, link, description, language) and its items, and moves between
 * Android components as a Parcelable. writeToParcel packs every field into a single Bundle under
 * fixed keys, the Parcel constructor reads the same keys back, and CREATOR passes the work to
 * RssFeedCreator.
 */
package com.jalnetor.zxc.third;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * RssFeed model
 * 
 */
public class RssFeed implements Parcelable {
	
	private String title;
	private String link;
	private String description;
	private String language;

	private ArrayList<RssItem> items; // List of news items 
	 
	/**
	 * Only this constructor starts with an empty list; the Parcel path takes the list straight
	 * from the bundle.
	 */
	public RssFeed() {
		items = new ArrayList<RssItem>();
	}
	
	/**
	 * Parcelling part
	 */
	public RssFeed(Parcel in){
		Bundle bundle = in.readBundle();
		title = bundle.getString("title");
		link = bundle.getString("link");
		description = bundle.getString("description");
		language = bundle.getString("language");
		// Returns null when the bundle has no "rssItems" entry, so items can be null after
		// unparcelling.
		items = bundle.getParcelableArrayList("rssItems");
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title); 
		bundle.putString("link", link);
		bundle.putString("description", description);
		bundle.putString("language", language);
		bundle.putParcelableArrayList("rssItems", items);
		dest.writeBundle(bundle);
	}
	
    public static final Parcelable.Creator<RssFeed> CREATOR = new RssFeedCreator();	
	/**
	 * End of Parcelling part
	 */
	
}
