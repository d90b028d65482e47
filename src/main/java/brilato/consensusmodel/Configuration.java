/*
 * A string-keyed map of untyped settings; callers cast whatever getValue returns.
 */
package brilato.consensusmodel;

import java.util.HashMap;

public class Configuration extends HashMap<String, Object> {

    public Object getValue(String name) {
        return get(name);
    }

    public void setValue(String name, Object value) {
        put(name, value);
    }
}
