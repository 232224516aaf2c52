/*
 * Downloads an APK with the system DownloadManager into the public Downloads folder and opens the
 * package installer once that download completes. onStartCommand sets apkName from the APK_VERSION
 * extra, deletes an earlier file of that name, registers a completion receiver and calls
 * startDownload, which enqueues the request, saves downloadId and broadcasts it. When a completion
 * broadcast carries the saved id and the query reports success, installApk opens the file and
 * stops the service. All three steps build the same path from apkName, so it must be set before
 * startDownload and installApk run.
 */
package com.valmevex.baofengtrade.baofengtrade.service;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.StrictMode;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.valmevex.baofengtrade.baofengtrade.R;

import java.io.File;

public class DownloadService extends Service {

	private String apkVersion = null;
	/**
	 * Replaced on each handled start; a missing APK_VERSION extra yields "com.rlg.rlg1_null"
	 * through string concatenation.
	 */
	private String apkName = "com.rlg.rlg1";
	private BroadcastReceiver downloadReceiver;
	/**
	 * Compared against completion broadcasts, so only the most recently enqueued download leads to
	 * installation.
	 */
	private long downloadId;

	private void installApk(Context context) {

		String apkPath = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
				+ File.separator
				+ apkName
				+ ".apk";
		File test = new File(apkPath);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// From Android N on, a FileProvider content URI with a read grant is used; the
			// authority must match a provider declared for this package.
			Uri apkUri = FileProvider.getUriForFile(context, getPackageName()+".fileprovider", test);
			Intent launchIntent = new Intent(Intent.ACTION_VIEW);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launchIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			launchIntent.setDataAndType(apkUri,
					"application/vnd.android.package-archive");
			context.startActivity(launchIntent);
		} else {

			Intent launchi = new Intent();
			launchi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launchi.setType("application/vnd.android.package-archive");
			launchi.setData(Uri.fromFile(test));
			launchi.setDataAndType(Uri.fromFile(test),
					"application/vnd.android.package-archive");
			startActivity(launchi);
		}

		// Stopping right after launching the installer also unregisters the receiver through
		// onDestroy.
		stopSelf();

	}

	/**
	 * Returns false when the query gives no cursor or no row, and true only for status SUCCESSFUL;
	 * the cursor is closed on every path.
	 */
	private boolean isDownloadSuccessful(Context context, long id) {
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
		if (cursor == null) {
			return false;
		}
		try {
			return cursor.moveToFirst()
					&& cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
		} finally {
			cursor.close();
		}
	}

	private void startDownload(String url) {
		Uri uri = Uri.parse(url);
		DownloadManager service = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			// An empty builder installs a VM policy with no checks, replacing any earlier one for
			// the whole process.
			StrictMode.setVmPolicy(builder.build());
		}
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
						apkName + ".apk");
		request.setDescription(getString(R.string.yd_is_downloading_for_you));
		request.setMimeType("application/vnd.android.package-archive");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			request.setRequiresDeviceIdle(false);
			request.setRequiresCharging(false);
		}
		// enqueue returns at once; the download proceeds in the system service and ends with
		// ACTION_DOWNLOAD_COMPLETE.
		downloadId = service.enqueue(request);
		Intent intent = new Intent("com.rlg.rlg1.APK_DOWNLOAD_START");
		intent.putExtra("EXTRA_DOWNLOAD_ID", downloadId);
		sendBroadcast(intent);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		if (downloadReceiver != null) {
			unregisterReceiver(downloadReceiver);
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as delivered when the system recreates a sticky service, returns without
		// downloading.
		if (intent == null) {
			return START_NOT_STICKY;
		}
		getApplicationContext().getResources().getString(R.string.app_name);
		apkVersion = intent.getStringExtra("APK_VERSION");
		apkName = "com.rlg.rlg1_" + apkVersion;
		try {
			String apkFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + apkName + ".apk";
			File file = new File(apkFile);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
		}

		if (intent.getBooleanExtra("NOTI_AFTER_DOWNLOAD", false)) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// Drops the receiver from a previous start so repeated starts never leave more than one
		// registered.
		if (downloadReceiver != null) {
			unregisterReceiver(downloadReceiver);
		}
		downloadReceiver = new BroadcastReceiver() {
			@SuppressLint("StringFormatMatches")
			@Override
			public void onReceive(Context context, Intent intent) {
				long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
				if (completedId == downloadId && isDownloadSuccessful(context, completedId)) {
					installApk(context);
				}
			}
		};
		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		String url = intent.getStringExtra("APK_URL");
		startDownload(url);
		// START_STICKY asks the system to recreate the service after it is killed, which then
		// reaches the null-intent branch above.
		return START_STICKY;
	}
}
