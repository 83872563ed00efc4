/*
 * Shows the privacy-policy document in a SuperFileView2 once READ_PHONE_STATE is granted. onResume
 * checks the permission, and if it is missing asks for it and stops. Otherwise it registers a
 * listener that displays the file from external storage, then calls show(). onDestroy releases the
 * view.
 */
package com.solderia.rebox.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solderia.rebox.R;
import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.NewWidget.SuperFileView2;
import com.solderia.rebox.Utils.FileUtils;
import com.solderia.rebox.Utils.LogUtils;

import java.io.File;

public class ShowDocActivity extends BaseActivity {
	private SuperFileView2 fileView;
	private String docName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_doc);
		fileView = (SuperFileView2) findViewById(R.id.fv_doc);
		docName = FileUtils.getFilePath("Privacy_and_Policy.doc");
	}

	@Override
	protected void onResume() {
		super.onResume();

		int permissionCheck = ContextCompat.checkSelfPermission(ShowDocActivity.this, Manifest.permission.READ_PHONE_STATE);
		// Without the permission nothing is shown on this resume; the check runs again on the next
		// resume.
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(ShowDocActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
			return;
		}
		fileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
			@Override
			public void onGetFilePath(SuperFileView2 mSuperFileView2) {
				showDocument(mSuperFileView2);
			}
		});
		fileView.show();
	}

	private void showDocument(SuperFileView2 mSuperFileView2) {
		LogUtils.debug(TAG, "  --------> " + docName);
		// The file shown is the one at the root of external storage; docName is only logged.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Privacy_and_Policy.doc";
		fileView.displayFile(new File(path));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != fileView) {
			fileView.release();
		}
	}
}
