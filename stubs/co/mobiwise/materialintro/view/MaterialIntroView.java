// Stand-in for the MaterialIntroView library, which no registry serves: a mask over the activity
// that leaves the target uncovered and shows the info text beside it, once per usage id.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.prefs.PreferencesManager;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

public class MaterialIntroView extends FrameLayout {
    private final Paint maskPaint = new Paint();
    private final Rect targetRect = new Rect();
    private final TextView textViewInfo;
    private final PreferencesManager preferencesManager;

    private int delayMillis;
    private boolean isFadeAnimationEnabled;
    private boolean dismissOnTouch;
    private boolean isIdempotent;
    private View targetView;
    private String materialIntroViewId;
    private MaterialIntroListener materialIntroListener;

    public MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        maskPaint.setColor(0x70000000);
        preferencesManager = new PreferencesManager(context);

        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textViewInfo = new TextView(context);
        textViewInfo.setTextColor(Color.WHITE);
        textViewInfo.setPadding(padding, padding, padding, padding);
        addView(textViewInfo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void show(Activity activity) {
        // An intro already shown for this id stays hidden, and its listener is not told.
        if (preferencesManager.isDisplayed(materialIntroViewId))
            return;

        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.postDelayed(() -> {
            if (isIdempotent)
                preferencesManager.setDisplayed(materialIntroViewId);

            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            targetRect.set(location[0], location[1],
                    location[0] + targetView.getWidth(), location[1] + targetView.getHeight());

            // The text goes below a target in the upper half of the screen, else above it.
            LayoutParams textParams = (LayoutParams) textViewInfo.getLayoutParams();
            if (targetRect.centerY() < decorView.getHeight() / 2) {
                textParams.gravity = Gravity.TOP;
                textParams.topMargin = targetRect.bottom;
            } else {
                textParams.gravity = Gravity.BOTTOM;
                textParams.bottomMargin = decorView.getHeight() - targetRect.top;
            }

            decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (isFadeAnimationEnabled) {
                setAlpha(0f);
                animate().alpha(1f);
            }
        }, delayMillis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Mask everything around the target.
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, targetRect.top, maskPaint);
        canvas.drawRect(0, targetRect.bottom, width, height, maskPaint);
        canvas.drawRect(0, targetRect.top, targetRect.left, targetRect.bottom, maskPaint);
        canvas.drawRect(targetRect.right, targetRect.top, width, targetRect.bottom, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on the target, or anywhere with dismissOnTouch, closes the intro; the screen
        // below gets no touches while it is up.
        if (event.getAction() == MotionEvent.ACTION_UP
                && (dismissOnTouch || targetRect.contains((int) event.getX(), (int) event.getY())))
            dismiss();
        return true;
    }

    public void dismiss() {
        if (getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
        preferencesManager.setDisplayed(materialIntroViewId);
        if (materialIntroListener != null)
            materialIntroListener.onUserClicked(materialIntroViewId);
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialIntroView materialIntroView;

        public Builder(Activity activity) {
            this.activity = activity;
            materialIntroView = new MaterialIntroView(activity);
        }

        public Builder setMaskColor(int maskColor) {
            materialIntroView.maskPaint.setColor(maskColor);
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            materialIntroView.delayMillis = delayMillis;
            return this;
        }

        public Builder enableFadeAnimation(boolean isFadeAnimationEnabled) {
            materialIntroView.isFadeAnimationEnabled = isFadeAnimationEnabled;
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            materialIntroView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setIdempotent(boolean idempotent) {
            materialIntroView.isIdempotent = idempotent;
            return this;
        }

        // The stand-in draws no dot or icon and always uncovers the whole target as a rectangle,
        // so these settings are taken and not used.
        public Builder enableDotAnimation(boolean isDotAnimationEnabled) {
            return this;
        }

        public Builder enableIcon(boolean isIconEnabled) {
            return this;
        }

        public Builder setFocusGravity(FocusGravity focusGravity) {
            return this;
        }

        public Builder setFocusType(Focus focusType) {
            return this;
        }

        public Builder setShape(ShapeType shape) {
            return this;
        }

        public Builder setInfoText(String infoText) {
            materialIntroView.textViewInfo.setText(infoText);
            return this;
        }

        public Builder setTarget(View view) {
            materialIntroView.targetView = view;
            return this;
        }

        public Builder setListener(MaterialIntroListener materialIntroListener) {
            materialIntroView.materialIntroListener = materialIntroListener;
            return this;
        }

        public Builder setUsageId(String materialIntroViewId) {
            materialIntroView.materialIntroViewId = materialIntroViewId;
            return this;
        }

        public MaterialIntroView show() {
            materialIntroView.show(activity);
            return materialIntroView;
        }
    }
}
