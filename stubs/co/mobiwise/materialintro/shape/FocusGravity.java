// Stand-in for the MaterialIntroView library, which no registry serves: focus position (not drawn
// by the stand-in, which highlights the whole target).
package co.mobiwise.materialintro.shape;

public enum FocusGravity {
    CENTER, RIGHT
}
