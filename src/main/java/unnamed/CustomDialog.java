/*
 * Inflates an optional layout as its own content, and separately holds a progress dialog that it
 * builds lazily from the owning activity. It tracks start and stop in a flag, and showDialog will
 * not show the progress dialog while this dialog is stopped. Its show and dismiss overrides catch
 * exceptions and log them instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class CustomDialog extends Dialog {
	private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
	public View         contentView;
	public Dialog       dialog;
	private boolean     stopped;
	public Activity    activity;
	
	private int layoutRes;

	public CustomDialog(Context context) {
		this(context, R.style.SSdkCustomDialog, 0);
	}

	public CustomDialog(Context context, int layoutRes) {
		this(context, R.style.SSdkCustomDialog, layoutRes);
	}

	public CustomDialog(Context context, int themeResId, int layoutRes) {
		super(context, themeResId);
		// The cast needs an Activity context; any other Context throws ClassCastException here.
		this.activity = (Activity) context;
		this.layoutRes = layoutRes;
	}		

	public Dialog createDialog() {
		
		
		AlertDialog dialog = ProgressDialogHelper.createProgressDialog(activity);
		
		
		return dialog;
		
	}

	public void showDialog() {
		
		
		// After onStop the progress dialog is neither created nor shown until onStart clears the
		// flag.
		if (stopped) {
			
			
			return;
		}
		if (dialog == null) {
			dialog = createDialog();
		}
		if (!isDialogShowing()) {
			dialog.show();
		}
		
		
	}

	public void dismissDialog() {
		
		
		if (dialog != null) {
			dialog.dismiss();
		}
		
		
	}

	@Override
	public void dismiss() {
		
		
		try {
			super.dismiss();
		} catch (Exception e) {
			AppLog.logException(logTag, e);
		}
		
		
	}

	
	public boolean isStopped() {
		
		
		return stopped;
		
	}

	
	public View getContentView() {
		
		
		return contentView;
		
	}

	
	public boolean isDialogShowing() {
		
		
		return dialog != null && dialog.isShowing();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		// Zero, as the one-argument constructor passes, skips inflation; content set later still
		// goes through the setContentView override.
		if (layoutRes > 0) {
			contentView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
			setContentView(contentView);
		}
		
		
	}

	@Override
	public void onStart() {
		
		
		stopped = false;
		super.onStart();
		
		
	}

	@Override
	public void onStop() {
		
		
		stopped = true;
		super.onStop();
		
		
	}

	@Override
	public void setContentView(@NonNull View view) {
		
		
		super.setContentView(view);
		// Keeps getContentView in step with content set by any route, not only inflation.
		this.contentView = view;
		
		
	}

	@Override
	public void show() {
		
		try {
			super.show();
		} catch (Exception e) {
			AppLog.logDebug(logTag, e.getMessage());
		}
		
		
	}

}
