/* Part of a small replacement for the MaterialIntroView library, which no registry here serves. */
package co.mobiwise.materialintro.shape;

/** How much of the screen the focus circle keeps clear: MINIMUM keeps just the target. */
public enum Focus {
    MINIMUM
}
