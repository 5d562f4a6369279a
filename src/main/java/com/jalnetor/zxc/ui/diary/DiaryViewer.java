/*
 * Read-only screen for one diary entry. onCreate takes the DiaryListItem from the intent extra
 * keyed by its class name and fills the title, creator, content and date labels. It shows images
 * in an explicitly sized grid and attachments in a list, then attaches the edit, delete, back and
 * share listeners, which act on diaryItem and mediaDir. onResume hides the image grid again when
 * the item has no images.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.MediaGridAdapter;
import com.jalnetor.zxc.adapter.MediaListAdapter;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.account.ui.PopupActivity;

import java.util.List;

public class DiaryViewer extends PopupActivity {
    private View shareButton;
    private GridView imageGrid;
    private View backButton;
    private View editButton;
    
    /**
     * This is null when the intent carries no item; the labels and lists then stay empty, but the
     * buttons are still wired.
     */
    DiaryListItem diaryItem;
    /**
     * Listeners join this directory with each media's stored name to find its file.
     */
    String mediaDir;
    /**
     * The image click listener reads the grid's media list through this adapter.
     */
    MediaGridAdapter imageAdapter;
    private MediaListAdapter attachmentAdapter;
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaryviewer);
        anchorId = R.id.diaryTopBar;
        
        Intent intent = this.getIntent();
        diaryItem = (DiaryListItem)intent.getSerializableExtra(DiaryListItem.class.getName());
        mediaDir = ((ZXApplication)getApplication()).getFilesDirPath();
        
        TextView subjLabel = (TextView)this.findViewById(R.id.export_diary_name);
        TextView contentLabel = (TextView)this.findViewById(R.id.export_diary_note);
        TextView creatorLabel = (TextView)this.findViewById(R.id.export_diary_creator);
        TextView diaryDateLabel = (TextView) this.findViewById(R.id.export_diary_date);
        ListView attachmentList = (ListView) this.findViewById(R.id.export_diary_attachments);
        imageGrid = (GridView) this.findViewById(R.id.export_diary_images);
        
        if(diaryItem!=null){
         IzxDiary diary = diaryItem.getDiary();

         if(diary!=null && diary.getDiaryName()!=null){
        	 subjLabel.setText(diary.getDiaryName().toString());
         }

         if(diary!=null && diary.getDiaryCreator()!=null){
        	 // The creator field holds an id, so the display name is looked up through the helper.
        	 creatorLabel.setText(getHelper().getProjectUserNameById(diary.getDiaryCreator()));
         }
         if(diary!=null && diary.getDiaryContent()!=null){
            contentLabel.setText(diary.getDiaryContent().toString());
         }
         if(diary!=null && diary.getCompletedAt()!=null){
        	 diaryDateLabel.setText(FormatUtils.formatShortDateTime(diary.getCompletedAt()));
         }   
         
         List<IzxMedia> images = null;
         if(this.diaryItem!=null){
        	 images = FileUtils.copyMediaList(this.diaryItem.getImageList());
         }
         if(images!=null && images.size()>0){
        	 imageAdapter = new MediaGridAdapter(this, images);
        	 imageAdapter.setListener(new DiaryViewerImageClickListener(this));
        	 if(imageGrid.getVisibility()==View.GONE){
        		 imageGrid.setVisibility(View.VISIBLE);
        	 }
        	 // Need set explicit width
        	 imageGrid.setNumColumns(imageAdapter.getCount());
        	 // Each column is 130 pixels plus 10 of spacing, hence 140 per image: three images
        	 // give three columns in a 420 pixel wide, single-row grid.
        	 int gridWidth = 140*imageAdapter.getCount();
        	 LinearLayout.LayoutParams gridParams= new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.FILL_PARENT);
        	 imageGrid.setLayoutParams(gridParams);
        	 imageGrid.setColumnWidth(130);
        	 imageGrid.setHorizontalSpacing(10);
        	 // NO_STRETCH keeps columns at 130 pixels so they fit the computed width exactly.
        	 imageGrid.setStretchMode(GridView.NO_STRETCH);
        	 imageGrid.setAdapter(imageAdapter);
         }else{
        	 imageGrid.setVisibility(View.GONE);
         }

         List<IzxMedia> attachments = null;
         if(this.diaryItem!=null){
        	 attachments = FileUtils.copyMediaList(this.diaryItem.getAttList());
         }
         
         // With no attachments no adapter is set, and attachmentAdapter stays null.
         if(attachments!=null && attachments.size()>0){
        	 attachmentAdapter = new MediaListAdapter(this, attachments);
        	 attachmentAdapter.setListener(new DiaryViewerAttachmentClickListener(this));
        	 attachmentList.setAdapter(attachmentAdapter);
         }
        }
        editButton = this.findViewById(R.id.diaryBtnEdit);
        editButton.setOnClickListener(new DiaryViewerEditClickListener(this));
        
        View deleteButton = this.findViewById(R.id.diaryBtnDelete);
        deleteButton.setOnClickListener(new DiaryViewerDeleteClickListener(this));
        
        backButton = this.findViewById(R.id.diary_viewer_head_back);
        backButton.setOnClickListener(new DiaryViewerBackClickListener(this));
        
        shareButton = this.findViewById(R.id.diaryBtnShare);
        shareButton.setOnClickListener(new DiaryViewerShareClickListener(this));
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	
    	// A missing or empty image list hides the grid on every resume.
    	if(diaryItem!=null && (diaryItem.getImageList()==null || diaryItem.getImageList().size()==0) ){
            imageGrid.setVisibility(View.GONE);
    	}
    }
}
