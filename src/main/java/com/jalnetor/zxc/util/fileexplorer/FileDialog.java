/*
 * Browses the file system in a plain ListView and returns the chosen path to the caller through
 * setResult. onCreate reads the intent extras and shows the start folder. showDir rebuilds the
 * parallel files and names lists, and the click handlers look up the tapped position in files, so
 * both lists must stay index-aligned. A chosen item ends the activity through finishWith with
 * RESULT_OK.
 */
package com.jalnetor.zxc.util.fileexplorer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the folders and files of START_PATH. A tap opens a folder or returns the file in
 * RESULT_PATH; with CAN_SELECT_DIR a long press returns a folder.
 */
public class FileDialog extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private static final String START_PATH = "START_PATH";
	private static final String CAN_SELECT_DIR = "CAN_SELECT_DIR";
	private static final String RESULT_PATH = "RESULT_PATH";

	private ListView listView;
	/**
	 * Holds the File behind each row, in the same order as the names shown, with the parent folder
	 * at index 0 when there is one.
	 */
	private List<File> files = new ArrayList<File>();
	private boolean canSelectDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		canSelectDir = getIntent().getBooleanExtra(CAN_SELECT_DIR, false);
		String start = getIntent().getStringExtra(START_PATH);
		listView = new ListView(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		setContentView(listView);
		// With no START_PATH extra, browsing starts at the file system root.
		showDir(new File(start == null ? "/" : start));
	}

	private void showDir(File dir) {
		setTitle(dir.getAbsolutePath());
		files.clear();
		List<String> names = new ArrayList<String>();
		// The root has no parent, so its list starts with its first child instead of a ../ row.
		if (dir.getParentFile() != null) {
			files.add(dir.getParentFile());
			names.add("../");
		}
		// listFiles returns null for a folder that cannot be read or a path that is not a folder;
		// the list then holds only the parent row.
		File[] children = dir.listFiles();
		if (children != null) {
			Arrays.sort(children);
			// Two passes over the sorted children: pass 0 adds folders with a trailing slash and
			// pass 1 adds everything else. Folders therefore come first, and each group keeps its
			// sorted order.
			for (int pass = 0; pass < 2; pass++) {
				for (File f : children) {
					if (f.isDirectory() == (pass == 0)) {
						files.add(f);
						names.add(f.getName() + (pass == 0 ? "/" : ""));
					}
				}
			}
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	private void finishWith(File file) {
		Intent data = new Intent();
		data.putExtra(RESULT_PATH, file.getAbsolutePath());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = files.get(position);
		if (file.isDirectory())
			showDir(file);
		else
			finishWith(file);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		File file = files.get(position);
		// Returning false leaves the long press unhandled, so files, and folders when selection is
		// off, do nothing on a long press.
		if (!canSelectDir || !file.isDirectory())
			return false;
		finishWith(file);
		return true;
	}
}
