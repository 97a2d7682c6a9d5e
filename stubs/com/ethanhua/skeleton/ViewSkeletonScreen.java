// Stand-in for the Skeleton loading-placeholder library, which no registry serves: puts a
// placeholder layout, tinted with the skeleton colour, in place of a view until hide().
package com.ethanhua.skeleton;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final int skeletonResID;
    private final int shimmerColor;
    private FrameLayout skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        skeletonResID = builder.skeletonLayoutResID;
        shimmerColor = builder.shimmerColor;
    }

    private void show() {
        skeletonView = new FrameLayout(actualView.getContext());
        LayoutInflater.from(actualView.getContext()).inflate(skeletonResID, skeletonView, true);
        // Without color(), shimmerColor is 0 and getColor throws Resources.NotFoundException; the
        // library's builder starts from its own shimmer colour instead.
        skeletonView.setForeground(new ColorDrawable(ContextCompat.getColor(actualView.getContext(), shimmerColor)));

        ViewGroup parent = (ViewGroup) actualView.getParent();
        int index = parent.indexOfChild(actualView);
        parent.removeView(actualView);
        parent.addView(skeletonView, index, actualView.getLayoutParams());
    }

    @Override
    public void hide() {
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent == null)
            return;
        int index = parent.indexOfChild(skeletonView);
        parent.removeView(skeletonView);
        parent.addView(actualView, index, actualView.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        private int skeletonLayoutResID;
        private int shimmerColor;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int skeletonLayoutResID) {
            this.skeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        public Builder color(int shimmerColor) {
            this.shimmerColor = shimmerColor;
            return this;
        }

        // The stand-in does not shimmer, so the shimmer angle is taken and not used.
        public Builder angle(int shimmerAngle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen skeletonScreen = new ViewSkeletonScreen(this);
            skeletonScreen.show();
            return skeletonScreen;
        }
    }
}
