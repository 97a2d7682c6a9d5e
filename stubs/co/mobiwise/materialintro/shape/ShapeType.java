// Stand-in for the MaterialIntroView library, which no registry serves: focus shape (the stand-in
// always highlights a rectangle).
package co.mobiwise.materialintro.shape;

public enum ShapeType {
    RECTANGLE
}
