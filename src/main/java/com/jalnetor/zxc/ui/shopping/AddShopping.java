/*
 * Activity for creating or editing a shopping item. onCreate fills the form from an item passed in
 * the intent or starts a new one, loads its linked task, budget and images, and attaches listener
 * classes to the inputs. Those listeners call the static helpers: updateAmount keeps price, number
 * and total in step, the phase dialogs pick a stage from RenovationData.projectStages, and
 * saveShopping writes the form back and stores the item with its task, budget and added media.
 * onActivityResult takes request code 8 for the reminder time and 7 for a camera photo. Pressing
 * Back asks for confirmation before leaving.
 */
package com.jalnetor.zxc.ui.shopping;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetor.zxc.R;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.zxc.ui.component.BlockingConfirm;
import com.jalnetor.beans.IzxBuget;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.renovation.util.RenovationData;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.MediaGridAdapter;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.BudgetDao;
import com.jalnetor.zxc.db.DBHelper;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.db.ShoppingDao;
import com.jalnetor.zxc.db.TaskDao;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddShopping extends BaseActivity {
    /**
     * Last unit price parsed by updateAmount; saveShopping copies it into the item.
     */
    double price;
    /**
     * The item being edited, taken from the intent extra or newly created in onCreate when none
     * was passed, so it is set before any listener runs.
     */
    IzxShopping shopping;
    /**
     * Linked task, loaded in onCreate only when the item has a task id; it stays null otherwise or
     * when the lookup finds nothing.
     */
    IzxTask task;
    /**
     * Linked budget, loaded the same way as the task from the item's budget id.
     */
    IzxBuget budget;
    EditText nameInput;
    EditText descriptionInput;
    TextView taskPhaseText;
    TextView budgetPhaseText;
    EditText priceInput;
    EditText numberInput;
    private View cancelButton;
    private View minusButton;
    private View plusButton;
    private View saveButton;
    Spinner ownerSpinner;
    private List<IzxProjectUser> projectUsers;
    /**
     * Last quantity parsed by updateAmount; saveShopping copies it into the item.
     */
    int number;
    private View cameraButton;
    GridView mediaGrid;
    MediaGridAdapter mediaAdapter;
    /**
     * Every image shown in the grid; it is built from the item's stored images in onCreate or
     * created when the first photo arrives.
     */
    List<IzxMedia> mediaList;
    /**
     * Images handed to the save call: those loaded from the item's image ids plus each photo taken
     * on this screen.
     */
    List<IzxMedia> addedMedia;
    List<IzxMedia> tempMedia;
    private TextView taskPhaseView;
    private ImageView reminderIcon;

    /**
     * Name the item had when the screen opened; saveShopping compares against it to decide whether
     * to offer renaming the linked task and budget. It stays empty for a new item.
     */
    String originalName = "";

    /**
     * Returns the position in projectUsers of the user with the given id. It returns 0 when
     * nothing matches or the list is empty, so the spinner falls back to its first entry. Users
     * with a null id are skipped, and userIzxid itself must not be null because it is unboxed.
     */
    private int findUserIndex(Long userIzxid) {
        int i_idx = 0;
        if (projectUsers != null && projectUsers.size() > 0) {
            for (int i = 0; i < projectUsers.size(); i++) {
                if (projectUsers.get(i).getUserIzxid() != null && projectUsers.get(i).getUserIzxid().longValue() == userIzxid.longValue()) {
                    i_idx = i;
                    break;
                }
            }
        }
        return i_idx;
    }

    // Lets the user pick the phase of the linked task
    static void showTaskPhaseDialog(AddShopping activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The current label is looked up in the stage list ignoring case to preselect that stage,
        // and the choice goes to TaskPhaseClickListener.
        builder.setSingleChoiceItems(RenovationData.projectStages,
                FormatUtils.indexOfIgnoreCase(RenovationData.projectStages, activity.taskPhaseText.getText().toString()),
                new TaskPhaseClickListener(activity));
        builder.create().show();
    }

    // Lets the user pick the phase of the linked budget
    static void showBudgetPhaseDialog(AddShopping activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Same preselection as for the task, driven by the budget label, and the choice goes to
        // BugetPhaseClickListener.
        builder.setSingleChoiceItems(RenovationData.projectStages,
                FormatUtils.indexOfIgnoreCase(RenovationData.projectStages, activity.budgetPhaseText.getText().toString()),
                new BugetPhaseClickListener(activity));
        builder.create().show();
    }

    // Copies the form into the shopping item, asks how to treat the linked task and budget, and stores everything
    static boolean saveShopping(AddShopping activity) {
        boolean saved;
        // A blank name stops the save with a toast and returns false, before anything is copied
        // into the item.
        if (FormatUtils.isBlank(activity.nameInput.getText().toString())) {
            Toast.makeText(activity.getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            saved = false;
        } else {
            activity.shopping.setShoppingName(activity.nameInput.getText().toString());
            activity.shopping.setPrice(activity.price);
            activity.shopping.setNumber(activity.number);
            activity.shopping.setDescription(activity.descriptionInput.getText().toString());
            // The owner is overwritten only when the spinner has a selection, so an empty user
            // list keeps the item's previous owner.
            IzxProjectUser selectedItem = (IzxProjectUser) activity.ownerSpinner.getSelectedItem();
            if (selectedItem != null) {
                activity.shopping.setShoppingOwner(selectedItem.getUserIzxid());
            }
            // Runs only when both the loaded task and the item's task id exist. If the task is
            // marked deleted, answering no restores it, and answering yes unlinks it by clearing
            // the item's task id.
            if (activity.task != null && activity.shopping.getTaskIzxid() != null) {
                if (activity.task.getIsDeleted().intValue() == 1) {
                    if (!new BlockingConfirm().confirm(activity, "是否删除相关进程？")) {
                        activity.task.setIsDeleted(0);
                    } else {
                        activity.shopping.setTaskIzxid(null);
                    }
                }
                // Renaming the task is offered only when the name changed and the task is not
                // deleted. The short-circuit order means the dialog appears only after both checks
                // pass.
                if (!activity.originalName.equals(activity.shopping.getShoppingName())
                        && activity.task.getIsDeleted().intValue() == 0
                        && new BlockingConfirm().confirm(activity, "是否修改相关进程内容？")) {
                    activity.task.setTaskContent(activity.shopping.getShoppingName());
                }
            }
            // Same rules as for the task, applied to the linked budget and the item's budget id.
            if (activity.budget != null && activity.shopping.getBugetIzxid() != null) {
                if (activity.budget.getIsDeleted().intValue() == 1) {
                    if (!new BlockingConfirm().confirm(activity, "是否删除相关预算？")) {
                        activity.budget.setIsDeleted(0);
                    } else {
                        activity.shopping.setBugetIzxid(null);
                    }
                }
                if (!activity.originalName.equals(activity.shopping.getShoppingName())
                        && activity.budget.getIsDeleted().intValue() == 0
                        && new BlockingConfirm().confirm(activity, "是否修改相关预算内容？")) {
                    activity.budget.setBugetName(activity.shopping.getShoppingName());
                }
            }
            // Returns what the DAO reports. The item, budget, task and the list of added media are
            // stored in one call, and the budget or task may be null here.
            saved = new ShoppingDao(activity.getHelper()).saveShoppingWithTaskAndBudget(activity.shopping, activity.budget,
                    activity.task, activity.addedMedia);
        }
        return saved;
    }

    // Recomputes the amount from price and number; a blank field counts as 0
    static void updateAmount(AddShopping activity) {
        // If the price does not parse, the method returns early, so price, number, amount and the
        // total label keep their previous values.
        try {
            activity.price = FormatUtils.isBlank(activity.priceInput.getText().toString()) ? 0
                    : Double.parseDouble(activity.priceInput.getText().toString());
        } catch (NumberFormatException e) {
            // incomplete input such as "."
            return;
        }
        // The quantity is parsed separately through parseIntSafe. For example, price 12.5 and
        // number 3 give an amount of 37.5, which is stored on the item and shown through
        // formatThousands.
        activity.number = FormatUtils.parseIntSafe(activity.numberInput.getText().toString());
        Double amount = activity.price * activity.number;
        activity.shopping.setAmount(amount);
        ((TextView) activity.findViewById(R.id.add_shopping_total_price)).setText(FormatUtils.formatThousands(amount.doubleValue()));
    }

    // Opens the camera, writing the picture to temp.jpg on external storage
    static void takePhoto(AddShopping activity) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
        // Request code 7 is matched in onActivityResult, which reads back the same temp.jpg path
        // on external storage.
        activity.startActivityForResult(intent, 7);
    }

    @Override
	protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Cancelled results are ignored for both request codes.
        if (j == RESULT_OK) {
            // Request 8 carries a reminder string. A parsable time sets notifyTime and the active
            // icon. An unparsable one only resets the icon and leaves notifyTime as it was. A
            // blank one clears notifyTime and resets the icon.
            if (i == 8) {
                String reminder = intent.getStringExtra("reminder");
                if (!FormatUtils.isBlank(reminder)) {
                    Date date = FormatUtils.parseShortDateTime(reminder);
                    if (date != null) {
                        shopping.setNotifyTime(Long.valueOf(date.getTime()));
                        reminderIcon.setImageResource(R.drawable.shopping_notify);
                    } else {
                    	reminderIcon.setImageResource(R.drawable.shopping_reminder);
                    }
                } else {
                	shopping.setNotifyTime(null);
                	reminderIcon.setImageResource(R.drawable.shopping_reminder);
                }
            } else if (i == 7) {
                // Rebuilds the path takePhoto gave the camera, so the photo can be copied from
                // there.
                String path = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append(File.separator).append("temp.jpg").toString();
                if (mediaList == null) {
                    mediaList = new ArrayList<IzxMedia>();
                }
                if (addedMedia == null) {
                    addedMedia = new ArrayList<IzxMedia>();
                }
                // The stored name is the device number, an underscore and a millisecond timestamp,
                // placed in a folder named after the current project id; for example, device 42
                // and project 7 give 7/42_<yyyyMMddHHmmssSSS>.jpg.
                String userCode = (new StringBuilder(String.valueOf(((ZXApplication)getApplication()).getClientSetting().getDeviceNumber().toString()))).append("_").toString();
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                Date date1 = new Date();
                String s2 = (new StringBuilder(String.valueOf(userCode))).append(simpledateformat.format(date1)).toString();
                String fileName = (new StringBuilder(String.valueOf(getHelper().getCurrentProjectId().toString()))).append(File.separator).append(s2).append(".jpg").toString();
                // The files directory path is joined directly to the relative name, with no
                // separator added between them.
                String targetPath = (new StringBuilder(String.valueOf(((ZXApplication)getApplication()).getFilesDirPath()))).append(fileName).toString();
                // An image is recorded only when the copy succeeds, but the temp file is deleted
                // afterwards in either case.
                if (FileUtils.copyFile(path, targetPath)) {
                    IzxMedia media = new IzxMedia();
                    media.setType(0);
                    media.setDisplayName(FileUtils.getFileName(fileName));
                    media.setLocalStoredName(fileName);
                    mediaList.add(media);
                    // The new image goes into both lists, so it is shown in the grid and also
                    // passed to the save call.
                    addedMedia.add(media);
                    String thumbPath = FileUtils.getThumbnailPath(targetPath);
                    FileUtils.createThumbnail(targetPath, thumbPath, 200);
                    if (mediaGrid.getVisibility() == GridView.GONE) {
                        mediaGrid.setVisibility(GridView.VISIBLE);
                    }
                    mediaAdapter.getMediaList().add(media);
                    // The grid is laid out as a single row with one column per image and 140
                    // pixels of width per image (a 130 column plus 10 spacing); for example, 3
                    // images give a grid 420 pixels wide.
                    mediaGrid.setNumColumns(mediaAdapter.getCount());
                    android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(mediaAdapter.getCount() * 140, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
                    mediaGrid.setLayoutParams(layoutparams);
                    mediaGrid.setColumnWidth(130);
                    mediaGrid.setHorizontalSpacing(10);
                    mediaGrid.setStretchMode(GridView.NO_STRETCH);
                    mediaAdapter.notifyDataSetChanged();
                }
                (new File(path)).delete();
            }
        }
    }

    @Override
	protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.add_shopping);
        // The item arrives as a serializable extra keyed by the bean's class name; without it, a
        // new item is created further down.
        shopping = (IzxShopping)getIntent().getSerializableExtra("com.jalnetor.beans.IzxShopping");
        ProjectRepository projectRepository = new ProjectRepository(getHelper());
        // The project's users feed the owner spinner, and findUserIndex later searches the same
        // list.
        projectUsers = projectRepository.listProjectUsers();

        ownerSpinner = (Spinner)findViewById(R.id.shopping_owner);
        ArrayAdapter<IzxProjectUser> ownerAdapter = new ArrayAdapter<IzxProjectUser>(this, R.layout.izx_spinner, projectUsers);
        ownerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ownerSpinner.setAdapter(ownerAdapter);
        // The current user is the default owner; for an existing item with an owner, this
        // selection is replaced further down.
        ownerSpinner.setSelection(FileUtils.findUserPosition(projectUsers, getHelper().getCurrentUserId()));
        
        reminderIcon = (ImageView)findViewById(R.id.shopping_notify);
        reminderIcon.setOnClickListener(new ReminderClickListener(this));
        
        nameInput = (EditText) findViewById(R.id.shopping_name);
        descriptionInput = (EditText)findViewById(R.id.shopping_remark);
        taskPhaseView = (TextView)findViewById(R.id.tv_task);
        taskPhaseView.setOnClickListener(new ReminderLaunchClickListener(this));
        taskPhaseText = (TextView)findViewById(R.id.shopping_task);
        budgetPhaseText = (TextView)findViewById(R.id.shopping_buget);
        taskPhaseText.setOnClickListener(new TaskTextClickListener(this));
        ((ImageView)findViewById(R.id.shopping_iv_task)).setOnClickListener(new TaskSelectClickListener(this));

        budgetPhaseText.setOnClickListener(new BudgetTextClickListener(this));
        ((ImageView)findViewById(R.id.shopping_iv_buget)).setOnClickListener(new BudgetSelectClickListener(this));
        
        saveButton = findViewById(R.id.submit_shopping);
        saveButton.setOnClickListener(new SaveClickListener(this));
        cancelButton = findViewById(R.id.cancel_shopping);
        cancelButton.setOnClickListener(new ExitConfirmClickListener(this));
        
        priceInput = (EditText) findViewById(R.id.shopping_price);
        priceInput.addTextChangedListener(new AmountTextWatcher(this));
        
        numberInput = (EditText) findViewById(R.id.shopping_number);
        numberInput.addTextChangedListener(new QuantityTextWatcher(this));
        
        plusButton = findViewById(R.id.shopping_add);
        plusButton.setOnClickListener(new IncrementClickListener(this));
        minusButton = findViewById(R.id.shopping_reduce);
        minusButton.setOnClickListener(new DecrementClickListener(this));
        
        cameraButton = findViewById(R.id.btn_camera);
        cameraButton.setOnClickListener(new TakePhotoClickListener(this));
        
        mediaGrid = (GridView)findViewById(R.id.shopping_images);
        mediaAdapter = new MediaGridAdapter(this, new ArrayList<IzxMedia>());
        mediaGrid.setAdapter(mediaAdapter);
        // No media list exists yet at this point, so the grid starts hidden and is made visible
        // when images are added.
        if (mediaList == null) {
        	mediaGrid.setVisibility(GridView.GONE);
	    }
        
        mediaAdapter.setListener(new ImageActionCallback(this));
        
        // A missing extra means a new, empty item; otherwise each non-null field of the passed
        // item is copied into the form.
        if(shopping == null){
        	shopping = new IzxShopping();
        } else {
        	if(shopping.getShoppingName() != null){
        		nameInput.setText(shopping.getShoppingName());
        		// Remembered so saveShopping can tell whether the name was edited.
        		originalName = shopping.getShoppingName();
        		// Places the cursor after the last character of the name.
        		nameInput.setSelection(shopping.getShoppingName().length());
        	}

        	if(shopping.getDescription() != null){
        		descriptionInput.setText(shopping.getDescription());
        	}
        	
        	if(shopping.getPrice() != null){
        		// Setting the text fires the price watcher, which runs updateAmount and refreshes
        		// the total.
        		priceInput.setText(shopping.getPrice().toString());
        	}
        	
        	if(shopping.getNumber() != null){
        		numberInput.setText(shopping.getNumber().toString());
        	}
        	
        	if(shopping.getTaskIzxid() != null) {
                TaskDao taskDao = new TaskDao(getHelper());
                task = taskDao.getTaskById(shopping.getTaskIzxid());
                // The phase id indexes projectStages directly, so it must lie within that array.
                // A task or budget that is gone leaves its phase blank.
                if (task != null)
                    taskPhaseText.setText(RenovationData.projectStages[task.getPhaseIzxid().intValue()]);
            }
            
            if(shopping.getBugetIzxid() != null) {
                BudgetDao budgetDao = new BudgetDao(getHelper());
                budget = budgetDao.getBudget(shopping.getBugetIzxid());
                if (budget != null)
                    budgetPhaseText.setText(RenovationData.projectStages[budget.getPhaseIzxid().intValue()]);
            }

            // A stored reminder time shows the active reminder icon.
            if(shopping.getNotifyTime() != null) {
            	reminderIcon.setImageResource(R.drawable.shopping_notify);
            }
            
            if(shopping.getShoppingOwner() != null) {
            	ownerSpinner.setSelection(findUserIndex(shopping.getShoppingOwner()));
            }

            // Existing images are loaded from the id string in the item. addedMedia keeps them for
            // saving, and mediaList, built from them by copyMediaList, is what the grid shows.
            if (!FormatUtils.isBlank(shopping.getImages())) {
		        addedMedia = ((DBHelper)getHelper()).getMediaByIdString(shopping.getImages());
		
		        mediaList = FileUtils.copyMediaList(addedMedia);
		
		        List<IzxMedia> mediaList = this.mediaList;
		        if (mediaGrid.getVisibility() == GridView.GONE) {
		            mediaGrid.setVisibility(GridView.VISIBLE);
		        }
		        mediaAdapter.getMediaList().addAll(mediaList);
		        // Same single-row layout as for a new photo, sized from the adapter's count.
		        mediaGrid.setNumColumns(mediaAdapter.getCount());
		        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(mediaAdapter.getCount() * 140, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		        mediaGrid.setLayoutParams(layoutparams);
		        mediaGrid.setColumnWidth(130);
		        mediaGrid.setHorizontalSpacing(10);
		        mediaGrid.setStretchMode(GridView.NO_STRETCH);
		        mediaAdapter.notifyDataSetChanged();
		    }
        }
        tempMedia = new ArrayList<IzxMedia>();
    }

    @Override
	public boolean onKeyDown(int i, KeyEvent event) {
        // Back asks for confirmation. Declining consumes the key and stays on the screen, while
        // confirming calls finish and still passes the key to the superclass.
        if (i == KeyEvent.KEYCODE_BACK) {
        	BlockingConfirm confirm = new BlockingConfirm();
        	if (!confirm.confirm(this, "编辑状态尚未保存，是否确认退出？")) {
        		return true;
        	}
        	finish();
        }
        return super.onKeyDown(i, event);
    }
}
