/*
 * Builds a share intent for the viewed diary and offers it through the system chooser. With no
 * attachments, it sends plain text when there are no images, a single image stream for one image,
 * or a multiple send of all images. With any attachment, it sends every attachment followed by
 * every image as a multiple send. Subject and text are added in every case, and any exception
 * shows a failure toast.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnetor.zxc.common.FileUtils;

import java.io.File;
import java.util.ArrayList;

final class DiaryViewerShareClickListener implements View.OnClickListener {
	private final DiaryViewer viewer;
	
	DiaryViewerShareClickListener(DiaryViewer viewer){
		this.viewer = viewer;
	}
	
	@Override
	public void onClick(View v) {
		try{
	    	Intent intent;
	    	// A null attachment list counts the same as an empty one.
	    	if (viewer.diaryItem.getAttList() == null|| viewer.diaryItem.getAttList().size() == 0) {
	    		if (viewer.diaryItem.getImageList() == null|| viewer.diaryItem.getImageList().size() == 0){
		    			intent = new Intent(Intent.ACTION_SEND);  
		    			intent.setType("text/plain"); 
	    		}else if (viewer.diaryItem.getImageList() != null
						&& viewer.diaryItem.getImageList().size() == 1 ) {
	    			intent = new Intent(Intent.ACTION_SEND);   
	    			// Each stream URI comes from the media file under mediaDir, resolved through
	    			// resolveFile, the same path rule the other viewer listeners use.
	    			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(FileUtils.resolveFile(new File(viewer.mediaDir 
	    					+ File.separator + viewer.diaryItem.getImageList().get(0).getLocalStoredName()), viewer.diaryItem.getImageList().get(0)))); 
	            	intent.setType("image/*");   			
	    		}else{
	    			ArrayList<Uri> imageUris = new ArrayList<Uri>();
		    		intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		    		for(int i=0;i<viewer.diaryItem.getImageList().size();i++){
		    			imageUris.add(Uri.fromFile(FileUtils.resolveFile(new File(viewer.mediaDir 
		    					+ File.separator + viewer.diaryItem.getImageList().get(i).getLocalStoredName()),viewer.diaryItem.getImageList().get(i))));
		    		}
		    		intent.setType("image/*");
		    		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
	    		}		
	    	}
	    	else{
	    		ArrayList<Uri> attUris = new ArrayList<Uri>();    		
	    		intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
	    		// The whole bundle is typed text/plain, whatever the file kinds it carries.
	    		intent.setType("text/plain");

	    		for(int i=0;i<viewer.diaryItem.getAttList().size();i++){
	    			attUris.add(Uri.fromFile(FileUtils.resolveFile(new File(viewer.mediaDir 
	    					+ File.separator + viewer.diaryItem.getAttList().get(i).getLocalStoredName()), viewer.diaryItem.getAttList().get(i))));
	    		}
	    		// Images are appended after the attachments in the same list, so two attachments
	    		// and three images give five URIs.
	    		if(viewer.diaryItem.getImageList()!=null && viewer.diaryItem.getImageList().size()>0){
	        		for(int i=0;i<viewer.diaryItem.getImageList().size();i++){
	        			attUris.add(Uri.fromFile(FileUtils.resolveFile(new File(viewer.mediaDir 
	        					+ File.separator + viewer.diaryItem.getImageList().get(i).getLocalStoredName()),viewer.diaryItem.getImageList().get(i))));
	        		}
	    		}
	    		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attUris);
	    	}	  
	    	intent.putExtra(Intent.EXTRA_SUBJECT, viewer.diaryItem.getSubject());  
	    	
	    	if(viewer.diaryItem.getContent()!=null){
	        	// The content follows a fixed prefix; without content only the prefix is sent.
	        	intent.putExtra(Intent.EXTRA_TEXT, "分享自ExampleHome:"+viewer.diaryItem.getContent());
	    	}else{
	        	intent.putExtra(Intent.EXTRA_TEXT, "分享自ExampleHome:");
	    	}
	    	viewer.startActivity(Intent.createChooser(intent, "分享日记到..."));

		} catch (Exception e) {
			// Any exception while building the intent or launching the chooser ends here instead
			// of escaping the click handler.
			viewer.showToast("分享日记失败");
		}
	}
}
