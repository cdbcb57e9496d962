/* Part of a small replacement for the MaterialIntroView library, which no registry here serves. */
package co.mobiwise.materialintro.shape;

/** Where on the target the focus circle sits. */
public enum FocusGravity {
    CENTER
}
