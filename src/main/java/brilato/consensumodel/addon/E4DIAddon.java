/*
 * Holds the shared ASEService, whose builder is a new RunnableScript per call.
 */
package brilato.consensumodel.addon;

import brilato.ase.ASEService;
import brilato.ase.RunnableScript;

public class E4DIAddon {
    public static ASEService aseService = RunnableScript::new;
}
