/*
 * Lists addresses as rows showing each name, and marks the selected address with a check image.
 * getView inflates a new row on every call and gives it an AddressClickListener, which changes
 * selected and selectedView directly and runs the Task. clearSelection resets both fields.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.beans.IzxAddress;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.callback.Task;

import java.util.List;

public final class AddressAdapter extends BaseAdapter {
  /**
   * selected and selectedView are set by AddressClickListener, and by getView for the selected
   * address's row, and change together.
   */
  IzxAddress selected;
  /**
   * Run after a click selects an address. It is not run when a click clears the selection.
   */
  Task listener;
  ImageView selectedView;
  private Context context;
  private List<IzxAddress> items;
  private LayoutInflater inflater;
  private int layoutId;

  public AddressAdapter(final Context context, final List<IzxAddress> items) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
    this.layoutId = R.layout.address_list_item;
  }

  /**
   * Hides the check on the current selected row, if there is one, then drops both the address and
   * its view, so the next click starts with nothing selected.
   */
  public void clearSelection() {
    this.selected = null;
    if (selectedView != null) {
      selectedView.setVisibility(View.GONE);
    }
    this.selectedView = null;
  }

  public void setListener(final Task listener) {
    this.listener = listener;
  }

  public IzxAddress getSelected() {
    return selected;
  }

  public int getCount() {
    return (items != null ? items.size() : 0);
  }

  public Object getItem(final int position) {
    return (items != null ? items.get(position) : null);
  }

  public long getItemId(final int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public View getView(final int position, final View view, final ViewGroup parent) {
    final IzxAddress item = items.get(position);
    // A new row is inflated on every call and the passed view is never reused. With a null parent,
    // the layout root's layout parameters are not applied.
    final View v = inflater.inflate(layoutId, null);
    final TextView addr = (TextView)v.findViewById(R.id.address_list_item_text);
    final ImageView selectImage = (ImageView)v.findViewById(R.id.address_list_item_selected);
    addr.setText(item.getName());
    // A row made again for the selected address shows its check and becomes the selected view.
    if (item == selected) {
      selectImage.setVisibility(View.VISIBLE);
      selectedView = selectImage;
    }
    v.setOnClickListener(new AddressClickListener(this, item, selectImage));
    return v;
  }

}
