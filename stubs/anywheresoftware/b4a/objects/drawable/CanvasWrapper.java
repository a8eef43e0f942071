package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;
import java.io.InputStream;

/** Runtime replacement: the bitmap part of the canvas library. */
public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String name) throws IOException {
			InputStream in = Common.File.OpenInput(dir, name);
			try {
				// A stream that does not decode leaves a null bitmap here, whereas B4A's own
				// Initialize throws an error for it.
				setObject(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		}
	}
}
