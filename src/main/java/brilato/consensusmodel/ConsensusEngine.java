/*
 * Computes consensus in stages: pairwise similarity matrices are averaged into a consensus matrix,
 * which is reduced to one value per alternative and then to one overall degree. groupPreferences
 * separately gives the entry-wise mean preference. Sums are float, so the zero divisors reached
 * with a single expert or a single alternative give NaN rather than throwing.
 */
package brilato.consensusmodel;

import brilato.cm.CM;
import brilato.fpr.FPR;

/** The consensus measures on FPRs. */
public class ConsensusEngine {

    /**
     * Entry-wise mean over the first numberOfExperts matrices; any later array slots are ignored.
     */
    public static FPR groupPreferences(int numberOfExperts, int numberOfAlternatives, FPR[] preferences) {
        Float[][] group = new Float[numberOfAlternatives][numberOfAlternatives];
        for (int i = 0; i < numberOfAlternatives; i++) {
            for (int j = 0; j < numberOfAlternatives; j++) {
                float sum = 0;
                for (int k = 0; k < numberOfExperts; k++) {
                    sum += preferences[k].getValue(i, j);
                }
                group[i][j] = sum / numberOfExperts;
            }
        }
        return new FPR(group);
    }

    public static CM[][] similarityMatrices(int numberOfExperts, int numberOfAlternatives, FPR[] preferences) {
        CM[][] similarityMatrices = new CM[numberOfExperts][numberOfExperts];
        for (int k = 0; k < numberOfExperts; k++) {
            // Only pairs with k < l are filled, so the diagonal and lower triangle of the returned
            // array stay null.
            for (int l = k + 1; l < numberOfExperts; l++) {
                Float[][] similarity = new Float[numberOfAlternatives][numberOfAlternatives];
                for (int i = 0; i < numberOfAlternatives; i++) {
                    for (int j = 0; j < numberOfAlternatives; j++) {
                        // Similarity is 1 minus the absolute difference; values 0.2 and 0.8 give
                        // 0.4.
                        similarity[i][j] = 1 - Math.abs(preferences[k].getValue(i, j) - preferences[l].getValue(i, j));
                    }
                }
                similarityMatrices[k][l] = new CM(similarity);
            }
        }
        return similarityMatrices;
    }

    public static CM consensusMatrixBasedOnSimilarityBetweenFPRs(int numberOfExperts, int numberOfAlternatives, CM[][] similarityMatrices) {
        Float[][] consensus = new Float[numberOfAlternatives][numberOfAlternatives];
        for (int i = 0; i < numberOfAlternatives; i++) {
            for (int j = 0; j < numberOfAlternatives; j++) {
                float sum = 0;
                for (int k = 0; k < numberOfExperts; k++) {
                    for (int l = k + 1; l < numberOfExperts; l++) {
                        // Reads only the k < l cells that similarityMatrices fills.
                        sum += similarityMatrices[k][l].getValue(i, j);
                    }
                }
                // n(n-1)/2 pairs were summed, so multiplying by 2/(n(n-1)) gives their mean; with
                // 3 experts, 3 pairs, the sum is divided by 3.
                consensus[i][j] = sum * 2 / (numberOfExperts * (numberOfExperts - 1));
            }
        }
        return new CM(consensus);
    }

    public static Float[] computeAlternativesConsensus(int numberOfAlternatives, CM consensusMatrix) {
        Float[] alternativesConsensus = new Float[numberOfAlternatives];
        for (int i = 0; i < numberOfAlternatives; i++) {
            float sum = 0;
            for (int j = 0; j < numberOfAlternatives; j++) {
                if (j != i) {
                    // Both directions of each pair with another alternative count, giving 2(m-1)
                    // terms; the diagonal is skipped.
                    sum += consensusMatrix.getValue(i, j) + consensusMatrix.getValue(j, i);
                }
            }
            alternativesConsensus[i] = sum / (2 * (numberOfAlternatives - 1));
        }
        return alternativesConsensus;
    }

    public static float consensusBasedOnAlternativesConsensus(int numberOfAlternatives, Float[] alternativesConsensus) {
        float sum = 0;
        for (Float alternativeConsensus : alternativesConsensus) {
            sum += alternativeConsensus;
        }
        // Divides by the given count, not by the array's length.
        return sum / numberOfAlternatives;
    }
}
