package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Runtime replacement: an intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public final String ACTION_VIEW = Intent.ACTION_VIEW;
	public final int FLAG_GRANT_READ_URI_PERMISSION = Intent.FLAG_GRANT_READ_URI_PERMISSION;

	public void Initialize(String action, String uri) {
		setObject(new Intent(action));
		if (uri != null && uri.length() > 0)
			getObject().setData(Uri.parse(uri));
	}

	/** Sets the MIME type and keeps the URI. */
	public void SetType(String type) {
		getObject().setDataAndType(getObject().getData(), type);
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}
}
