/*
 * Builds diary rows, each with an optional date header, an optional image thumbnail, an optional
 * attachment area, and subject, user, content and time texts. Each tappable area gets its own
 * listener, and each listener calls the adapter's ItemCallback. These areas are the date header,
 * the image, the attachment and the edit area, which also has a long-press listener. imageDir is
 * shared with DiaryImageClickListener so both build image paths the same way.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.callback.ItemCallback;
import com.jalnetor.zxc.common.FileUtils;

import java.io.File;
import java.util.List;

public final class DiaryAdapter extends BaseAdapter {
  private Context context;
  private List<DiaryListItem> items;
  private LayoutInflater inflater;
  private int layoutId;
  /**
   * Stored file names are appended straight to this prefix with no separator added, so any
   * separator has to be part of the prefix itself.
   */
  String imageDir;
  ItemCallback listener;

  public DiaryAdapter(final Context context, final List<DiaryListItem> items) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
    this.layoutId = R.layout.diary_list_item;
    // The application context must be a ZXApplication, or this cast throws.
    this.imageDir = ((ZXApplication)context.getApplicationContext()).getFilesDirPath();
  }

  public void setListener(final ItemCallback listener) {
    this.listener = listener;
  }

  @Override
  public int getCount() {
    return (items != null) ? items.size() : 0;
  }

  @Override
  public Object getItem(final int position) {
    return (items != null) ? items.get(position) : null;
  }

  @Override
  public long getItemId(final int position) {
    return ((items != null) && (items.get(position) != null)) ? items.get(position).getId() : 0;
  }
  
  @Override
  public View getView(final int position, final View view, final ViewGroup parent) {
    final DiaryListItem item = items.get(position);
    // A new row is inflated on every call and the passed view is ignored.
    View v = inflater.inflate(layoutId, null);
    final View dateLayout = v.findViewById(R.id.diary_list_item_date_layout);
    // Only rows flagged to show the date display the header with weekday, date and diary count.
    // Other rows hide the header completely.
    if (!item.isShowDate()) {
      dateLayout.setVisibility(View.GONE);
    } else {
      final TextView dayOfWeek = (TextView)v.findViewById(R.id.diary_list_item_day_of_week);
      final TextView dateInNum = (TextView)v.findViewById(R.id.diary_list_item_date_in_number);
      final TextView count = (TextView)v.findViewById(R.id.diary_list_item_count);
      dayOfWeek.setText(item.getWeekDay());
      dateInNum.setText(item.getDateString());
      count.setText(item.getDiaryCount().toString());
      dateLayout.setOnClickListener(new DiaryDateClickListener(this, item));
    }
    final IzxMedia image = item.getImages();
    final View imageLayout = v.findViewById(R.id.diary_list_item_image_layout);
    // The listener is attached before the visibility check. The area is hidden below when there is
    // no stored image, so it only receives taps when an image is shown.
    imageLayout.setOnClickListener(new DiaryImageClickListener(this, image, item));
    if ((image != null) && (image.getLocalStoredName() != null)) {
      //set image
      FileUtils.prepareThumbnail(imageDir + image.getLocalStoredName());
      final ImageView imageView = (ImageView)v.findViewById(R.id.diary_list_item_image_view);
      imageView.setImageURI(Uri.fromFile(new File(imageDir + image.getLocalStoredName() + ".thumb.jpg")));
    }
    else {
      imageLayout.setVisibility(View.GONE);
    }
    final IzxMedia attachment = item.getAttachments();
    final View attachmentView = v.findViewById(R.id.diary_list_item_attachment_layout);
    attachmentView.setOnClickListener(new DiaryAttachClickListener(this, item));
    // The attachment area shows whenever any attachment media is present. A tap on it reports
    // index 1.
    if (attachment == null) {
      attachmentView.setVisibility(View.GONE);
    }
    final TextView subject = (TextView)v.findViewById(R.id.diary_list_item_subject);
    final TextView userName = ((TextView)v.findViewById(R.id.diary_list_item_user_name));
    final TextView time = ((TextView)v.findViewById(R.id.diary_list_item_time));
    final TextView comments = ((TextView)v.findViewById(R.id.diary_list_item_comments));
    if (item != null) {
      subject.setText(item.getSubject());
      userName.setText(item.getUserName());
      comments.setText(item.getContent());
      time.setText(item.getTimeString());
      // A plain tap on the edit area calls onItemLongClick, and a long press calls onItemDelete.
      final View editView = v.findViewById(R.id.diary_list_item_edit_layout);      
      editView.setOnClickListener(new DiaryEditClickListener(this, item));
      editView.setOnLongClickListener(new DiaryLongClickListener(this, item));
    }
    return v;
  }

}
