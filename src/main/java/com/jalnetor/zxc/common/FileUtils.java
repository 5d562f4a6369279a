/*
 * Static helpers for the app's local storage and device state. Project data lives in per-project
 * folders under the app's private files dir and is removed as a whole tree. Images are copied in,
 * shrunk when they pass a size cap, and paired with a thumbnail named from the image path. The
 * copy and save helpers report failure as false instead of throwing. The position finders scan by
 * id and fall back to 0, so a miss cannot be told apart from a match at the first entry.
 */
package com.jalnetor.zxc.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.MimeTypeMap;

import com.jalnetor.beans.IzxBugetItem;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxPhase;
import com.jalnetor.beans.IzxProjectUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Files under the app's files dir (files/<projectId>/...), media lists, int preferences and
 * device facts. Position finders return 0 when nothing matches.
 */
public final class FileUtils {
	/** Camera and gallery images wider or taller than this are scaled down on import. */
	private static final int MAX_IMAGE_SIZE = 1600;

	public static int getIntPreference(String key, Context context) {
		// A missing key reads as 0, the same as a stored 0.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
	}

	public static void putIntPref(String key, int value, Context context) {
		// commit writes synchronously and blocks until the preference file is saved.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}

	/** Deletes files/<projectId> with everything in it. */
	public static void deleteProjectData(Context context, String projectId) {
		// A null projectId makes the File constructor throw NullPointerException.
		deleteTree(new File(context.getFilesDir(), projectId));
	}

	private static void deleteTree(File file) {
		// listFiles returns null for plain files and missing paths, which stops the recursion.
		// Children are removed first, because a directory can only be deleted once it is empty.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteTree(child);
		file.delete();
	}

	/** The phone's IMEI when readable, otherwise ANDROID_ID, otherwise the serial number. */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			// Reading the IMEI throws SecurityException without the phone-state permission; that
			// case falls through to ANDROID_ID.
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
		}
		if (id == null)
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id != null ? id : Build.SERIAL;
	}

	/** 1 Wi-Fi, 2 mobile, 0 no connection (or another kind). */
	public static int getNetworkType(Context context) {
		// getActiveNetworkInfo is null when there is no network. A network that exists but is not
		// connected also gives 0.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return 0;
		if (info.getType() == ConnectivityManager.TYPE_WIFI)
			return 1;
		if (info.getType() == ConnectivityManager.TYPE_MOBILE)
			return 2;
		return 0;
	}

	/**
	 * Creates the destination's parent folders and then streams in 8 KB chunks. Both streams are
	 * closed in finally blocks, and the input is closed even when opening the output fails.
	 */
	private static boolean copy(InputStream in, String dst) throws IOException {
		try {
			new File(dst).getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(dst);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		// Reached only after every byte was written; any IOException propagates instead.
		return true;
	}

	public static boolean copyFile(String src, String dst) {
		try {
			// A missing source throws FileNotFoundException, which is an IOException, so it also
			// gives false.
			return copy(new FileInputStream(src), dst);
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean copyUriToFile(Uri uri, String dst, Context context) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			// A null stream gives false and no file is created.
			return in != null && copy(in, dst);
		} catch (IOException e) {
			return false;
		}
	}

	/** Copies an image, re-encoded as a smaller JPEG when it exceeds MAX_IMAGE_SIZE. */
	public static boolean copyImage(String src, String dst) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		// Decodes only the header to read the width and height, without allocating pixels.
		BitmapFactory.decodeFile(src, bounds);
		// For example, a 1200x1600 photo is copied byte for byte, while a 4000x3000 one is
		// re-encoded.
		if (Math.max(bounds.outWidth, bounds.outHeight) <= MAX_IMAGE_SIZE)
			return copyFile(src, dst);
		// Re-encoded at JPEG quality 90 whatever the source format, so the file at dst is a JPEG
		// regardless of its name.
		return saveJpeg(decodeScaled(src, MAX_IMAGE_SIZE), dst, 90);
	}

	public static String getThumbnailPath(String imagePath) {
		// Appends to the full image path, so a/b.png gives a/b.png.thumb.jpg and each image has
		// one thumbnail beside it.
		return imagePath + ".thumb.jpg";
	}

	public static void createThumbnail(String imagePath, String thumbPath, int maxSize) {
		saveJpeg(decodeScaled(imagePath, maxSize), thumbPath, 85);
	}

	/** Makes the image's thumbnail when the image is there and the thumbnail is not. */
	public static void prepareThumbnail(String imagePath) {
		String thumbPath = getThumbnailPath(imagePath);
		if (new File(imagePath).exists() && !new File(thumbPath).exists())
			createThumbnail(imagePath, thumbPath, 200);
	}

	/** Null when the file cannot be decoded; otherwise at most maxSize on its longer side. */
	private static Bitmap decodeScaled(String path, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int size = Math.max(options.outWidth, options.outHeight);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// inSampleSize doubles while the shrunk image would still reach maxSize, so the decode
		// stays at or above maxSize while using less memory. For example, 4000 with maxSize 1600:
		// 4000/2 = 2000 >= 1600 gives 2, then 4000/4 = 1000 < 1600 stops, so the decode is about
		// 2000.
		while (size / (options.inSampleSize * 2) >= maxSize)
			options.inSampleSize *= 2;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null)
			return null;
		// Power-of-two sampling overshoots, so this exact scale finishes the job: 1600/2000 = 0.8
		// brings 2000 down to 1600. Images already within maxSize give a scale of 1 or more and
		// are left as they are. Math.max(1, ...) keeps very thin images from rounding to zero.
		float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (scale < 1)
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
					Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
		return bitmap;
	}

	private static boolean saveJpeg(Bitmap bitmap, String path, int quality) {
		// A null bitmap from decodeScaled becomes false here, so callers see a single failure
		// value.
		if (bitmap == null)
			return false;
		try {
			new File(path).getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(path);
			try {
				// compress's own result is returned after the stream is closed.
				return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	/** The last path segment. */
	public static String getFileName(String path) {
		// With no '/', lastIndexOf returns -1 and the whole path comes back.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The extension with its dot, or "" when the name has none. */
	public static String getFileExtension(String path) {
		String name = getFileName(path);
		int dot = name.lastIndexOf('.');
		// Only the name is searched, so a dot in a folder name is ignored; "a.tar.gz" gives ".gz".
		return dot < 0 ? "" : name.substring(dot);
	}

	public static String getMimeType(File file) {
		String extension = getFileExtension(file.getName());
		String type = extension.length() > 1
				? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase()) : null;
		return type == null ? "*/*" : type;
	}

	/**
	 * The file when it exists, else the copy saved to external storage under the media's display
	 * name, else null.
	 */
	public static File resolveFile(File file, IzxMedia media) {
		if (file.exists())
			return file;
		if (media.getDisplayName() == null)
			return null;
		// Looks only at the top level of external storage, not in any subfolder.
		File copy = new File(Environment.getExternalStorageDirectory(), media.getDisplayName());
		return copy.exists() ? copy : null;
	}

	/** Deletes each media's file under the files dir and its thumbnail. */
	public static void deleteMediaFiles(Context context, List<IzxMedia> mediaList) {
		if (mediaList == null)
			return;
		String dir = context.getFilesDir().getAbsolutePath() + File.separator;
		for (IzxMedia media : mediaList) {
			if (media != null && media.getLocalStoredName() != null) {
				new File(dir + media.getLocalStoredName()).delete();
				// The thumbnail is located by the same rule as getThumbnailPath, so it is removed
				// along with its image.
				new File(getThumbnailPath(dir + media.getLocalStoredName())).delete();
			}
		}
	}

	/** A new list with the same entries; empty for null. */
	public static List<IzxMedia> copyMediaList(List<IzxMedia> mediaList) {
		// A shallow copy: the list is new, but the media objects are shared.
		return mediaList == null ? new ArrayList<IzxMedia>() : new ArrayList<IzxMedia>(mediaList);
	}

	public static int indexOfMedia(IzxMedia media, List<IzxMedia> mediaList) {
		int index = mediaList == null ? -1 : mediaList.indexOf(media);
		// A media not in the list, like a null list, maps to 0, which is also the index of the
		// first entry.
		return index < 0 ? 0 : index;
	}

	/** Matches the user id (getUserIzxid). */
	public static int findUserPosition(List<IzxProjectUser> users, Long userIzxid) {
		// Entries with a null id are skipped, and a null userIzxid matches nothing, which gives 0.
		for (int i = 0; users != null && i < users.size(); i++)
			if (users.get(i).getUserIzxid() != null && users.get(i).getUserIzxid().equals(userIzxid))
				return i;
		return 0;
	}

	/** Matches the project user's own id (getIzxid). */
	public static int findOwnerPosition(List<IzxProjectUser> users, Long izxid) {
		for (int i = 0; users != null && i < users.size(); i++)
			if (users.get(i).getIzxid() != null && users.get(i).getIzxid().equals(izxid))
				return i;
		return 0;
	}

	public static int findPhasePosition(List<IzxPhase> phases, Long izxid) {
		// Same scan as findOwnerPosition, over phases.
		for (int i = 0; phases != null && i < phases.size(); i++)
			if (phases.get(i).getIzxid() != null && phases.get(i).getIzxid().equals(izxid))
				return i;
		return 0;
	}

	public static int findBudgetItemPosition(List<IzxBugetItem> items, Long izxid) {
		// Same scan as findOwnerPosition, over budget items.
		for (int i = 0; items != null && i < items.size(); i++)
			if (items.get(i).getIzxid() != null && items.get(i).getIzxid().equals(izxid))
				return i;
		return 0;
	}
}
