/*
 * Runs a script function, looked up by name in a fixed registry, on a map of variables gathered
 * through chained setters. Callers set the function and the variables, call execute, then read
 * getResult.
 */
package brilato.ase;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** One run of a registered script function on the variables put to it. */
public class RunnableScript {

    private static final Map<String, Function<Map<String, Object>, Object>> SCRIPTS = Map.of("Zhang2011MinimumCost", new Zhang2011MinimumCost());

    private final Map<String, Object> variables = new HashMap<>();
    private String function;
    private Object result;

    public RunnableScript setFunction(String function) {
        this.function = function;
        return this;
    }

    public RunnableScript putVariable(String name, Object value) {
        variables.put(name, value);
        return this;
    }

    public RunnableScript execute() {
        // An unregistered name makes get return null, so apply throws NullPointerException;
        // variables keep every earlier put, and each call overwrites the previous result.
        result = SCRIPTS.get(function).apply(variables);
        return this;
    }

    public Object getResult() {
        return result;
    }
}
