package brilato.consensusmodel.zhang2011minimumcost;

import brilato.ase.RunnableScript;
import brilato.cm.CM;
import brilato.consensumodel.addon.E4DIAddon;
import brilato.consensusmodel.ConsensusEngine;
import brilato.consensusmodel.ConsensusModel;
import brilato.consensusmodel.definition.EResultElements;
import brilato.fpr.FPR;
import brilato.structure.Structure;

import java.util.ArrayList;

/**
 * G. Zhang et al. (2011) consensus model.
 * <p>
 * The experts' FPRs, the threshold epsilon and the costs are passed to an optimization script, which returns
 * the adjusted preferences in a single round. The consensus degree is computed from similarity matrices.
 */
public class Zhang2011MinimumCost extends ConsensusModel {

    /**
     * Name of the consensus model
     */
    private final static String CONSENSUS_MODEL_NAME = "G. Zhang et al. (2011)";

    /** The consensus threshold. **/
    private final static String EPSILON = "epsilon";
    private Float epsilon;

    /** The cost to adjust the label associated a position. **/
    private final static String COST = "costes";
    private Integer[] cost;

    /**
     * Real consensus degree after reach agreement process.
     */
    private float consensusDegree;

    /** Copies of the experts' preferences, without the collective one. **/
    private FPR preferencesInMatrixWithoutGroup[];

    public Zhang2011MinimumCost() {
    }

    @Override
    protected void setModelConfiguration() {
    }

    @Override
    protected void obtainConfigurationValues() {
        // Casts assume the configuration holds a Float under "epsilon" and an Integer array under
        // "costes"; other types throw ClassCastException.
        epsilon = (Float) configuration.getValue(EPSILON);
        cost = (Integer[]) configuration.getValue(COST);

        // One slot fewer than preferences because the last position holds the collective FPR,
        // which is not sent to the optimization script.
        preferencesInMatrixWithoutGroup = new FPR[preferences.length - 1];
        initializePreferencesWithoutGroup();

    }

    private void initializePreferencesWithoutGroup() {
        // Stops before the last index so the collective FPR is never copied; if a clone fails the
        // slot stays null and is still passed to the script.
        for (int i = 0; i < preferences.length - 1; i++) {
            try {
                //the clone method is used to copy the object values in another, insteadof target reference
                preferencesInMatrixWithoutGroup[i] = (FPR) preferences[i].clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected Float[][][] obtainVisualizeValues() {

        Structure preferencesInMatrixAndGroup[] = clonePreferencesUnion(preferences, ConsensusEngine.groupPreferences(numberOfExperts, numberOfAlternatives, preferences));

        Float preferencesGroupVisualization[][][] = new Float[numberOfExperts + 1][numberOfAlternatives][numberOfAlternatives];

        // Loops to numberOfExperts inclusive; with 3 experts it fills positions 0 to 3, the last
        // being the collective.
        for (int k = 0; k < numberOfExperts + 1; k++) { //last position originally preference is the colective
            preferencesGroupVisualization[k] = preferencesInMatrixAndGroup[k].obtainVisualizeValues();
        }

        return preferencesGroupVisualization;

    }

    @Override
    protected void preFirstSaveRoundResults() {

        // Built before computeCollective replaces the last slot, so this snapshot pairs the
        // initial expert preferences with a freshly aggregated group FPR.
        Structure preferencesInMatrixAndGroup[] = clonePreferencesUnion(preferences, ConsensusEngine.groupPreferences(numberOfExperts, numberOfAlternatives, preferences));

        // The consensus degree must be computed before the collective is refreshed, and both
        // before saving, so the stored round shows values consistent with the current preferences.
        computeConsensusDegree();
        computeCollective();

        preSaveRoundResult(1, preferencesInMatrixAndGroup, obtainVisualizeValues(), consensusDegree);

        result.put(EResultElements.initial_consensus_degree, consensusDegree);
        result.put(EResultElements.maxround, 1);
        result.put(EResultElements.consensus_threshold, epsilon);
        result.put(EResultElements.consensus_model, CONSENSUS_MODEL_NAME);

    }

    @Override
    protected void preSaveRoundResults() {

        computeConsensusDegree();
        computeCollective();
        // Round number is fixed at 1 because the model never runs more than one round.
        preSaveRoundResult(1, preferences, obtainVisualizeValues(), consensusDegree);

    }

    @Override
    protected void posSaveRoundResults() {

        computeConsensusDegree();
        computeCollective();

        posSaveRoundResult(preferences, obtainVisualizeValues(), consensusDegree, null);

    }

    @Override
    protected boolean mustBeCarriedOutAnotherRound() {
        // The optimization returns the adjusted preferences in one pass, so a single round is
        // always enough.
        return false;

    }

    @Override
    protected void saveExecutionResults() {

        // Stores the adjusted preferences, including the collective in the last slot, back into
        // the configuration.
        configuration.setValue("preferences", preferences);

        result.put(EResultElements.number_of_rounds_required, 1);
        result.put(EResultElements.consensus_degree_achieved, consensusDegree);
    }

    @Override
    protected void consensusRound() {
        // Sends the expert copies rather than preferences, so the script works on values that the
        // earlier rounds' collective recomputation cannot change.
        RunnableScript script = E4DIAddon.aseService.createExecutionBuilder().setFunction("Zhang2011MinimumCost").putVariable("epsilon", epsilon).putVariable("cost", cost).putVariable("pref", preferencesInMatrixWithoutGroup).putVariable("alternatives", alternatives.length).execute();
        ArrayList<FPR> preferencesResult;
        preferencesResult = (ArrayList<FPR>) script.getResult();
        int cont = 0;
        for (FPR fpr : preferencesResult) {
            // Overwrites expert slots from index 0 in the order the script returns them; the
            // collective slot at index numberOfExperts is rebuilt afterwards by computeCollective.
            preferences[cont] = fpr;
            cont++;
        }
    }

    /**
     * Find the collective FPR.
     */
    private void computeCollective() {
        preferences[numberOfExperts] = ConsensusEngine.groupPreferences(numberOfExperts, numberOfAlternatives, preferences);
    }

    /**
     * Compute the consensus degree based on similarity matrices.
     */
    private void computeConsensusDegree() {

        CM similarityMatrices[][] = ConsensusEngine.similarityMatrices(numberOfExperts, numberOfAlternatives, preferences);

        CM consensusMatrix = ConsensusEngine.consensusMatrixBasedOnSimilarityBetweenFPRs(numberOfExperts, numberOfAlternatives, similarityMatrices);

        Float alternativesConsensus[] = ConsensusEngine.computeAlternativesConsensus(numberOfAlternatives, consensusMatrix);

        consensusDegree = ConsensusEngine.consensusBasedOnAlternativesConsensus(numberOfAlternatives, alternativesConsensus);

    }

}
