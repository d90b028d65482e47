/*
 * For each matrix position (i, j) on its own, finds the cheapest change to every expert's value
 * that brings each within epsilon of the experts' mean, by solving a linear program with the
 * Commons Math simplex solver. Variables 0..n-1 are the adjusted values and n..2n-1 the distances
 * moved, weighted by each expert's cost. The returned FPRs wrap the adjusted arrays, which the
 * loops fill only afterwards.
 */
package brilato.ase;

import brilato.fpr.FPR;
import org.apache.commons.math3.optim.linear.*;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;

/** The minimum-cost consensus script: a linear program per matrix position. */
public class Zhang2011MinimumCost implements Function<Map<String, Object>, Object> {

    @Override
    public Object apply(Map<String, Object> variables) {
        double epsilon = (Float) variables.get("epsilon");
        Integer[] cost = (Integer[]) variables.get("cost");
        FPR[] pref = (FPR[]) variables.get("pref");
        int alternatives = (Integer) variables.get("alternatives");
        int numberOfExperts = pref.length;
        // Only the distance variables carry cost, so the objective is the cost-weighted total
        // movement and the adjusted values are free.
        double[] objective = new double[2 * numberOfExperts];
        Float[][][] adjusted = new Float[numberOfExperts][alternatives][alternatives];
        ArrayList<FPR> result = new ArrayList<>();
        for (int k = 0; k < numberOfExperts; k++) {
            objective[numberOfExperts + k] = cost[k];
            // FPR keeps the array reference, so filling adjusted[k] below also fills this FPR.
            result.add(new FPR(adjusted[k]));
        }
        for (int i = 0; i < alternatives; i++) {
            for (int j = 0; j < alternatives; j++) {
                ArrayList<LinearConstraint> constraints = new ArrayList<>();
                for (int k = 0; k < numberOfExperts; k++) {
                    for (int sign = -1; sign <= 1; sign += 2) {
                        double[] distance = new double[2 * numberOfExperts];
                        distance[k] = sign;
                        distance[numberOfExperts + k] = -1;
                        // With sign -1 this reads x_k + d_k >= p_k and with sign +1 x_k - d_k <=
                        // p_k, so together d_k >= |x_k - p_k|.
                        constraints.add(new LinearConstraint(distance, Relationship.LEQ, sign * pref[k].getValue(i, j)));
                        double[] deviation = new double[2 * numberOfExperts];
                        // Coefficients sign - sign/n on x_k and -sign/n on the others bound |x_k -
                        // mean| by epsilon; with two experts and epsilon 0.1, their gap is at most
                        // 0.2.
                        Arrays.fill(deviation, 0, numberOfExperts, -sign / (double) numberOfExperts);
                        deviation[k] += sign;
                        constraints.add(new LinearConstraint(deviation, Relationship.LEQ, epsilon));
                    }
                }
                // NonNegativeConstraint(true) keeps all 2n variables at zero or above; only the
                // first n, the adjusted values, are read back.
                double[] point = new SimplexSolver().optimize(new LinearObjectiveFunction(objective, 0), new LinearConstraintSet(constraints), GoalType.MINIMIZE, new NonNegativeConstraint(true)).getPoint();
                for (int k = 0; k < numberOfExperts; k++) {
                    adjusted[k][i][j] = (float) point[k];
                }
            }
        }
        return result;
    }
}
