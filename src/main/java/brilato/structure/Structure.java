/*
 * Wraps a 2D Float array by reference: neither the constructor nor obtainVisualizeValues copies
 * it, so writes to the array show through. Only clone copies every row.
 */
package brilato.structure;

/** A matrix of values: an FPR or a CM. */
public abstract class Structure implements Cloneable {

    protected Float values[][];

    public Structure(Float[][] values) {
        this.values = values;
    }

    public Float getValue(int i, int j) {
        return values[i][j];
    }

    public Float[][] obtainVisualizeValues() {
        return values;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Structure copy = (Structure) super.clone();
        copy.values = values.clone();
        for (int i = 0; i < values.length; i++) {
            // Copying each row keeps the clone from sharing row arrays; Float objects are
            // immutable, so sharing them is harmless.
            copy.values[i] = values[i].clone();
        }
        return copy;
    }
}
