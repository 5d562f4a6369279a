/*
 * One feed entry that is passed as a Parcelable and sorted by publication date. writeToParcel
 * packs the fields into one Bundle, the Parcel constructor reads them back by the same keys, and
 * CREATOR passes the work to RssItemCreator. compareTo orders items by pubDate.
 */
package com.jalnetor.zxc.third;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * RssItem class
 * 
 */
public class RssItem implements Parcelable, Comparable {
	
	private String title;
	private String link;
	private String price;
	private Parcelable[] category;
	private Date pubDate;
	private String description;
	private String content;
	
	/**
	 * Parcelled together with the item, so unparcelling an item also rebuilds its feed.
	 */
	private RssFeed feed; // reference to feed (i.e. channel in terms of RSS)
	
	public RssItem(){}

	/**
	 * Parcelling part
	 */
	public RssItem(Parcel in){
		Bundle bundle = in.readBundle();
		title = bundle.getString("title");
		link = bundle.getString("link");
		// Date is not Parcelable, so it goes through the Bundle as a Serializable and is cast back
		// here.
		pubDate =(Date)bundle.getSerializable("pubDate");
		description = bundle.getString("description");
		content = bundle.getString("content");
		feed = bundle.getParcelable("feed");
        price =(String)(Object)bundle.getParcelable("price");
        category=bundle.getParcelableArray("category");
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
		bundle.putSerializable("pubDate", pubDate);
		bundle.putString("description", description);
		bundle.putString("content", content);
		bundle.putParcelable("feed", feed);
		dest.writeBundle(bundle);
	}
	
    public static final Parcelable.Creator<RssItem> CREATOR = new RssItemCreator();
	/** 
	 * End of Parcelling part
	 */

	@Override
	public int compareTo(Object another) {
		// Passing anything other than an RssItem throws ClassCastException.
		RssItem anotherCast = (RssItem)another;
		// Items are ordered by ascending date, so an earlier date gives a negative result; if
		// either date is null the items count as equal.
		if (this.pubDate!=null && anotherCast.pubDate!=null) 
			return this.pubDate.compareTo(anotherCast.pubDate);
		else
			return 0;
	}
}
