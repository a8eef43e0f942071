package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Runtime replacement: the File keyword. getDirAssets() names the APK's assets. */
public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * A file under getDirAssets() gives false in this stub, unlike B4A's File.Exists, which looks
	 * it up in the assets.
	 */
	public static boolean Exists(String dir, String name) {
		return new java.io.File(dir, name).exists();
	}

	public static InputStream OpenInput(String dir, String name) throws IOException {
		if (dir.equals(ASSETS))
			return BA.applicationContext.getAssets().open(name);
		return new FileInputStream(new java.io.File(dir, name));
	}

	public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
		InputStream in = OpenInput(dir1, name1);
		OutputStream out = new FileOutputStream(new java.io.File(dir2, name2));
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}
}
