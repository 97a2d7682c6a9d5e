package ir.mimelin.android.app.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.mimelin.android.R;

/**
 * A toast whose icon and background depend on the type: 1 is success, 2 warning, 3 error, and any
 * other value info.
 */
public class CustomToast extends Toast {
    public static int typeSuccess = 1;
    public static int lastType;
    private Context context;
    private View view;
    private int type;

    public CustomToast(Context context) {
        super(context);
        this.context = context;
    }

    public static CustomToast makeCustomToast(Context context, String text, int duration, int type) {
        CustomToast result = new CustomToast(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = layoutInflater.inflate(R.layout.custom_toast_container, null);
        ImageView imageView = (ImageView) toastView.findViewById(R.id.icon);
        TextView tv = (TextView) toastView.findViewById(R.id.text);
        LinearLayout linearLayout = (LinearLayout) toastView.findViewById(R.id.ll_root);

        switch (type) {

            case 1:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle_white_24dp));
                // setBackground exists from API 16 on. Older versions get a plain color instead.
                if (Build.VERSION.SDK_INT >= 16)
                    linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_success_background));
                else
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSuccess));
                break;
            case 2:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_warning_white_24dp));
                if (Build.VERSION.SDK_INT >= 16)
                    linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_warn_background));
                else
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWarning));
                break;
            case 3:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error_white_24dp));
                if (Build.VERSION.SDK_INT >= 16)
                    linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_error_background));
                else
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorError));
                break;
            default:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_info_w24));
                if (Build.VERSION.SDK_INT >= 16)
                    linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_info_background));
                else
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorInfo));
        }

        tv.setText(text);

        result.setDuration(duration);
        result.setView(toastView);

        // The stored view is what setText works on. A CustomToast built only through the
        // constructor has a null view, so setText throws.
        result.view = toastView;
        result.type = type;

        return result;
    }

    /**
     * The resource is resolved with the context given at construction.
     */
    @Override
    public void setText(int resId) {
        setText(context.getString(resId));
    }

    @Override
    public void setText(CharSequence s) {
        if (view == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        TextView tv = (TextView) view.findViewById(R.id.text);
        if (tv == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        tv.setText(s);
    }
}
