/*
 * Drives a consensus model through a fixed sequence of abstract hooks: setup, one consensus round
 * that always runs, further rounds while mustBeCarriedOutAnotherRound holds, then the final
 * results. Everything is collected in a fresh result map for each execute call. Subclasses share
 * state through the protected fields set at the start of execute, and helpers snapshot preferences
 * and print round values.
 */
package brilato.consensusmodel;

import brilato.consensusmodel.definition.EResultElements;
import brilato.fpr.FPR;
import brilato.structure.Structure;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/** The base of a consensus model: runs its hooks round by round and shows each round. */
public abstract class ConsensusModel {

    protected Configuration configuration;
    protected String[] alternatives;
    protected FPR[] preferences;
    protected int numberOfExperts;
    protected int numberOfAlternatives;
    protected Map<EResultElements, Object> result;

    public Map<EResultElements, Object> execute(Configuration configuration) {
        this.configuration = configuration;
        alternatives = (String[]) configuration.getValue("alternatives");
        preferences = (FPR[]) configuration.getValue("preferences");
        // The last preferences slot is not counted as an expert, matching clonePreferencesUnion,
        // which keeps index numberOfExperts for the group matrix.
        numberOfExperts = preferences.length - 1;
        numberOfAlternatives = alternatives.length;
        result = new EnumMap<>(EResultElements.class);
        setModelConfiguration();
        obtainConfigurationValues();
        preFirstSaveRoundResults();
        consensusRound();
        posSaveRoundResults();
        while (mustBeCarriedOutAnotherRound()) {
            preSaveRoundResults();
            consensusRound();
            posSaveRoundResults();
        }
        saveExecutionResults();
        return result;
    }

    /**
     * Deep-copies each expert matrix row by row through Structure.clone, so later edits to the
     * originals leave this snapshot unchanged; the group matrix is stored by reference.
     */
    protected Structure[] clonePreferencesUnion(FPR[] preferences, FPR group) {
        Structure[] union = new Structure[numberOfExperts + 1];
        try {
            for (int k = 0; k < numberOfExperts; k++) {
                union[k] = (Structure) preferences[k].clone();
            }
        } catch (CloneNotSupportedException e) {
            // Structure implements Cloneable, so this wrapper exists only to satisfy the checked
            // exception.
            throw new IllegalStateException(e);
        }
        union[numberOfExperts] = group;
        return union;
    }

    protected void preSaveRoundResult(int round, Structure[] preferences, Float[][][] visualizeValues, float consensusDegree) {
        // Prints to standard output; subclasses may override this to record rounds elsewhere.
        System.out.println("Round " + round + ": consensus degree " + consensusDegree + ", " + Arrays.deepToString(visualizeValues));
    }

    protected void posSaveRoundResult(Structure[] preferences, Float[][][] visualizeValues, float consensusDegree, Object feedback) {
        System.out.println("After: consensus degree " + consensusDegree + ", " + Arrays.deepToString(visualizeValues));
    }

    protected abstract void setModelConfiguration();

    protected abstract void obtainConfigurationValues();

    protected abstract Float[][][] obtainVisualizeValues();

    protected abstract void preFirstSaveRoundResults();

    protected abstract void preSaveRoundResults();

    protected abstract void posSaveRoundResults();

    protected abstract boolean mustBeCarriedOutAnotherRound();

    protected abstract void saveExecutionResults();

    protected abstract void consensusRound();
}
