/*
 * Builds a Configuration from command-line strings and prints what the Zhang2011MinimumCost model
 * returns for it. Argument 0 is epsilon, argument 1 the comma-separated costs, argument 2 the
 * comma-separated alternative names, and each later argument one matrix with rows split by ';' and
 * entries by ','.
 */
package brilato.consensusmodel.zhang2011minimumcost;

import brilato.consensusmodel.Configuration;
import brilato.fpr.FPR;

import java.util.Arrays;

/** Does the host's part: builds the configuration from the arguments, runs the model, prints the result. */
public class Zhang2011MinimumCostExample {

    public static Configuration configuration(String... args) {
        Configuration configuration = new Configuration();
        configuration.setValue("epsilon", Float.valueOf(args[0]));
        configuration.setValue("costes", Arrays.stream(args[1].split(",")).map(Integer::valueOf).toArray(Integer[]::new));
        configuration.setValue("alternatives", args[2].split(","));
        // Sized one above the number of matrices, so the last slot stays null, in line with the
        // expert count of length minus one used by ConsensusModel.execute.
        FPR[] preferences = new FPR[args.length - 2];
        for (int k = 3; k < args.length; k++) {
            preferences[k - 3] = new FPR(Arrays.stream(args[k].split(";")).map(row -> Arrays.stream(row.split(",")).map(Float::valueOf).toArray(Float[]::new)).toArray(Float[][]::new));
        }
        configuration.setValue("preferences", preferences);
        return configuration;
    }

    public static void main(String[] args) {
        System.out.println(new Zhang2011MinimumCost().execute(configuration(args)));
    }
}
