package com.pelneria.yida.myactivitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.StringListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.UserInformationModel;
import com.pelneria.yida.widgets.ArrayWheelAdapter;
import com.pelneria.yida.widgets.LoadingDialog2;
import com.pelneria.yida.widgets.WheelView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Personal info screen (older profile editor): name, contact fields, sex, height, weight, area,
 * skin colour and tags. It loads the profile with PersonalInfoLoadTask and saves with
 * PersonalInfoSaveTask; the helper classes of this package edit its fields.
 */
public class PersionalImfActivity extends Activity implements View.OnClickListener {

	/**
	 * Static, so each new screen's bindViews replaces them; they always point at the views of the
	 * latest screen created.
	 */
	static TextView nameText;
	static TextView phoneText;
	static TextView mailText;
	static TextView mainPageText;
	static TextView areaText;
	static TextView birthdayText;
	static TextView sexText;
	static TextView highText;
	static TextView weightText;
	// The echo labels show what the inputs hold; the phone, name and address echoes are the
	// labels that the save task reads.
	static TextView nameEcho;
	static TextView phoneEcho;
	static TextView addressEcho;
	static TextView signEcho;
	/**
	 * Static and shared across screens; showInfo clears and refills it, and the tag adapter is
	 * built on this same list.
	 */
	static List<String> selectedTags = new ArrayList<String>();
	static StringListAdapter tagAdapter;
	static UserInformationModel userInfo;

	EditText nicknameEdit;
	EditText signatureEdit;
	EditText introduceEdit;
	EditText nameInput;
	EditText phoneInput;
	EditText addressInput;
	EditText signInput;
	View dialogView;
	Dialog sexDialog;
	LoadingDialog2 saveDialog;
	WheelView heightWheel;
	WheelView weightWheel;
	String[] heightNames;
	String[] weightNames;
	/**
	 * Stays empty unless the profile or the skin colour screen supplies a colour.
	 */
	String faceColor = "";
	String saveStatus;
	boolean isSaving;
	boolean isLoading;
	/**
	 * Keyed by tag, so repeated tags collapse here while selectedTags keeps every copy.
	 */
	HashMap<String, String> tagMap = new HashMap<String, String>();
	int maxNameWidth;
	final PersonalHandler handler = new PersonalHandler(this);
	DialogInterface.OnClickListener nicknameDialogListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persionalimfactivity_layout);
		// 60% of the screen width in pixels, e.g. 432 on a 720-pixel screen; checkNickname
		// compares measured text width against it.
		maxNameWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.6);
		// 61 entries, heights 140 to 200.
		heightNames = new String[61];
		for (int i = 0; i < heightNames.length; i++) {
			heightNames[i] = String.valueOf(140 + i);
		}
		// 71 entries, weights 30 to 100.
		weightNames = new String[71];
		for (int i = 0; i < weightNames.length; i++) {
			weightNames[i] = String.valueOf(30 + i);
		}
		// Views are bound before the load starts, since showInfo writes into them when the result
		// arrives.
		bindViews();
		nicknameDialogListener = new NicknameDialogConfirmListener(this);
		loadInfo();
	}

	private void bindViews() {
		nameText = (TextView) findViewById(R.id.tv_name_persionalimf_id);
		nameEcho = (TextView) findViewById(R.id.tv_nickname_input_persionalimf_persionalimf_id);
		phoneText = (TextView) findViewById(R.id.tv_phone_persionalimf_id);
		// phoneEcho is the same view as phoneText, not a separate label; writing either changes
		// both.
		phoneEcho = phoneText;
		mailText = (TextView) findViewById(R.id.tv_email_persionalimf_id);
		mainPageText = (TextView) findViewById(R.id.tv_home_persionalimf_id);
		areaText = (TextView) findViewById(R.id.tv_area_persionalimf_id);
		// addressEcho is the same view as areaText, so the area label and the address echo always
		// match.
		addressEcho = areaText;
		birthdayText = (TextView) findViewById(R.id.tv_birthday_persionalimf_id);
		sexText = (TextView) findViewById(R.id.et_gender_inputedit_persionalimf_persionalimf_id);
		highText = (TextView) findViewById(R.id.et_height_inputedit_persionalimf_persionalimf_id);
		weightText = (TextView) findViewById(R.id.et_weight_inputedit_persionalimf_persionalimf_id);
		signEcho = (TextView) findViewById(R.id.tv_sign_persionalimf_id);

		nameInput = (EditText) findViewById(R.id.et_nickname_inputedit_persionalimf_persionalimf_id);
		nicknameEdit = (EditText) findViewById(R.id.et_email_inputedit_persionalimf_persionalimf_id);
		signatureEdit = (EditText) findViewById(R.id.et_home_inputedit_persionalimf_persionalimf_id);
		introduceEdit = (EditText) findViewById(R.id.et_introduction_inputedit_persionalimf_persionalimf_id);
		phoneInput = (EditText) findViewById(R.id.et_phone_inputedit_persionalimf_id);
		addressInput = (EditText) findViewById(R.id.et_area_inputedit_persionalimf_id);
		signInput = (EditText) findViewById(R.id.et_sign_inputedit_persionalimf_id);

		// These watchers also fire when showInfo fills the inputs with setText, not only when the
		// user types.
		nameInput.addTextChangedListener(new PersonalImfNameWatcher(this));
		nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
		signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));
		phoneInput.addTextChangedListener(new PersonalImfPhoneWatcher(this));
		addressInput.addTextChangedListener(new PersonalImfAddressWatcher(this));
		signInput.addTextChangedListener(new PersonalImfSignWatcher(this));

		findViewById(R.id.iv_back_title_persionalimf_id).setOnClickListener(this);
		findViewById(R.id.tv_submit_persionalimf_id).setOnClickListener(this);
		nameText.setOnClickListener(this);
		sexText.setOnClickListener(this);
		highText.setOnClickListener(this);
		weightText.setOnClickListener(this);
		areaText.setOnClickListener(this);
		findViewById(R.id.iv_camera_head_persionalimf_id).setOnClickListener(this);
		findViewById(R.id.tv_face_persionalimf_id).setOnClickListener(this);

		com.pelneria.myrecyclerview.RecyclerView tagList = (com.pelneria.myrecyclerview.RecyclerView) findViewById(R.id.rv_tags_persionalimf_id);
		tagList.setLayoutManager(new com.pelneria.myrecyclerview.LinearLayoutManager(this));
		// Because the adapter holds the static selectedTags list, clearing and refilling that list
		// in showInfo changes what it shows.
		tagAdapter = new StringListAdapter(this, false, selectedTags);
		tagAdapter.setOnItemClickListener(new TagRemoveListener2(this));
		tagList.setAdapter(tagAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_title_persionalimf_id:
			finish();
			break;
		case R.id.tv_submit_persionalimf_id:
			saveInfo();
			break;
		case R.id.tv_name_persionalimf_id:
			// A fresh nickname view is inflated on each tap; dialogView is replaced by the latest
			// one.
			new AlertDialog.Builder(this).setTitle("修改昵称").setView(createNicknameView())
					.setPositiveButton("确定", nicknameDialogListener).create().show();
			break;
		case R.id.et_gender_inputedit_persionalimf_persionalimf_id:
			showSexDialog();
			break;
		case R.id.et_height_inputedit_persionalimf_persionalimf_id:
			// Each tap builds a new dialog and replaces the stored wheel with its own.
			heightWheel = showWheel("身高", heightNames, new HeightPickerConfirmListener(this));
			break;
		case R.id.et_weight_inputedit_persionalimf_persionalimf_id:
			weightWheel = showWheel("体重", weightNames, new WeightPickerConfirmListener(this));
			break;
		case R.id.tv_area_persionalimf_id:
			startActivityForResult(new Intent(this, DistrictActivity.class), 109);
			break;
		case R.id.tv_face_persionalimf_id:
			startActivityForResult(new Intent(this, SkinColorActivity.class), 110);
			break;
		case R.id.iv_camera_head_persionalimf_id:
			Intent intent = new Intent(this, CameraActivity.class);
			intent.putExtra("name", "PersionalImfActivity");
			startActivityForResult(intent, 121);
			break;
		}
	}

	View createNicknameView() {
		dialogView = getLayoutInflater().inflate(R.layout.change_nick_name_layout, null);
		return dialogView;
	}

	/** Returns true when the name is wider than the name field allows (about 7 Chinese characters). */
	boolean checkNickname(String name, EditText editText) {
		// Compares pixel width in the field's paint, not character count, so narrow Latin letters
		// allow more than seven characters.
		if (editText.getPaint().measureText(name) > maxNameWidth) {
			Toast.makeText(this, "字数太多请重新输入,请不要超过7个汉字", Toast.LENGTH_SHORT).show();
			// true means rejected; the toast is already shown here, so the caller only has to
			// stop.
			return true;
		}
		return false;
	}

	private void showSexDialog() {
		// A new dialog is made on each open, and sexDialog is replaced by it.
		sexDialog = new Dialog(this);
		sexDialog.setContentView(R.layout.persional_sex_dialog_layout);
		sexDialog.findViewById(R.id.tv_male_persionalimf_id).setOnClickListener(new MaleSelectClickListener(this));
		sexDialog.findViewById(R.id.tv_female_persionalimf_id).setOnClickListener(new FemaleSelectClickListener(this));
		sexDialog.show();
	}

	private WheelView showWheel(String title, String[] names, DialogInterface.OnClickListener confirm) {
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle(title);
		WheelView wheel = new WheelView(this);
		// TEXT_SIZE is static and shared by every WheelView, so setting it here changes all wheels
		// made afterwards.
		WheelView.TEXT_SIZE = BaseApplication.offsetX;
		alert.setButton("确定", confirm);
		alert.setButton2("取消", new PersonalDialogCancelListener(this));
		// Five rows of the wheel are visible at once.
		wheel.setVisibleItems(5);
		wheel.setAdapter(new ArrayWheelAdapter<String>(names));
		alert.setView(wheel);
		alert.show();
		return wheel;
	}

	void refreshTags(int position) {
		// Redraws every row, whatever position is given.
		tagAdapter.notifyDataSetChanged();
	}

	private void loadInfo() {
		// A load already running is not started a second time.
		if (!isLoading) {
			isLoading = true;
			new Thread(new PersonalInfoLoadTask(this)).start();
		}
	}

	private void saveInfo() {
		// Repeated taps while a save runs do nothing; each save gets its own loading dialog.
		if (!isSaving) {
			isSaving = true;
			saveDialog = new LoadingDialog2(this);
			saveDialog.showLoading();
			new Thread(new PersonalInfoSaveTask(this)).start();
		}
	}

	void onSaveFinished() {
		// Closing the screen is the only step after a save; nothing is written back to the fields.
		finish();
	}

	void showInfo() {
		// Without a loaded profile every field keeps what it shows.
		if (userInfo == null) {
			return;
		}
		nameText.setText(userInfo.getName());
		nameInput.setText(userInfo.getName());
		phoneInput.setText(userInfo.getPhone());
		// nicknameEdit is bound to the email input and shows the mail; signatureEdit is the
		// home-page input.
		nicknameEdit.setText(userInfo.getMail());
		signatureEdit.setText(userInfo.getMain_page());
		introduceEdit.setText(userInfo.getIntroduce());
		addressInput.setText(userInfo.getErea());
		birthdayText.setText(userInfo.getBirthday());
		sexText.setText(userInfo.getSex());
		highText.setText(userInfo.getHigh());
		weightText.setText(userInfo.getWeight());
		// A null face colour keeps the current value instead of clearing it.
		if (userInfo.getFace_color() != null) {
			faceColor = userInfo.getFace_color();
		}
		// Cleared first so a repeated load does not append the tags twice; tagMap is not cleared
		// and keeps earlier tags.
		selectedTags.clear();
		if (!TextUtils.isEmpty(userInfo.getLove_mark())) {
			// Comma separated, e.g. "a,b" gives two tags; a null or empty string gives none.
			for (String tag : userInfo.getLove_mark().split(",")) {
				selectedTags.add(tag);
				tagMap.put(tag, tag);
			}
		}
		tagAdapter.setItems(selectedTags);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled reply without data changes nothing.
		if (data == null) {
			return;
		}
		// Results are told apart by result code, not request code, so DistrictActivity must reply
		// 109 and SkinColorActivity 110.
		if (resultCode == 109) {
			addressInput.setText(data.getStringExtra("district"));
		} else if (resultCode == 110) {
			faceColor = data.getStringExtra("color");
		}
	}

	static class PersonalHandler extends Handler {
		WeakReference<PersionalImfActivity> activityRef;

		PersonalHandler(PersionalImfActivity activity) {
			activityRef = new WeakReference<PersionalImfActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			PersionalImfActivity activity = activityRef.get();
			// 1001012 is the only code handled; once the screen is collected the message is
			// dropped.
			if (activity != null && msg.what == 1001012) {
				activity.showInfo();
			}
		}
	}
}
