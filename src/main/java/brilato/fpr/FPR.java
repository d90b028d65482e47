/*
 * A preference matrix over alternatives, held as a Structure of Floats.
 */
package brilato.fpr;

import brilato.structure.Structure;

public class FPR extends Structure {

    public FPR(Float[][] values) {
        super(values);
    }
}
