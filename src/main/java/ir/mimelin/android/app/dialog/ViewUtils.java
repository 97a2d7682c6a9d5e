/*
 * Provides small view helpers: dp-to-pixel conversion from the system display density, a dialog
 * that is shown as soon as it is built, and rendering styled text into a Bitmap by laying out an
 * off-screen TextView.
 */
package ir.mimelin.android.app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {
  public static int dpToPx(float dp) {
    // Density comes from Resources.getSystem(), so no Context is needed; e.g. 10 dp at density 2.0
    // gives 20 px, rounded to the nearest pixel.
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }

  /**
   * The returned dialog is already on screen, so callers keep the reference in order to dismiss
   * it.
   */
  public static AlertDialog showDialog(Context context, View view) {
    final AlertDialog.Builder builder =
        new AlertDialog.Builder(context);
    builder.setView(view);
    final AlertDialog dialog = builder.create();
    dialog.show();
    return dialog;
  }

  public static Bitmap renderTextToBitmap(
      Context context,
      String text,
      int w,
      int h,
      int fontSize,
      int color,
      int fontFamily,
      int gravity) {
    // w and h are in dp. fontSize goes to TextView.setTextSize, which reads it as sp, and
    // fontFamily is a font resource id loaded through ResourcesCompat.
    int width = dpToPx(w);
    int height = dpToPx(h);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setSubpixelText(true);
    paint.setTypeface(ResourcesCompat.getFont(context, fontFamily));
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(color);
    paint.setTextAlign(Paint.Align.RIGHT);
    TextView textView = new TextView(context);
    textView.setGravity(gravity);
    textView.setText(text);
    textView.setTextSize(fontSize);
    textView.setTextColor(color);
    textView.setTypeface(ResourcesCompat.getFont(context, fontFamily));
    textView.setDrawingCacheEnabled(true);
    // Measuring with EXACTLY specs at the bitmap's size and then laying out gives the TextView the
    // full w×h area, so gravity can position the text and the drawing cache has that size.
    int measureSpec = View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY);
    int measureSpec2 = View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY);
    textView.measure(measureSpec, measureSpec2);
    textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
    canvas.drawBitmap(textView.getDrawingCache(), 0, 0, paint);
    // Returns the TextView's own drawing-cache bitmap, sized to the measured view.
    return textView.getDrawingCache();
  }
}
