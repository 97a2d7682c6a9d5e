// Stand-in for the MaterialIntroView library, which no registry serves: told when an intro closes.
package co.mobiwise.materialintro.animation;

public interface MaterialIntroListener {
    void onUserClicked(String materialIntroViewId);
}
