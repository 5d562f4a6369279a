/*
 * Selection callback for the image viewer. A tap on an image records that media on the viewer and
 * opens its share popup; check and deselect events are ignored.
 */
package com.jalnetor.zxc.ui.component;

import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.callback.SelectionListener;

final class ImageTapCallback implements SelectionListener {
	final ImageViewer viewer;
	ImageTapCallback(ImageViewer viewer) {
		this.viewer = viewer;
	}
	
	/**
	 * data has to be an IzxMedia, otherwise the cast throws ClassCastException.
	 */
	@Override
	public void onItemSelected(Object data) {
		// media is assigned before the popup opens, because the popup's actions read it.
		viewer.media = (IzxMedia) data;
		viewer.showSharePopup();
	}
	
	@Override
	public void onItemChecked(boolean isChecked, Object listRecord) {
		// unused
	}
	
	@Override
	public void onItemDeselected(Object i) {
		// unused
	}
}
