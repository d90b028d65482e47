/*
 * A consensus or similarity matrix, stored as a Structure of Floats.
 */
package brilato.cm;

import brilato.structure.Structure;

public class CM extends Structure {

    public CM(Float[][] values) {
        super(values);
    }
}
