/*
 * Checks a run with two experts and two alternatives, where the experts start at 0.2 and 0.8 at
 * (0,1) with costs 1 and 3.
 */
package brilato.consensusmodel.zhang2011minimumcost;

import brilato.consensusmodel.Configuration;
import brilato.consensusmodel.definition.EResultElements;
import brilato.fpr.FPR;
import org.junit.Test;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class Zhang2011MinimumCostTest {

    @Test
    public void cheaperExpertMoves() {
        Configuration configuration = Zhang2011MinimumCostExample.configuration("0.1", "1,3", "a,b", "0.5,0.2;0.8,0.5", "0.5,0.8;0.2,0.5");
        Map<EResultElements, Object> result = new Zhang2011MinimumCost().execute(configuration);
        FPR[] preferences = (FPR[]) configuration.getValue("preferences");
        // With each expert at most 0.1 from the mean, the two may differ by at most 0.2. Moving
        // the cost-1 expert from 0.2 to 0.6 costs 0.4, which is less than moving the cost-3 one.
        assertEquals(0.6, preferences[0].getValue(0, 1), 1e-5);
        assertEquals(0.8, preferences[1].getValue(0, 1), 1e-5);
        // Similarity 1 - |0.2 - 0.8| = 0.4 at (0,1) and (1,0) gives 0.4 at the start; afterwards 1
        // - |0.6 - 0.8| = 0.8.
        assertEquals(0.4, (Float) result.get(EResultElements.initial_consensus_degree), 1e-5);
        assertEquals(0.8, (Float) result.get(EResultElements.consensus_degree_achieved), 1e-5);
    }
}
