/*
 * Manages one hardware camera for a fragment. It checks or requests the camera permission, opens
 * the camera on a background AsyncTask, and picks picture and preview sizes that fit the screen's
 * aspect ratio. It then starts the preview on the surface a subclass supplies. Control runs from
 * ensureCameraPermission to openCameraAsync to OpenCameraTask, which stores the camera and
 * configures it off the main thread, then notifies listeners and starts the preview on the main
 * thread. stopAndRelease stops any recording and frees the recorder and camera. The screen size
 * cached in onAttach and the chosen sizes are shared state, and releaseCamera resets the sizes.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.ui.views.StretchableSurfaceView;
import com.brimedor.smartbulb2.util.Analytics;
import com.brimedor.smartbulb2.camera.CameraProvider;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseCameraFragment extends BaseBulbFragment {
	public static final String TAG = BaseCameraFragment.class.getName();

	/**
	 * Volatile because the background task writes it and the main thread reads it, for example in
	 * onPostExecute.
	 */
	private volatile Camera camera;
	/**
	 * Advanced by stopAndRelease; an OpenCameraTask started before that drops the camera it opened.
	 */
	private volatile int releaseGeneration;
	protected int cameraIndex = 0;
	private int cameraFacing;

	/**
	 * Cached in onAttach. width/height is the target aspect ratio for both size searches, the
	 * minimum picture size, and the exact preview size to match.
	 */
	private int screenWidth;
	private int screenHeight;

	protected Camera.Size pictureSize;
	protected Camera.Size previewSize;
	protected boolean recording;
	protected MediaRecorder mediaRecorder;
	protected boolean hasFlash;
	protected CameraProvider cameraOpener;
	/**
	 * OpenCameraTask holds this same list, not a copy, so a listener added before the task's
	 * callbacks run is still notified.
	 */
	private List<CameraOpenListener> listeners = new LinkedList<>();

	protected Uri outputUri;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		screenWidth = Analytics.getScreenWidth(context);
		screenHeight = Analytics.getScreenHeight(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hasFlash = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		cameraOpener = new CameraProvider(getActivity());
		cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
	}

	protected void openAppSettings() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
		startActivity(intent);
	}

	/**
	 * Either shows a rationale dialog, or asks the system for the permission, or opens the camera
	 * at cameraIndex when the permission is already granted.
	 */
	public synchronized void ensureCameraPermission() {
		if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			boolean should = android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
					Manifest.permission.CAMERA);
			if (should) {
				DialogTheme.themedBuilder(getActivity())
						.title(R.string.camera_permission_title)
						.content(R.string.camera_permission_explanation)
						.positiveText(android.R.string.ok)
						.onPositive(DialogActionListener.create(this))
						.negativeText(android.R.string.cancel)
						.onNegative(DialogActionDefaultListener.instance())
						.show();
			} else {
				// This request code must match the case handled in onRequestPermissionsResult.
				requestPermissions(new String[] { Manifest.permission.CAMERA },
						122);
			}
		} else {
			// Permission has already been granted
			openCameraAsync(cameraIndex);
		}
	}

	/**
	 * Static, so the fragment is passed in explicitly. It dismisses the dialog, then opens this
	 * app's system settings page, where the permission can be granted by hand.
	 */
	static void onPermissionDialogPositive(BaseCameraFragment fragment,
			com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
		dialog.dismiss();
		fragment.openAppSettings();
	}

	static void onPermissionDialogNegative(com.afollestad.materialdialogs.MaterialDialog dialog,
			com.afollestad.materialdialogs.DialogAction action) {
		dialog.dismiss();
	}

	/**
	 * Synchronized on the fragment, the same monitor that OpenCameraTask.doInBackground takes. The
	 * generation bump therefore cannot fall between that task's check and its assignment of the
	 * camera.
	 */
	public synchronized void stopAndRelease() {
		releaseGeneration++;
		// Recording is stopped only when both an output target and a recorder exist;
		// releaseRecorder below then does nothing if stopRecording already cleared the recorder.
		if (outputUri != null && mediaRecorder != null) {
			stopRecording();
		}
		releaseRecorder();
		releaseCamera();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult");
		// On a grant, ensureCameraPermission is called again; it now takes the granted path and
		// opens the camera. A denial or empty arrays do nothing.
		switch (requestCode) {
			case 122: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					ensureCameraPermission();
				}
				return;
			}
		}
	}

	protected void releaseRecorder() {
		if (mediaRecorder != null) {
			mediaRecorder.reset();
			mediaRecorder.release();
			// Nulling the recorder makes a repeat call a no-op; the camera is then locked again
			// for this process's use.
			mediaRecorder = null;
			// try lock again
			camera.lock();
		}
	}

	/**
	 * call this method to stop video recording
	 */
	public final void stopRecording() {
		mediaRecorder.stop();
		releaseRecorder();
		camera.lock();
		recording = false;
	}

	/**
	 * add camera open listener
	 * 
	 * @param listener
	 */
	public void addListener(CameraOpenListener listener) {
		listeners.add(listener);
	}

	/**
	 * Returns the smallest-area supported size whose short/long side ratio is within 0.1 of the
	 * screen ratio and whose sides are at least width by height. If no size qualifies, it returns
	 * the camera's current picture size.
	 */
	private Camera.Size findPictureSize(int width, int height) {
		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
		Camera.Size defaultSize = parameters.getPictureSize();
		List<Camera.Size> prepared = new ArrayList<>(sizes);
		// Ascending by area, so the first qualifying size in the loop is the smallest.
		Collections.sort(prepared, new Comparator<Camera.Size>() {
			@Override
			public int compare(Camera.Size o1, Camera.Size o2) {
				return compareByArea(o1, o2);
			}

			public int compareByArea(Camera.Size o1, Camera.Size o2) {
				int a1 = o1.height * o1.width;
				int a2 = o2.height * o2.width;
				if (a2 < a1) {
					return 1;
				} else if (a2 > a1) {
					return -1;
				}
				return 0;
			}
		});

		// Example: a 1080x1920 screen gives 0.5625. A 1920x1080 size becomes 1080x1920 (ratio
		// 0.5625), covers the request and is chosen. A 1280x960 size becomes 960x1280 (0.75, off
		// by 0.1875) and is skipped.
		double target = (screenWidth / (double) screenHeight);
		Camera.Size chosen = defaultSize;
		for (Camera.Size size : prepared) {
			boolean landscape = size.width > size.height;
			// shorter side first, longer side second
			int adjustedWidth = landscape ? size.height : size.width;
			int adjustedHeight = landscape ? size.width : size.height;
			if (Math.abs((double) adjustedWidth / (double) adjustedHeight - target) > 0.1) {
				continue;
			} else if (width <= adjustedWidth && height <= adjustedHeight) {
				chosen = size;
				break;
			}
		}

		return chosen;
	}

	/**
	 * Keeps the camera's current preview size when the camera lists no sizes or when none passes
	 * the filters.
	 */
	private Camera.Size findPreviewSize() {
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size size = parameters.getPreviewSize();
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			List<Camera.Size> prepared = new ArrayList<>(sizes);
			Collections.sort(prepared, PreviewSizeComparators.getInstance());

			double target = (screenWidth / (double) screenHeight);
			boolean found = false;
			for (Iterator<Camera.Size> it = prepared.iterator(); it.hasNext();) {
				Camera.Size candidate = it.next();
				int area = candidate.width * candidate.height;
				// Drops sizes under 640*480 = 307200 pixels.
				if (area < 640 * 480) {
					it.remove();
					continue;
				}
				boolean landscape = candidate.width > candidate.height;
				// shorter side first, longer side second
				int adjustedWidth = landscape ? candidate.height : candidate.width;
				int adjustedHeight = landscape ? candidate.width : candidate.height;
				if (Math.abs((double) adjustedWidth / (double) adjustedHeight - target) > 0.1) {
					it.remove();
					continue;
				} else if (adjustedWidth == screenWidth && adjustedHeight == screenHeight) {
					size = candidate;
					found = true;
					break;
				}
			}

			// This fallback runs only when the loop finished without a break. Every entry still in
			// the list then passed both filters, so the first one is taken in the comparator's
			// order.
			if (!found && !prepared.isEmpty()) {
				size = prepared.get(0);
			}
		}

		return size;
	}

	/**
	 * orders sizes from the largest area to the smallest
	 */
	static int compareByAreaDescending(Camera.Size size, Camera.Size other) {
		// With size 1920x1080 (area 2073600) and other 1280x720 (area 921600), otherArea is
		// smaller, so -1 is returned and size sorts first. Equal areas give 0.
		int area = size.height * size.width;
		int otherArea = other.height * other.width;
		if (otherArea < area) {
			return -1;
		} else if (otherArea > area) {
			return 1;
		}
		return 0;
	}

	private void configureOrientation(Camera.Parameters params, Camera camera) {
		// API 26 and above rotate the display by 270; API 8 to 25 by 90. Older levels set only the
		// picture rotation parameter.
		if (Build.VERSION.SDK_INT >= 26) {
			setCameraDisplayOrientation(camera, 270);
		} else if (Build.VERSION.SDK_INT >= 8) {
			setCameraDisplayOrientation(camera, 90);
		} else {
			params.setRotation(90);
		}
	}

	/**
	 * Calls setDisplayOrientation through reflection. Any failure is logged and swallowed, so
	 * opening carries on without the rotation.
	 */
	private void setCameraDisplayOrientation(Camera camera, int orientation) {
		try {
			Method methodSetDisplayOrientationMethod = camera.getClass()
					.getMethod("setDisplayOrientation", new Class[] { int.class });
			if (methodSetDisplayOrientationMethod != null)
				methodSetDisplayOrientationMethod.invoke(camera, orientation);
		} catch (Exception e) {
			EventLogger.logError(TAG, e);
		}
	}

	/**
	 * Sizes are chosen only while null. releaseCamera nulls them, so each newly opened camera gets
	 * a fresh search.
	 */
	protected void configureCamera(Camera camera) {
		Camera.Parameters params = camera.getParameters();
		if (pictureSize == null) {
			pictureSize = findPictureSize(screenWidth, screenHeight);
			params.setPictureSize(pictureSize.width, pictureSize.height);
		}

		if (previewSize == null) {
			previewSize = findPreviewSize();
			params.setPreviewSize(previewSize.width, previewSize.height);
		}

		if (Build.VERSION.SDK_INT >= 14) {
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}else{
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}

		configureOrientation(params, camera);
		try {
			// A rejected parameter set is logged, not rethrown, so the task still reports success.
			camera.setParameters(params);
		} catch (Exception e) {
			EventLogger.logError(TAG, e);
		}
	}

	/**
	 * start receiving images in separate thread
	 */
	protected void openCameraAsync(int cameraIndex) {
		// Each call starts a new task that shares the listeners list.
		new OpenCameraTask(listeners).execute(cameraIndex);
	}

	/**
	 * Returns null on failure, after releaseCamera has cleared any camera already held and the
	 * cached sizes.
	 */
	protected Camera openCamera(int cameraIndex) {
		Camera camera = null;
		try {
			camera = cameraOpener.open(cameraIndex);
		} catch (Exception e) {
			releaseCamera();
			EventLogger.logError(TAG, e);
		}
		return camera;
	}

	protected void releaseCamera() {
		if (camera != null) {
			// The preview callback is cleared before release so no callback reaches a released
			// camera.
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
		pictureSize = null;
		previewSize = null;
	}

	public Camera getCamera() {
		return camera;
	}

	/**
	 * get instance of surface view with camera preview
	 * 
	 * @return surface view
	 */
	public abstract StretchableSurfaceView getPreviewSurface();

	protected interface CameraOpenListener {
		void onOpenStarted();

		void onOpenFinished(Boolean success);
	}

	protected class OpenCameraTask extends AsyncTask<Integer, Void, Boolean> {
		protected List<CameraOpenListener> listeners;
		/**
		 * Snapshot of releaseGeneration taken on the creating thread; it is compared again after
		 * the camera opens.
		 */
		private final int generation;

		public OpenCameraTask(List<CameraOpenListener> listeners) {
			this.listeners = listeners;
			this.generation = releaseGeneration;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (listeners != null && !listeners.isEmpty()) {
				for (CameraOpenListener listener : listeners) {
					listener.onOpenStarted();
				}
			}
		}

		@Override
		protected Boolean doInBackground(Integer... p) {
			int cameraIndex = p[0];
			Camera opened = openCamera(cameraIndex);
			// The check and the store happen under the fragment's monitor. A release in between
			// makes this task free its own camera and report false instead of storing it.
			synchronized (BaseCameraFragment.this) {
				if (generation != releaseGeneration) {
					if (opened != null) {
						opened.release();
					}
					return false;
				}
				camera = opened;
			}
			if (camera == null) {
				return false;
			} else {
				try {
					// An exception from configuration turns into a false result rather than
					// reaching AsyncTask.
					configureCamera(camera);
					return true;
				} catch (Exception e) {
					return false;
				}
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Listeners hear the result before the preview starts, on failure as well.
			if (listeners != null && !listeners.isEmpty()) {
				for (CameraOpenListener listener : listeners) {
					listener.onOpenFinished(result);
				}
			}
			if (result) {
				try {
					// Between the background work and this main-thread callback, the fragment may
					// have been detached or stopAndRelease may have nulled the camera.
					if (!isAdded() || getPreviewSurface() == null || camera == null) {
						return;
					}
					// The surface gets the chosen preview size before the camera is attached to
					// its holder and started.
					getPreviewSurface().setPreviewSize(previewSize);
					camera.setPreviewDisplay(getPreviewSurface().getHolder());
					camera.startPreview();

				} catch (IOException e) {
					EventLogger.logError(TAG, e);
				}
			}
		}
	}

}
