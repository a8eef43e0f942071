package anywheresoftware.b4a.objects;

import android.widget.ImageView;

/** Runtime replacement: an image view. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
}
