/*
 * Keys of the result map returned by a consensus model run.
 */
package brilato.consensusmodel.definition;

public enum EResultElements {
    consensus_model, consensus_threshold, maxround, initial_consensus_degree, number_of_rounds_required, consensus_degree_achieved
}
