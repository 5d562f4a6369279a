/*
 * Lets the user create a new diary entry or edit an existing one, with a title, content, date,
 * images and file attachments. onCreate chooses the mode from the intent: a serialized
 * DiaryListItem means editing, while a share intent or a plain launch starts a new entry. Every
 * import path copies the source into the app's files directory under a generated name, wraps it in
 * an IzxMedia, and adds it to both the display list and the list handed to DiaryRepository, then
 * to the grid through addImageToGrid or addAttachmentToGrid. onActivityResult handles results from
 * the camera, the file chooser and the reminder, and saveDiary fills the IzxDiary from the inputs
 * before persisting it with both media lists.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxUser;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.MediaGridAdapter;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.DiaryRepository;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.account.ui.LoginActivity;
import com.jalnetor.zxc.ui.component.BlockingConfirm;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddDiary extends BaseActivity {

	IzxUser currentUser;
	private TextView creatorView;
	TextView dateView;
	EditText titleInput;
	EditText contentInput;

	private View saveButton;
	private View cameraButton;
	private View backButton;
	private View reminderButton;
	private View attachmentButton;

	private DiaryListItem diaryItem;

	IzxDiary diary = null;
	DiaryRepository diaryDao;

	boolean reminderSet = false;

	GridView imageGrid;
	GridView attachmentGrid;

	/**
	 * The *MediaList lists are shown in the grids, and the saved* lists are passed to saveDiary.
	 * When editing, the display lists are copies of the item's lists and the saved lists are the
	 * item's own lists. Every import appends the same IzxMedia to both.
	 */
	List<IzxMedia> imageMediaList;
	List<IzxMedia> savedImageList;
	List<IzxMedia> attachmentMediaList;
	List<IzxMedia> savedAttachmentList;
	List<IzxMedia> pendingMediaList;

	MediaGridAdapter imageAdapter;
	MediaGridAdapter attachmentAdapter;

	String baseDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_add);
		baseDir = ((ZXApplication) getApplication()).getFilesDirPath();

		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		diaryItem = (DiaryListItem) getIntent().getSerializableExtra("com.jalnetor.beans.diary");

		// Edit mode applies only when the extra is present and carries a diary. Otherwise a new
		// IzxDiary is created and any share intent is processed.
		if (diaryItem != null && diaryItem.getDiary() != null) {
			diary = diaryItem.getDiary();
			if (diaryItem.getAttList() != null && diaryItem.getAttList().size() > 0) {
				this.savedAttachmentList = diaryItem.getAttList();
				this.attachmentMediaList = FileUtils.copyMediaList(diaryItem.getAttList());
			}
			if (diaryItem.getImageList() != null && diaryItem.getImageList().size() > 0) {
				this.savedImageList = diaryItem.getImageList();
				this.imageMediaList = FileUtils.copyMediaList(diaryItem.getImageList());
			}
			// initViews must run after the media lists are assigned, because it hides each grid
			// whose list is still null. It must also run before the inputs and adapters below are
			// touched.
			initViews();
			if (!FormatUtils.isBlank(diary.getDiaryName()))
				titleInput.setText(diary.getDiaryName());
			if (diary.getDiaryCreator() != null) {
				// This replaces the current user's nickname that initViews put in creatorView with
				// the name of the diary's stored creator.
				creatorView.setText(getHelper().getProjectUserNameById(diary.getDiaryCreator()));
			}
			if (diary.getCompletedAt() != null) dateView.setText(FormatUtils.formatShortDateTime(diary.getCompletedAt()));
			if (!FormatUtils.isBlank(diary.getDiaryContent())) contentInput.setText(diary.getDiaryContent());

			if (this.imageMediaList != null && this.imageMediaList.size() > 0) {
				List<IzxMedia> currentList = this.imageMediaList;
				if (imageGrid.getVisibility() == View.GONE) {
					imageGrid.setVisibility(View.VISIBLE);
				}
				// The adapter was created over an empty list in initViews, so the copied media are
				// appended to it and not set as its list.
				imageAdapter.getMediaList().addAll(currentList);

				// One column per item makes the grid a single horizontal row. For example, 3
				// images give a width of 3 × 140 = 420 px, holding 130 px columns with 10 px
				// spacing.
				imageGrid.setNumColumns(imageAdapter.getCount());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageAdapter.getCount() * 140,
				LinearLayout.LayoutParams.MATCH_PARENT);
				imageGrid.setLayoutParams(params);
				imageGrid.setColumnWidth(130);
				imageGrid.setHorizontalSpacing(10);
				imageGrid.setStretchMode(GridView.NO_STRETCH);

				imageAdapter.notifyDataSetChanged();
			} else {
				imageGrid.setVisibility(View.GONE);
			}

			if (this.attachmentMediaList != null && this.attachmentMediaList.size() > 0) {
				List<IzxMedia> currentList = this.attachmentMediaList;
				if (attachmentGrid.getVisibility() == View.GONE) {
					attachmentGrid.setVisibility(View.VISIBLE);
				}
				attachmentAdapter.getMediaList().addAll(currentList);

				attachmentGrid.setNumColumns(attachmentAdapter.getCount());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						attachmentAdapter.getCount() * 140, LinearLayout.LayoutParams.MATCH_PARENT);
				attachmentGrid.setLayoutParams(params);
				attachmentGrid.setColumnWidth(130);
				attachmentGrid.setHorizontalSpacing(10);
				attachmentGrid.setStretchMode(GridView.NO_STRETCH);

				attachmentAdapter.notifyDataSetChanged();
			} else {
				attachmentGrid.setVisibility(View.GONE);
			}
		} else {
			this.diary = new IzxDiary();

			initViews();

			// Sharing into this screen requires a signed-in client setting with a user id and a
			// device number. The imports below depend on the device number to name stored files.
			if ((Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) && type != null) {
				IzxClientSetting settings = getHelper().getClientSetting();
				if (settings == null || settings.getCurrentUserIzxId() == null || settings.isLogout() || settings.getDeviceNumber() == null) {
					// 未登录时转到登录界面
					Intent startLoginActivity = new Intent(AddDiary.this, LoginActivity.class);
					startActivity(startLoginActivity);
					AddDiary.this.finish();
					// The early return skips the camera check and the creation of
					// pendingMediaList.
					return;
				}
			}
			if (Intent.ACTION_SEND.equals(action) && type != null) {
				if ("text/plain".equals(type)) {
					String diaryText = intent.getStringExtra(Intent.EXTRA_TEXT);
					if (diaryText != null) {
						contentInput.setText(diaryText);
					}
				} else if (type.startsWith("image/")) {
					Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
					if (imageUri != null) importImage(imageUri);
				} else {
					// 其他类型作为附件处理
					Uri otherUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
					if (otherUri != null) importAttachment(otherUri);
				}
			} else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
				if (type.startsWith("image/")) {

					ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
					if (imageUris != null && imageUris.size() > 0) {
						for (int i = 0; i < imageUris.size(); i++)
							importImage(imageUris.get(i));
					}
				} else {
					ArrayList<Uri> fileUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
					if (fileUris != null && fileUris.size() > 0) {
						for (int i = 0; i < fileUris.size(); i++)
							importAttachment(fileUris.get(i));
					}
				}
			}
		}

		// A "from" extra of "camera", in any letter case, opens the camera right after setup, in
		// both new and edit mode.
		String from = getIntent().getStringExtra("from");
		if (!FormatUtils.isBlank(from)) {
			if (from.equalsIgnoreCase("camera")) {
				openCamera();
			}
		}
		pendingMediaList = new ArrayList<IzxMedia>();
	}

	/**
	 * Resolves both paths canonically so that ".." segments or symbolic links cannot place a file
	 * inside the app's data directory without being detected. A URI with no path counts as
	 * outside. If either path cannot be resolved, the URI is treated as inside, so the caller
	 * skips the import.
	 */
	private boolean isInAppDataDir(Uri uri) {
		String path = uri.getPath();
		if (path == null) return false;
		try {
			String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// The separator suffix keeps a sibling directory from matching. For example, with a
			// data directory of /data/x, the path /data/x2/f does not match.
			return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
		} catch (IOException e) {
			return true;
		}
	}

	private void importAttachment(Uri fileUri) { // 分享附件(非图片)
		if (isInAppDataDir(fileUri)) return;
		String filePath = fileUri.getPath();

		// The image check runs on the path, so a file with an image extension goes through
		// importPhoto, which stores it as a .jpg image rather than as an attachment.
		if (FormatUtils.isImageFile(filePath)) {
			importPhoto(filePath, false);
		} else {

			IzxClientSetting clientSettings = getHelper().getClientSetting();
			// The stored name is the device number, an underscore, a 17-digit millisecond
			// timestamp and the source extension. For example, device 7 in project 12 gives
			// "12/7_<timestamp><ext>" relative to the files directory.
			String fileStoredName = clientSettings.getDeviceNumber().toString() + "_";
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			Date curDate = new Date();
			fileStoredName += formatter.format(curDate);
			fileStoredName += FileUtils.getFileExtension(filePath);

			String fileName = FileUtils.getFileName(filePath);

			String fileToSave = getHelper().getCurrentProjectId().toString() + File.separator + fileStoredName;

			IzxMedia media = new IzxMedia();
			media.setType(1); // 附件
			// The display name keeps the original file name, while the local stored name is the
			// generated path.
			media.setDisplayName(FileUtils.getFileName(fileName));
			media.setLocalStoredName(fileToSave);

			boolean success = FileUtils.copyUriToFile(fileUri,
					getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + fileToSave, this);
			// The media is recorded only after the copy succeeds. A failed copy leaves both lists
			// and the grid unchanged.
			if (success) {
				if (attachmentMediaList == null) attachmentMediaList = new ArrayList<IzxMedia>();
				if (this.savedAttachmentList == null) savedAttachmentList = new ArrayList<IzxMedia>();
				attachmentMediaList.add(media);
				savedAttachmentList.add(media);
				addAttachmentToGrid(media);
			}
		}
	}

	/**
	 * Assumes initViews has already created attachmentGrid and attachmentAdapter. The grid width
	 * is recomputed on every add, so n items give n × 140 px.
	 */
	private void addAttachmentToGrid(IzxMedia media) {
		if (attachmentGrid.getVisibility() == View.GONE) {
			attachmentGrid.setVisibility(View.VISIBLE);
		}

		attachmentAdapter.getMediaList().add(media);

		attachmentGrid.setNumColumns(attachmentAdapter.getCount());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(attachmentAdapter.getCount() * 140,
				LinearLayout.LayoutParams.MATCH_PARENT);
		attachmentGrid.setLayoutParams(params);
		attachmentGrid.setColumnWidth(130);
		attachmentGrid.setHorizontalSpacing(10);
		attachmentGrid.setStretchMode(GridView.NO_STRETCH);

		attachmentAdapter.notifyDataSetChanged();
	}

	/**
	 * Stores a local image file as a .jpg under the project directory and creates a 200-pixel
	 * thumbnail next to it. When delete is true, the source is a temporary camera file: the
	 * display name becomes the generated name, and the source is deleted even if the copy failed.
	 */
	private void importPhoto(String filePath, boolean delete) {
		if (imageMediaList == null) imageMediaList = new ArrayList<IzxMedia>();
		if (savedImageList == null) savedImageList = new ArrayList<IzxMedia>();

		IzxClientSetting clientSettings = getHelper().getClientSetting();
		String fileStoredName = clientSettings.getDeviceNumber().toString() + "_";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date curDate = new Date();
		fileStoredName += formatter.format(curDate);

		String fileToSave = getHelper().getCurrentProjectId().toString() + File.separator + fileStoredName + ".jpg";
		// Unlike importAttachment, this destination is built from the application's
		// getFilesDirPath rather than from the context's getFilesDir.
		String fileDest = ((ZXApplication) getApplication()).getFilesDirPath() + fileToSave;

		boolean success = FileUtils.copyImage(filePath, fileDest);
		if (success) {
			IzxMedia media = new IzxMedia();
			media.setType(0);
			if (delete) {
				media.setDisplayName(FileUtils.getFileName(fileToSave));
			} else {
				media.setDisplayName(FileUtils.getFileName(filePath));
			}
			media.setLocalStoredName(fileToSave);

			imageMediaList.add(media);
			savedImageList.add(media);

			FileUtils.createThumbnail(fileDest, FileUtils.getThumbnailPath(fileDest), 200);

			addImageToGrid(media);
		}

		if (delete) {
			File f = new File(filePath);
			f.delete();
		}
	}

	/**
	 * Returns false without saving when there is no title, no content and neither media list has
	 * been created. A media list that exists but is empty still counts as content. Otherwise it
	 * fills the diary and returns the repository's result.
	 */
	boolean saveDiary() {
		if (diaryDao == null) diaryDao = new DiaryRepository(getHelper());

		if (FormatUtils.isBlank(titleInput.getText().toString())) {
			if (FormatUtils.isBlank(contentInput.getText().toString()) && imageMediaList == null
					&& attachmentMediaList == null) {
				showToast("请输入日记内容！");
				return false;
			}
			// 没有标题时由内容或当前时间生成标题
			if (!FormatUtils.isBlank(contentInput.getText().toString())) {
				diary.setDiaryName(FormatUtils.firstLine(contentInput.getText().toString()));
			} else {
				diary.setDiaryName(FormatUtils.now());
			}
		} else {
			diary.setDiaryName(titleInput.getText().toString());
		}
		diary.setDiaryContent(contentInput.getText().toString());
		if (currentUser != null) diary.setDiaryCreator(currentUser.getIzxid());
		// The time defaults to the moment of saving. The date shown in dateView replaces it only
		// after a reminder result has set reminderSet and the text parses.
		diary.setCompletedAt(System.currentTimeMillis());
		Date date = FormatUtils.parseShortDateTime(dateView.getText().toString());
		if (date != null && reminderSet) diary.setCompletedAt(date.getTime());
		// The saved lists are passed, not the display copies. In edit mode these are the item's
		// original lists plus anything imported during this session.
		return diaryDao.saveDiary(diary, savedImageList, savedAttachmentList);
	}

	/**
	 * Handles a shared image URI. It copies the stream straight to a .jpg, with no image-extension
	 * check, and names the display entry after the last segment of the URI path.
	 */
	private void importImage(Uri imgUri) { // 分享
		if (isInAppDataDir(imgUri)) return;
		if (imageMediaList == null) imageMediaList = new ArrayList<IzxMedia>();
		if (savedImageList == null) savedImageList = new ArrayList<IzxMedia>();

		IzxClientSetting clientSettings = getHelper().getClientSetting();
		String fileStoredName = clientSettings.getDeviceNumber().toString() + "_";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date curDate = new Date();
		fileStoredName += formatter.format(curDate);

		String fileToSave = getHelper().getCurrentProjectId().toString() + File.separator + fileStoredName + ".jpg";
		String fileDest = ((ZXApplication) getApplication()).getFilesDirPath() + fileToSave;

		boolean success = FileUtils.copyUriToFile(imgUri, fileDest, this);
		if (success) {
			IzxMedia media = new IzxMedia();
			media.setType(0);
			media.setDisplayName(FileUtils.getFileName(imgUri.getPath()));
			media.setLocalStoredName(fileToSave);

			imageMediaList.add(media);
			savedImageList.add(media);

			FileUtils.createThumbnail(fileDest, FileUtils.getThumbnailPath(fileDest), 200);

			addImageToGrid(media);
		}
	}

	private void addImageToGrid(IzxMedia media) {
		if (imageGrid.getVisibility() == View.GONE) {
			imageGrid.setVisibility(View.VISIBLE);
		}

		imageAdapter.getMediaList().add(media);

		imageGrid.setNumColumns(imageAdapter.getCount());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				imageAdapter.getCount() * 140,
				LinearLayout.LayoutParams.MATCH_PARENT);
		imageGrid.setLayoutParams(params);
		imageGrid.setColumnWidth(130);
		imageGrid.setHorizontalSpacing(10);
		imageGrid.setStretchMode(GridView.NO_STRETCH);

		imageAdapter.notifyDataSetChanged();
	}

	/**
	 * Looks up every view and attaches the click listeners, each built with this activity so it
	 * can call back into it. backButton is bound to R.id.gallery with the exit listener, and
	 * attachmentButton is bound to R.id.tag with the file-select listener.
	 */
	private void initViews() {

		currentUser = getHelper().getCurrentUser();

		creatorView = (TextView) findViewById(R.id.diary_creator);
		if (currentUser != null) creatorView.setText(currentUser.getNickname());

		dateView = (TextView) findViewById(R.id.time);
		// New entries show the current time. Edit mode then overwrites it when the diary has a
		// completedAt.
		dateView.setText(FormatUtils.now());

		titleInput = (EditText) findViewById(R.id.title);
		contentInput = (EditText) findViewById(R.id.content);
		contentInput.requestFocus();

		cameraButton = (View) findViewById(R.id.camera);
		cameraButton.setOnClickListener(new AddDiaryCameraClickListener(this));
		backButton = (View) findViewById(R.id.gallery);
		backButton.setOnClickListener(new AddDiaryExitClickListener(this));
		reminderButton = (View) findViewById(R.id.reminder);
		reminderButton.setOnClickListener(new AddDiaryReminderClickListener(this));
		attachmentButton = (View) findViewById(R.id.tag);
		attachmentButton.setOnClickListener(new AddDiaryFileSelectClickListener(this));

		imageGrid = (GridView) findViewById(R.id.image_grid);
		imageAdapter = new MediaGridAdapter(AddDiary.this, new ArrayList<IzxMedia>());
		imageGrid.setAdapter(imageAdapter);
		if (imageMediaList == null) {
			imageGrid.setVisibility(View.GONE);
		}
		imageAdapter.setListener(new AddDiaryImageClickListener(this));

		attachmentGrid = (GridView) findViewById(R.id.attachment_grid);
		attachmentAdapter = new MediaGridAdapter(AddDiary.this, new ArrayList<IzxMedia>());
		attachmentGrid.setAdapter(attachmentAdapter);
		if (attachmentMediaList == null) {
			attachmentGrid.setVisibility(View.GONE);
		}
		attachmentAdapter.setListener(new AddDiaryAttachmentClickListener(this));

		saveButton = (View) findViewById(R.id.save);
		saveButton.setOnClickListener(new AddDiarySaveClickListener(this));
	}

	/**
	 * Writes the capture to temp.jpg in external storage under request code 3. onActivityResult
	 * reads the same fixed path and deletes the file after importing it.
	 */
	final void openCamera(){
		Intent i = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
		this.startActivityForResult(i, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Codes 3 and 1 both import temp.jpg. They are separate if statements, so code 3 also
			// reaches the else-if chain below, which has no branch for it.
			if (requestCode == 3) {
				String filePath = Environment.getExternalStorageDirectory() + File.separator + "temp.jpg";
				importPhoto(filePath, true);
			}
			if (requestCode == 1) {
				String filePath = Environment.getExternalStorageDirectory() + File.separator + "temp.jpg";
				importPhoto(filePath, true);
			} else if (requestCode == 4) {
				// Code 4 returns a local file path in the RESULT_PATH extra. Image paths become
				// photos, and any other path is copied as an attachment named the same way as in
				// importAttachment.
				String filePath = data.getStringExtra("RESULT_PATH");
				if (FormatUtils.isImageFile(filePath)) {
					importPhoto(filePath, false);
				} else {
					IzxClientSetting clientSettings = getHelper().getClientSetting();
					String fileStoredName = clientSettings.getDeviceNumber().toString() + "_";
					SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
					Date curDate = new Date();
					fileStoredName += formatter.format(curDate);
					fileStoredName += FileUtils.getFileExtension(filePath);

					String fileName = FileUtils.getFileName(filePath);

					String fileToSave = getHelper().getCurrentProjectId().toString() + File.separator + fileStoredName;

					IzxMedia media = new IzxMedia();
					media.setType(1); // 附件
					media.setDisplayName(FileUtils.getFileName(fileName));
					media.setLocalStoredName(fileToSave);

					boolean success = FileUtils.copyFile(filePath,
							((ZXApplication) getApplication()).getFilesDirPath() + fileToSave);
					if (success) {
						if (attachmentMediaList == null) attachmentMediaList = new ArrayList<IzxMedia>();
						if (this.savedAttachmentList == null) savedAttachmentList = new ArrayList<IzxMedia>();
						attachmentMediaList.add(media);
						savedAttachmentList.add(media);
						addAttachmentToGrid(media);
					}
				}
			} else if (requestCode == 5) {
				String time = data.getStringExtra("reminder");
				Date reminderAt = FormatUtils.parseShortDateTime(time);
				if (reminderAt != null) {
					diary.setCompletedAt(reminderAt.getTime());
					dateView.setText(time);
					reminderSet = true;
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A blocking confirmation guards Back. Declining consumes the key and keeps the activity
		// open. Accepting finishes the activity, and the key still passes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BlockingConfirm bc = new BlockingConfirm();
			if (!bc.confirm(this, "编辑状态尚未保存，是否确认退出？")) {
				return true;
			}
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
